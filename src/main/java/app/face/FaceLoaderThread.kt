package app.face

import app.emoji.EmojiUtil
import app.log.LogUtil

/**
 * Started once at IM UI setup: hands the loaded emoji (face) list to the observers of
 * EmojiUtil.emojiLiveData off the main thread.
 */
class FaceLoaderThread : Thread("FaceLoader") {
    override fun run() {
        val faces = EmojiUtil.emojiList
        LogUtil.debug("FaceLoaderThread", "load faces, size:${faces.size}")
        EmojiUtil.emojiLiveData.postValue(faces)
    }
}

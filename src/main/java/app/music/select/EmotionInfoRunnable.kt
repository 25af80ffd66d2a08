package app.music.select

import app.chat.holder.CustomEmotionHolder
import com.telvilia.chatroom.repository.room.proto.RoomMessageCustomEmotion

/**
 * A posted or executed task holding two values; [kind] tells what they are and what runs:
 * 9: a custom emotion message was bound: its holder shows the emotion's static icon.
 * Kinds 0, 1, 2, 3, 4, 6, 7, 8, 13 have no branch: their sites do not show what they run.
 */
class EmotionInfoRunnable(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                val emotion = second as RoomMessageCustomEmotion.EmotionInfo
                (first as CustomEmotionHolder).emotionImageView.setImageURI(emotion.emotionIconUrl)
            }
        }
    }
}

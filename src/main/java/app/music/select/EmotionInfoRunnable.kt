package app.music.select

import app.chat.holder.CustomEmotionHolder
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.telvilia.appbase.repository.upload.UploadFileCallback
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.room.proto.RoomMessageCustomEmotion

/**
 * A posted or executed task holding two values; [kind] tells what they are and what runs:
 * 8: an upload finished: the storage's answer (the backend's upload callback answer, a BaseResponse whose
 * result holds the file's url) goes to the upload's callback, the url on success, else the refusal.
 * 9: a custom emotion message was bound: its holder shows the emotion's static icon.
 * Kinds 0, 1, 2, 3, 4, 6, 7, 13 have no branch: their sites do not show what they run.
 */
class EmotionInfoRunnable(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                val body = (first as PutObjectResult).serverCallbackReturnBody
                val answer = Gson().fromJson(body, BaseResponse::class.java)
                val url = (answer?.result as? Map<*, *>)?.get("url") as String?
                val callback = second as UploadFileCallback
                if (answer?.success == true && !url.isNullOrEmpty()) {
                    callback.onSuccess(url)
                } else {
                    callback.onError2(answer?.code ?: -1, answer?.message ?: "upload failed: $body")
                }
            }
            9 -> {
                val emotion = second as RoomMessageCustomEmotion.EmotionInfo
                (first as CustomEmotionHolder).emotionImageView.setImageURI(emotion.emotionIconUrl)
            }
        }
    }
}

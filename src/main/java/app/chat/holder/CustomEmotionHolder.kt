/*
 * Shows a custom emotion inside a message row. The constructor inflates a separate layout holding
 * a static image and an animation image, and adds it as the row's content. bind3 resets the static
 * image and posts an EmotionInfoRunnable for the message's EmotionInfo. On the first bind of that
 * EmotionInfo, it also starts a background file operation whose callback targets the animation
 * view. The playTimes counter on the EmotionInfo object is shared state: once it is above zero,
 * later binds of the same object skip the animation.
 */
package app.chat.holder

import android.os.SystemClock
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.EmotionAnimationListener
import app.ui.binding.RoomInfoBinding
import app.chatroom.setting.ChatRoomActionLambda
import chatroom.message.ChatRoomMessage
import com.telvilia.chatroom.repository.room.proto.RoomMessageCustomEmotion
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder.OnMsgItemClick
import com.telvilia.widget.widget.view.VImageView
import app.music.select.EmotionInfoRunnable
import chat.room.message.MsgContentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.support.AppUtils

class CustomEmotionHolder(
    val view: View,
    onMsgItemClick: OnMsgItemClick,
) : MsgContentHolder(view, onMsgItemClick) {
    val emotionImageView: VImageView
    val animationView: VImageView
    val rootLayout: ConstraintLayout

    init {
        // Inflated with no parent, so the holder attaches it itself through addContentView below.
        val inflate = LayoutInflater.from(view.context).inflate(R.layout.item_message_custom_emotion, null, false)
        val constraintLayout = inflate as ConstraintLayout
        // A missing view throws NullPointerException naming the resource; a view of another class
        // fails the cast instead.
        val vImageView = ViewLookup.findChildViewById(R.id.anim_img_custom_emotion, inflate) as VImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.anim_img_custom_emotion)}")
        val vImageView2 = ViewLookup.findChildViewById(R.id.img_custom_emotion, inflate) as VImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.img_custom_emotion)}")
        RoomInfoBinding(constraintLayout, constraintLayout, vImageView, vImageView2)
        addContentView(constraintLayout)
        resetVisibility()
        this.emotionImageView = vImageView2
        this.animationView = vImageView
        this.rootLayout = constraintLayout
    }

    public override fun getContentView(): View? {
        return rootLayout
    }

    override fun bind3(message: ChatRoomMessage) {
        super.bind3(message)

        // 释放旧图
        emotionImageView.tag = null
        emotionImageView.setImageURI(null as String?)
        val emotion = message.typeData as? RoomMessageCustomEmotion.EmotionInfo
        if (emotion != null) {
            emotionImageView.post(EmotionInfoRunnable(this, 9, emotion))
            // playTimes is incremented right away, so only a bind that sees 0 or below can launch
            // the animation; for example, 0 becomes 1 and the next bind of the same object skips
            // it.
            if (emotion.playTimes <= 0) {
                emotion.playTimes++
                val mediaUrl = emotion.emotionMediaUrl
                // A URL with no slash gives lastIndexOf -1, so substring(0) keeps the whole URL as
                // the file name.
                if (mediaUrl != null && emotion.emotionAnimationType.toInt() == 3) {
                    val callback = ChatRoomActionLambda(animationView, 26, EmotionAnimationListener(14, this))
                    // the local file is named after the last path segment of the url
                    val localPath = AppUtils.resolveFilePath(
                        1,
                        mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1)
                    )
                    // startTime is taken on the calling thread before the IO coroutine is
                    // launched.
                    val startTime = SystemClock.elapsedRealtime()
                    GlobalScope.launch(Dispatchers.IO) {
                        AppUtils.operateFileWithExistsCheck(localPath, mediaUrl, startTime, operation = callback)
                    }
                }
            }
        }
    }
}

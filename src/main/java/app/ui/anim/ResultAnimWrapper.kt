/*
 * In the view mode, the view is held weakly, together with two AppContextHolder runnables.
 * stopAnim stops the drawable, tells the AnimStopCallback owner, clears state, removes those
 * runnables from the view and drops its background. In the comment mode, the fields carry the
 * send's input view, fragment, image id, emoji, mentions and reply id. onSuccess and onError read
 * these fields.
 */
package app.ui.anim

import app.ui.dispatch3.AnalyticsEvent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.dispatch.CommonActionLambda
import binding.EmotionViewBinding
import app.family.credit.ViewClickHandler
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.moment.view.CommentInputView
import com.telvilia.widget.widget.view.VImageView
import app.emotion.play.EmotionPlayViewWrapper
import app.log.LogUtil
import app.moment.comment.MomentCommentFragment
import player.AnimStopCallback
import java.lang.ref.WeakReference

// Serves two uses: wrapping a result animation on a view, and acting as the
// send callback of a moment comment; each field holds what the chosen use needs.
class ResultAnimWrapper : SimpleResultCallback {
    /** Told when the wrapped result animation starts and ends. */
    interface AnimationListener {
        fun onAnimationStart()

        fun onAnimationEnd()
    }

    var isPlaying: Boolean = false
    var resultAnim: Drawable.Callback? = null
    var owner: Any? = null
    var extra: Any? = null
    val viewRefOrEmoji: Any?
    val runnableOrMentions: Any?
    val runnableOrReplyId: Any?

    constructor(view: VImageView) {
        viewRefOrEmoji = WeakReference(view)
        // stopAnim removes these exact two instances from the view, so removal works only on what
        // was posted with them.
        runnableOrMentions = AppContextHolder(this, 0)
        runnableOrReplyId = AppContextHolder(this, 1)
    }

    constructor(isPlaying: Boolean, inputView: CommentInputView?, fragment: MomentCommentFragment?, extra: Long?, emoji: String?, mentions: List<*>?, replyId: Long?) {
        this.isPlaying = isPlaying
        resultAnim = inputView
        owner = fragment
        this.extra = extra
        viewRefOrEmoji = emoji
        runnableOrMentions = mentions
        runnableOrReplyId = replyId
    }

    fun updatePlaying(playing: Boolean) {
        LogUtil.debug("ResultAnimViewWrapper", "isPlaying changed ${isPlaying} -> ${playing}")
        isPlaying = playing
    }

    fun stopAnim() {
        // The view constructor leaves isPlaying false, so stopAnim does nothing until
        // updatePlaying(true) has been called.
        if (isPlaying) {
            (resultAnim as AnimationDrawable?)?.stop()
            val stopCallback = owner as AnimStopCallback?
            val viewRef = viewRefOrEmoji as WeakReference<*>
            if (stopCallback != null) {
                // The owner's wrapper must be an EmotionPlayViewWrapper. The cover view is shown
                // again only when the callback has a holder.
                val player = stopCallback.wrapper as EmotionPlayViewWrapper
                EmotionPlayViewWrapper.handleAnimStopped(player, true)
                val holder = stopCallback.holder
                if (holder != null) {
                    (holder.binding as EmotionViewBinding).coverView.visibility = View.VISIBLE
                }
            }
            // The drawable and extra are cleared before the view is reached, so a second stopAnim
            // returns early because isPlaying is false.
            resultAnim = null
            extra = null
            updatePlaying(false)
            // If the view has been collected, the callbacks and background are left as they are.
            val view = viewRef.get() as View?
            if (view != null) {
                view.removeCallbacks(runnableOrMentions as AppContextHolder)
                view.removeCallbacks(runnableOrReplyId as AppContextHolder)
                view.setBackgroundResource(0)
            }
            LogUtil.debug("ResultAnimViewWrapper", "stopAnim")
        }
    }

    /**
     * Valid only in the comment mode, where owner is the MomentCommentFragment. A null comment
     * handler means nothing happens.
     */
    override fun onError(code: Int?) {
        (owner as MomentCommentFragment).getCommentHandler()?.hideLoading()
    }

    override fun onSuccess() {
        // In the comment mode, isPlaying chooses whether the input is cleared and resultAnim holds
        // the CommentInputView.
        if (isPlaying) {
            (resultAnim as CommentInputView).clearInput()
        }
        // A non-null extra marks an image comment. That gives type "2" and postType 3, and
        // otherwise type "1" and postType 2.
        val commentId = extra as Long?
        val isImageComment = commentId != null
        val momentCommentFragment = owner as MomentCommentFragment
        val sendEvent = AnalyticsEvent("moment_comment_send_suc", 7)
        sendEvent.putString("type", if (isImageComment) "2" else "1")
        sendEvent.putString("code", "1")
        sendEvent.report()
        val emoji = viewRefOrEmoji as String?
        if (emoji != null) {
            val emojiEvent = AnalyticsEvent("moment_comment_emoji_suc", 7)
            emojiEvent.putString("type", emoji)
            emojiEvent.report()
        }

        val postType = if (commentId == null) 2 else 3
        val mentions = runnableOrMentions as Collection<*>?
        if (mentions != null && !mentions.isEmpty()) {
            // The mention event is sent only for a non-empty mention list, with postType as its
            // type.
            a_2.k(postType, AnalyticsEvent("moment_mention_post", 7), "type")
        }
        // With no reply id, the list is refreshed and loading is hidden. Otherwise the reply is
        // loaded, and loading is not hidden here.
        val replyId = runnableOrReplyId as Long?
        if (replyId == null) {
            momentCommentFragment.getCommentHandler()?.refresh()
            momentCommentFragment.getCommentHandler()?.hideLoading()
            return
        }
        momentCommentFragment.getCommentHandler()?.loadComment(replyId, ViewClickHandler(momentCommentFragment, 20, replyId), CommonActionLambda(23, momentCommentFragment))
    }
}

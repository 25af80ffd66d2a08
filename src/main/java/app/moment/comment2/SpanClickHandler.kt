/*
 * A ClickableSpan whose click action and drawing depend on clickType, with data cast to whatever
 * type that branch expects.
 */
package app.moment.comment2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.login.phone.PhoneVerifyFragment
import app.log.LogUtil
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import app.cache.key.ChatRoomHub

/**
 * Clickable span whose action depends on [clickType]; [data] holds the object the action works on.
 */
class SpanClickHandler(
    val clickType: Int,
    val data: Any,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (clickType) {
            0 -> {
                // The cast throws ClassCastException unless data is a UserMomentCommentInfo, so
                // clickType 0 must be paired with a comment.
                val userId = (data as UserMomentCommentInfo).userId
                if (userId != null) {
                    ChatRoomHub.openUserProfile(widget.context, userId.toLong(), null, 28)
                }
            }
            1 -> {
                com.google.common.util.concurrent.a_2.m(data as PhoneVerifyFragment)
                LogUtil.debug("VgoLogin", "PhoneVerifyFragment click wrong phone number handle")
            }
            else -> {
                // Any clickType other than 0 or 1 requires data to be a () -> Unit, which runs
                // after this log line.
                LogUtil.debug("SpannableHelp", "onClick span")
                (data as () -> Unit).invoke()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (clickType) {
            0 -> {
                // Only type 0 drops the underline; every other type keeps the default
                // ClickableSpan drawing.
                ds.isUnderlineText = false
            }
            else -> super.updateDrawState(ds)
        }
    }
}

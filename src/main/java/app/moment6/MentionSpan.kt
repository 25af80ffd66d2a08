/*
 * Clickable text span that reports its userId on click and paints its text blue without an
 * underline.
 */
package app.moment6

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MentionSpan(
    val userId: Long,
    val userName: String,
    val onMentionClick: ((Long) -> Unit),
) : ClickableSpan() {

    companion object {
        val MENTION_COLOR = Color.parseColor("#2557FF")
    }

    override fun onClick(widget: View) {
        onMentionClick.invoke(userId)
    }

    /**
     * Called on each draw of the span's text, replacing the default link colour and underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = MENTION_COLOR
            isUnderlineText = false
        }
    }
}

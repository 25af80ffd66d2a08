package app.widget.expand

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telvilia.widget.widget.view.ExpandTextView

/**
 * Both modes behave the same here. onClick is only a mode flag, not a listener.
 */
class ExpandTextClickableSpan(val expandTextView: ExpandTextView, val onClick: Int) :
    ClickableSpan() {
    /**
     * Overrides the draw state for the text span.
     *
     * @param ds The TextPaint to configure the text appearance
     */
    override fun updateDrawState(ds: TextPaint) {
        // No underline
        when(onClick){
            0-> {
                // The underline is removed so the span looks like plain text.
                ds.isUnderlineText = false
            }
            else -> {
                ds.isUnderlineText = false
            }
        }
    }


    /**
     * Handles click events on the expandable text.
     *
     * @param widget The view that received the click event
     */
    override fun onClick(widget: View) {
        // Mark the click as handled
        when(onClick){
            0-> {
                // Sets a flag on the view so that it knows a span consumed this click.
                expandTextView.clickHandled = true
            }
            else -> {
                expandTextView.clickHandled = true
            }
        }
    }
}

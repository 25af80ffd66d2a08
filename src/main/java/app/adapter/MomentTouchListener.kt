/*
 * Handles touches for a view according to the kind fixed at construction. Kinds 0 and 1 consume
 * every event, and kind 2 takes focus and lets the event through. Any other kind fires the first
 * clickable span under the finger on release.
 */
package app.adapter

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class MomentTouchListener(private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return true
            }
            1 -> {
                return true
            }
            2 -> {
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
                return false
            }
            else -> {
                var handled = false
                if (event.action == MotionEvent.ACTION_UP) {
                    val textView = view as TextView
                    val textLayout = textView.layout
                    if (textLayout != null) {
                        // Converts the touch to text layout coordinates: with x 50, left padding
                        // 10 and scroll 0, x becomes 40.
                        val x = (event.x.toInt() - textView.totalPaddingLeft) + textView.scrollX
                        val y = (event.y.toInt() - textView.totalPaddingTop) + textView.scrollY
                        val line = textLayout.getLineForVertical(y)
                        val offset = textLayout.getOffsetForHorizontal(line, x.toFloat())
                        val spans = (textView.text as Spannable).getSpans(offset, offset, ClickableSpan::class.java)
                        if (spans.isNotEmpty()) {
                            spans[0].onClick(textView)
                            handled = true
                        }
                    }
                }
                // False for every event other than a release over a span, so the view's own touch
                // handling still runs.
                return handled
            }
        }
    }
}

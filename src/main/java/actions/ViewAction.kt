package actions

import android.view.View
import android.widget.TextView

/**
 * Work posted on [view] so it runs once [anchor] is laid out; [kind] tells what it does.
 * 13: a label of a room entry ([anchor]) is kept within the entry's width, so a long text is cut
 * instead of spilling over the entry.
 */
class ViewAction(private val view: View, private val kind: Int, private val anchor: View) : Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                val width = anchor.width - anchor.paddingLeft - anchor.paddingRight
                if (width > 0) {
                    (view as TextView).maxWidth = width
                }
            }
        }
    }
}

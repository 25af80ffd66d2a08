package app.clickaction

import android.view.View

/**
 * A click listener that hands the click on to [action] with the [view] it was made for ([kind] 29,
 * the only one created: the room profile's avatar, whose action reads the view as the clicked one).
 */
class DelegatingClickAction(
    private val action: (Any?) -> Any?,
    private val kind: Int,
    private val view: View,
) : (View) -> Unit {
    override fun invoke(clicked: View) {
        action(view)
    }
}

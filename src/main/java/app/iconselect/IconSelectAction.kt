package app.iconselect

import android.view.View
import app.adapter2.MultiTypeAdapter

/**
 * The click on a price tier (MultiTypeAdapter type 1): [value] becomes the selected tier, the list
 * is redrawn to move the highlight, and the adapter's callback (the screen's (Int) -> Unit) is told
 * the tier. [kind] names the list.
 */
class IconSelectAction(
    private val adapter: MultiTypeAdapter,
    private val value: Int,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.secondaryData = value
        adapter.notifyDataSetChanged()
        @Suppress("UNCHECKED_CAST")
        (adapter.callback as? (Int) -> Unit)?.invoke(value)
    }
}

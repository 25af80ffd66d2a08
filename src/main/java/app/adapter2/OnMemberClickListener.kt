package app.adapter2

import android.view.View
import app.prop.store.MultiTypeAdapter

/**
 * The tap on an album row of the media picker's album list (prop-store MultiTypeAdapter variant 5):
 * the adapter's [MultiTypeAdapter.itemListener], a (position, album) -> Unit, is told which album
 * was picked. Nothing happens while no listener is set.
 */
class OnMemberClickListener(
    private val adapter: MultiTypeAdapter,
    private val position: Int,
    private val item: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        (adapter.itemListener as ((Int, Any?) -> Unit)?)?.invoke(position, item)
    }
}

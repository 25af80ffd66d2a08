package app.adapter2

import android.view.View

/**
 * The click on a row of MultiTypeAdapter type 0: the row becomes the selected one (secondaryData),
 * the list is redrawn, and the adapter's callback, when it is a (Int) -> Unit, is told the position.
 * [kind] names the list (0: the source list).
 */
class IconClickListener(
    private val adapter: MultiTypeAdapter,
    private val kind: Int,
    private val holder: IconViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.bindingAdapterPosition
        if (position == -1) {
            return
        }
        adapter.secondaryData = position
        adapter.notifyDataSetChanged()
        @Suppress("UNCHECKED_CAST")
        (adapter.callback as? (Int) -> Unit)?.invoke(position)
    }
}

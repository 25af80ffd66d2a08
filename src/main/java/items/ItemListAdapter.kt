/*
 * Replacing items redraws every row at once. Each bind reads the item at its position, writes its
 * toString text and sets a click listener bound to that same item, so a tap reports the item the
 * row showed when it was last bound.
 */
package items

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of items shown by their text (toString), one row each; [onItemClick] hears a tap. */
class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.Holder>() {

    var items: List<Any> = emptyList()
        set(value) {
            field = value
            // Any assignment, even of an equal list, triggers a full redraw because nothing is
            // diffed.
            notifyDataSetChanged()
        }

    var onItemClick: ((Any) -> Unit)? = null

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.toString()
        // onItemClick is read at tap time, so a callback set after binding still hears taps on
        // rows already shown.
        holder.textView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}

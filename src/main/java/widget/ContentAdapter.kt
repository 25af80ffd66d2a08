/*
 * Each row's TextView is created in code, with no layout file involved. Assigning items replaces
 * the whole list and refreshes every row.
 */
package widget

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of plain text lines ([items]), one text view a row. */
class ContentAdapter : RecyclerView.Adapter<ContentAdapter.Holder>() {

    var items: List<CharSequence> = emptyList()
        set(value) {
            field = value
            // notifyDataSetChanged rebinds all rows, since no diff is taken between the old list
            // and the new one.
            notifyDataSetChanged()
        }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            /**
             * Full width, while the height wraps the line's text.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The index stays in range because getItemCount reports items.size.
        holder.textView.text = items[position]
    }

    override fun getItemCount(): Int = items.size
}

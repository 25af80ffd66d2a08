package app.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedGridLayoutManager

class SpanSizeLookupImpl(
    val type: Int,
    val layoutSource: Any
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Type 0 lets position 0 span 2 columns only when the adapter reports exactly 3 items; type 1
     * uses the group span for items of kind 3 and the span count otherwise.
     */
    override fun getSpanSize(position: Int): Int =
        (if (type == 0) {
            val adapter = (layoutSource as RecyclerView).adapter
            if (adapter != null &&
                adapter.itemCount == 3 &&
                position == 0
            ) {
                2
            } else {
                1
            }
        } else {
            val it = layoutSource as GroupedGridLayoutManager
            var spanSize = it.spanCount
            it.groupedAdapter?.let { adapter ->
                if (adapter.getItemKind(position) == 3) {
                    // The child index is computed but unused; only the group index picks the span.
                    it.groupedAdapter!!.getGroupIndex(position).let { it2 ->
                        it.groupedAdapter!!.getChildIndex(it2, position).let { it1 ->
                            spanSize = it.getSpanSize(it2)
                        }
                    }
                }
            }
            spanSize
        }) as Int
}

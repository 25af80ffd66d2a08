package rank.ui

import app.layout2.CoupleRelationAdapter
import app.layout2.IdTagListAdapter

class IdTagSetupTask(private val adapter: IdTagListAdapter, private val tags: ArrayList<Any>, private val holder: BaseRankItemView) : Runnable {
    /**
     * The form the rank rows post: [kind] is the row's mode (0 a room, 1 a user); both modes set
     * the list up the same way.
     */
    constructor(adapter: IdTagListAdapter, items: List<*>, holder: BaseRankItemView, kind: Int) :
        this(adapter, ArrayList<Any>(items.filterNotNull()), holder)

    override fun run() {
        val adapter = adapter
        val tags = tags
        // Contents are replaced in place, so the adapter keeps its own list instance.
        adapter.items.clear()
        @Suppress("UNCHECKED_CAST")
        adapter.items.addAll(tags as List<CoupleRelationAdapter>)
        adapter.scheduleOverflowCheck()
        adapter.notifyDataSetChanged()
        holder.rvIdTag?.restartScroll()
    }
}

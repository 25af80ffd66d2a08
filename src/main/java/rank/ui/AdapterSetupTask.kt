package rank.ui

import app.layout2.BadgeListAdapter
import app.layout2.MedalSimpleData

class AdapterSetupTask(private val adapter: BadgeListAdapter, private val medals: ArrayList<Any>, private val holder: BaseRankItemView) : Runnable {
    /**
     * The form the rank rows post: [kind] is the row's mode (0 a room, 1 a user); both modes set
     * the list up the same way.
     */
    constructor(adapter: BadgeListAdapter, items: List<*>, holder: BaseRankItemView, kind: Int) :
        this(adapter, ArrayList<Any>(items.filterNotNull()), holder)

    override fun run() {
        val adapter = adapter
        val medals = medals
        @Suppress("UNCHECKED_CAST")
        adapter.items = medals as List<MedalSimpleData>
        // Items are assigned first so the overflow check and redraw see the medals.
        adapter.scheduleOverflowCheck()
        adapter.notifyDataSetChanged()
        holder.rvMedals?.restartScroll()
    }
}

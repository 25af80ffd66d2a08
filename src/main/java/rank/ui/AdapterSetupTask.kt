package rank.ui

import app.layout2.BadgeListAdapter
import app.layout2.MedalSimpleData

class AdapterSetupTask(private val adapter: BadgeListAdapter, private val medals: ArrayList<Any>, private val holder: BaseRankItemView) : Runnable {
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

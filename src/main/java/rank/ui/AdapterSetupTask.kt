package rank.ui

import app.layout2.BadgeListAdapter

class AdapterSetupTask(private val adapter: BadgeListAdapter, private val medals: ArrayList<Any>, private val holder: BaseRankItemView) : Runnable {
    override fun run() {
        val adapter = adapter
        val medals = medals
        adapter.items = medals
        // Items are assigned first so the overflow check and redraw see the medals.
        adapter.scheduleOverflowCheck()
        adapter.notifyChanged()
        holder.rvMedals?.restartScroll()
    }
}

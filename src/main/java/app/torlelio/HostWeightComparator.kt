/*
 * Orders host speed results by totalCost reduced by a per-host weight from costByHost, so a
 * weighted host can win despite a slower measurement. Hosts missing from the map get weight 0.
 */
package app.torlelio

import app.log.LogUtil

class HostWeightComparator(
    private val costByHost: LinkedHashMap<String?, Long>,
    private val selector: FastestHostSelector,
    private val kind: Int,
) : Comparator<HostSpeedInfo> {
    /**
     * Lower scores sort first: totalCost 800.0 with weight 300 scores 500.0 and sorts before a
     * 600.0 host with no weight.
     */
    override fun compare(o1: HostSpeedInfo, o2: HostSpeedInfo): Int {
        return when (kind) {
            // Kind 0 requires selector to be a FastestApiHostSelector and any other kind a
            // FastestCdnHostSelector, otherwise the cast throws ClassCastException; both branches
            // score identically and differ only in the log tag.
            0 -> {
                val cost1 = o1.totalCost - (costByHost[o1.host] ?: 0L)
                LogUtil.info(
                    (selector as FastestApiHostSelector).javaClass.simpleName,
                    "host:${o1.host}, original totalCost:${o1.totalCost}, new totalCost by weight factor:$cost1",
                )
                val cost2 = o2.totalCost - (costByHost[o2.host] ?: 0L)
                LogUtil.info(
                    FastestApiHostSelector::class.java.simpleName,
                    "host:${o2.host}, original totalCost:${o2.totalCost}, new totalCost by weight factor:$cost2",
                )
                compareValues(cost1, cost2)
            }
            else -> {
                val cost1 = o1.totalCost - (costByHost[o1.host] ?: 0L)
                LogUtil.info(
                    (selector as FastestCdnHostSelector).javaClass.simpleName,
                    "host:${o1.host}, original totalCost:${o1.totalCost}, new totalCost by weight factor:$cost1",
                )
                val cost2 = o2.totalCost - (costByHost[o2.host] ?: 0L)
                LogUtil.info(
                    FastestCdnHostSelector::class.java.simpleName,
                    "host:${o2.host}, original totalCost:${o2.totalCost}, new totalCost by weight factor:$cost2",
                )
                compareValues(cost1, cost2)
            }
        }
    }
}

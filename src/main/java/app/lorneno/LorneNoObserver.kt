package app.lorneno

import androidx.paging.PagedList
import app.paging.PageNetworkState
import com.telvilia.appbase.repository.rank.proto.LorneNoListData

/**
 * The game broadcast list's observers, by [kind]: 0 the paged rows, 1 the load state of the later
 * pages (list footer), 2 the first page's state (empty view), 3 the first page's state (refresh
 * spinner).
 */
class LorneNoObserver(private val fragment: LorneNoFragment2, private val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.showList(value as PagedList<LorneNoListData>?)
            1 -> fragment.showLoadState(value as PageNetworkState?)
            2 -> fragment.showEmptyState(value as PageNetworkState?)
            else -> fragment.showRefreshState(value as PageNetworkState?)
        }
    }
}

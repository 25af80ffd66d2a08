package app.family.ranking

import android.view.View
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.util2.AppUtils

/**
 * Observer of a family user ranking tab's streams, told apart by [kind]: 0 the first page's state
 * (the pull ends; a failure is shown), 1 whether nobody is ranked (the list is hidden), 2 the
 * pages (to the list), 3 the later pages' state (the list footer).
 */
class FamilyUserRankingListHandler(
    private val owner: FamilyUserRankingListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as PageNetworkState?
                when (state?.status) {
                    LoadStatus.SUCCESS -> owner.binding?.refreshLayout?.finishRefresh()
                    LoadStatus.FAILED -> {
                        owner.binding?.refreshLayout?.finishRefresh()
                        AppUtils.showShortToastRes(2131887787)
                    }
                    else -> {}
                }
            }
            1 -> owner.binding?.recyclerView?.visibility = if (value == true) View.INVISIBLE else View.VISIBLE
            2 -> RankingStateHandler(owner, 2).invoke(value)
            else -> RankingStateHandler(owner, 0).invoke(value)
        }
    }
}

/*
 * Reacts to paging network-state changes on the member search screen. Kind 0 mirrors the status
 * onto the adapter's loadState. Any other kind ends the pull-to-refresh on success or error and
 * also posts a toast on error. A null state, or a status not matched, changes nothing.
 */
package app.family.search

import com.telvilia.vgo.R
import app.list.ListLoadState
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.util2.AppUtils

internal class LoadStateObserver(private val owner: FamilyMemberSearchFragment, private val kind:Int): (PageNetworkState?) -> Unit {
    override fun invoke(networkState: PageNetworkState?) {
        when (kind) {
            0 -> {
                val adapter = owner.memberAdapter
                when (networkState?.status) {
                    LoadStatus.SUCCESS -> adapter.loadState = ListLoadState.DONE
                    LoadStatus.RUNNING -> adapter.loadState = ListLoadState.LOADING
                    LoadStatus.ERROR -> adapter.loadState = ListLoadState.ERROR
                    else->{}
                }
            }
            else -> {
                // When binding is null the finishRefresh calls are skipped, but an error toast is
                // still posted.
                val stateView = owner.binding?.refreshLayout
                when (networkState?.status) {
                    LoadStatus.SUCCESS -> {
                        stateView?.finishRefresh()
                    }
                    LoadStatus.ERROR -> {
                        stateView?.finishRefresh()
                        AppUtils.postShortToastRes(R.string.tip_no_family_search_member)
                    }
                    else->{}
                }
            }
        }
    }
}

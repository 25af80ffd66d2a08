/*
 * Routes values observed by the ranking list fragment to its adapter and its loading view. The
 * stateType fixed at construction chooses how a value is handled. The caller therefore creates one
 * instance per stream. Each value must be of the type its stateType expects, because the casts are
 * unchecked.
 */
package app.family.ranking

import android.view.View
import app.binding2.LoadingBinding
import app.list.ListLoadState
import app.paging.LoadStatus
import app.paging.PageNetworkState
import androidx.paging.PagedList
import com.telvilia.appbase.repository.rank.proto.RankInfo
import app.util2.AppUtils

/**
 * stateType 决定 value 的类型：0、1 为加载状态，2 为分页数据，其它为是否显示加载视图。
 */
class RankingStateHandler(
    private val owner: FamilyUserRankingListFragment,
    private val stateType: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (stateType) {
            // Type 0 maps the paging status onto the adapter's load state; a null state or an
            // unlisted status leaves it unchanged.
            0 -> {
                val networkState = value as PageNetworkState?
                when (networkState?.status) {
                    LoadStatus.RUNNING -> owner.adapter.loadState = ListLoadState.LOADING
                    LoadStatus.SUCCESS -> owner.adapter.loadState = ListLoadState.DONE
                    LoadStatus.FAILED -> owner.adapter.loadState = ListLoadState.ERROR
                    else -> {}
                }
            }

            // Type 1 reacts to the initial load. Success or failure hides the controller view,
            // failure also shows a short toast, and a running load changes nothing.
            1 -> {
                val networkState = value as PageNetworkState?
                val binding = owner.binding as LoadingBinding?
                when (networkState?.status) {
                    LoadStatus.RUNNING -> {}
                    LoadStatus.SUCCESS -> binding?.controller?.visibility = View.GONE
                    LoadStatus.FAILED -> {
                        binding?.controller?.visibility = View.GONE
                        AppUtils.showShortToastRes(2131887787)
                    }
                    else -> {}
                }
            }

            // Type 2 hands each new paged list to the adapter for diffing.
            2 -> {
                owner.adapter.submitPagedList(value as PagedList<RankInfo>)
            }

            else -> {
                // Any other stateType expects a non-null Boolean; true shows the loading root and
                // false hides it.
                val isRefreshing = value as Boolean
                val binding = owner.binding as LoadingBinding?
                if (isRefreshing) binding?.root?.visibility = View.VISIBLE
                else binding?.root?.visibility = View.GONE
            }
        }
    }
}

/*
 * Routes values from the tag feed's three LiveData streams into view changes on a TagFeedFragment,
 * with the branch chosen by the kind fixed at construction. Each branch reads fragment.binding
 * again and skips its view work when the binding is null, so a value that arrives with no binding
 * changes nothing.
 */
package app.livedata

import com.telvilia.vgo.R
import app.binding2.TagFeedBinding
import androidx.paging.PagedList
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.util2.AppUtils

// kind 0: empty state, 1: paged list, otherwise: network state
class LiveDataObserver(private val fragment: TagFeedFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0 -> {
                // The cast throws if a kind-0 observer receives null or a non-Boolean value.
                val isEmpty = value as Boolean
                if (isEmpty) {
                    val binding = fragment.binding as TagFeedBinding?
                    if (binding != null) {
                        val emptyView = binding.emptyView
                        if (emptyView != null) {
                            // 0 and 8 are View.VISIBLE and View.GONE, so an empty result shows the
                            // empty view and takes the list out of the layout.
                            emptyView.setVisibility(0)
                        }
                    }
                    val listBinding = fragment.binding as TagFeedBinding?
                    if (listBinding != null) {
                        val recyclerView = listBinding.recyclerView
                        if (recyclerView != null) {
                            recyclerView.setVisibility(8)
                        }
                    }
                } else {
                    // The non-empty branch does the reverse, so the two views are never both
                    // visible after an update.
                    val listBinding = fragment.binding as TagFeedBinding?
                    if (listBinding != null) {
                        val recyclerView = listBinding.recyclerView
                        if (recyclerView != null) {
                            recyclerView.setVisibility(0)
                        }
                    }
                    val binding = fragment.binding as TagFeedBinding?
                    if (binding != null) {
                        val emptyView = binding.emptyView
                        if (emptyView != null) {
                            emptyView.setVisibility(8)
                        }
                    }
                }
            }
            1 -> {
                val medalItemEvent = value as PagedList<Any>
                fragment.adapter.submitPagedList(medalItemEvent)
            }
            else -> {
                val pageNetworkState = value as PageNetworkState?
                val loadStatus = pageNetworkState?.status
                // A null state gives a null status, which falls to the else branch; loading or
                // other statuses leave the refresh indicator running.
                when (loadStatus) {
                    LoadStatus.SUCCESS -> {
                        val binding = fragment.binding as TagFeedBinding?
                        if (binding != null) {
                            binding.refreshLayout.finishRefresh()
                        }
                    }

                    LoadStatus.FAILED -> {
                        val binding = fragment.binding as TagFeedBinding?
                        if (binding != null) {
                            binding.refreshLayout.finishRefresh()
                        }
                        // A failure ends the refresh just as success does, and also posts a short
                        // toast.
                        AppUtils.postShortToastRes(R.string.common_operation_failure)
                    }

                    else -> {}
                }
            }
        }
    }
}

package app.viewmodel3

import android.view.View
import app.paging.LoadStatus
import app.paging.PageNetworkState
import androidx.paging.PagedList

/**
 * Observer for the kick record screen; type 0 submits the paged list, 1 toggles the empty view,
 * and any other value reacts to network state.
 */
class RecordStateObserver(
    val fragment: KickRecordFragment,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                fragment.adapter.submitPagedList(t as PagedList<Any>)
            }

            1 -> {
                // The value must be a Boolean for this type, or the cast throws.
                val empty = t as Boolean
                fragment.binding?.run {
                    emptyView.visibility = if (empty) View.VISIBLE else View.GONE
                }
            }

            else -> {
                // A null state gives a null status, which falls into the loading branch and does
                // nothing.
                val status = (t as PageNetworkState?)?.status
                fragment.run {
                    when (status) {
                        // Loaded and any other final state both call the same refresh layout method.
                        LoadStatus.LOADING, LoadStatus.RUNNING, null -> {
                        }
                        LoadStatus.LOADED -> binding?.refreshLayout?.finishRefresh()
                        else -> binding?.refreshLayout?.finishRefresh()
                    }
                }
            }
        }
    }
}

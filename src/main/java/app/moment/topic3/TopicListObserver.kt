/*
 * Feeds one LiveData value into the fragment's views, with index choosing the target: 0 submits a
 * paged list, 1 shows or hides the empty view, and any other index handles the network state.
 */
package app.moment.topic3

import android.view.View
import androidx.paging.PagedList
import app.paging.PageNetworkState
import kotlin.Unit

internal class TopicListObserver(private val fragment: MomentTopicListFragment, private val index: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {

        when (index) {
            0 -> {
                fragment.adapter.submitPagedList(value as PagedList<Any>?)
            }
            1 -> {
                fragment.binding?.emptyView?.run {
                    visibility = if (value as Boolean) View.VISIBLE else View.GONE
                }
            }
            else -> {
                // Every state except RUNNING, null included, ends the pull-to-refresh.
                if ((value as PageNetworkState?) != PageNetworkState.RUNNING_STATE) {
                    fragment.binding?.refreshLayout?.finishRefresh()
                }
            }
        }
    }
}

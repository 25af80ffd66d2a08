/*
 * Turns one observed value into a comment-list UI update, with the constructor's kind choosing how
 * the value is cast and used. Kind 0 forwards a moment to the fragment's reply callback, 1 submits
 * a paged list to the adapter, 2 toggles the empty view, and any other kind reads the value as a
 * paging network state. Casts are unchecked, so pairing a kind with the wrong value type throws
 * ClassCastException.
 */
package loading

import android.view.View
import databinding.MomentCommentListBinding
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import androidx.paging.AsyncPagedListDiffer as ListDiffer
import androidx.paging.PagedList
import app.paging.PageNetworkState

class CommentListObserver(
    private val fragment: MomentCommentListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                fragment.replyCallback?.invoke(p as UserMomentInfo)
            }
            1 -> {
                val itemEvent = p as PagedList<*>
                (fragment.adapter.d as ListDiffer<Any>).submitList(itemEvent as PagedList<Any>, null)
            }
            2 -> {
                val loading = p as Boolean
                // A null binding skips the update.
                val binding = fragment.binding as MomentCommentListBinding?
                if (binding != null && binding.listEmptyView != null) {
                    binding.listEmptyView.setVisibility(if (loading) View.VISIBLE else View.GONE)
                }
            }
            else -> {
                // While a page load runs, the empty view is hidden. Once it stops, visibility
                // follows showEmptyView and the pull-to-refresh spinner is finished.
                if ((p as PageNetworkState) == PageNetworkState.RUNNING_STATE) {
                    val binding = fragment.binding as MomentCommentListBinding?
                    if (binding != null) {
                        binding.listEmptyView.setVisibility(View.GONE)
                    }
                } else {
                    val binding = fragment.binding as MomentCommentListBinding?
                    if (binding != null) {
                        binding.listEmptyView.setVisibility(
                            if (fragment.viewModel.showEmptyView.getValue() == true) View.VISIBLE else View.GONE
                        )
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }
    }
}

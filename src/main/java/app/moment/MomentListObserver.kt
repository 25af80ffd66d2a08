/*
 * Applies one kind of observed value to a moment list fragment, chosen by mode: a paged list for
 * the adapter, an empty-view flag, a page load state, or the list source. Each mode casts param to
 * its own type, so each instance must observe a source of the matching type.
 */
package app.moment

import android.view.View
import app.paging.PageNetworkState
import app.login.LocalUserRepository
import androidx.paging.PagedList
import app.post.ViewPostTask
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment

internal class MomentListObserver(
    private val fragment: UserMomentListFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (mode) {
            // new page list for the adapter
            0 -> fragment.momentAdapter.submitPagedList(param as PagedList<Any>?)
            // empty view visibility
            1 -> {
                val showEmpty = param as Boolean
                fragment.binding?.let {
                    it.llEmptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
                }
                fragment.binding?.apply {
                    // After setting the visibility, it also posts a task to the empty view with
                    // the same flag, which runs after the current layout pass.
                    llEmptyView.post(ViewPostTask(fragment, showEmpty, llEmptyView, 1))
                }
            }
            // load state
            2 -> {
                val state = param as PageNetworkState?
                if (state == PageNetworkState.RUNNING_STATE) {
                    fragment.binding?.let {
                        it.llEmptyView.visibility = View.GONE
                    }
                } else {
                    // Every state other than running recomputes the empty view from the view model
                    // and ends the pull-to-refresh animation, but only success calls
                    // onLoadSuccess.
                    if (state == PageNetworkState.SUCCESS_STATE) {
                        fragment.onLoadSuccess?.invoke()
                    }
                    fragment.binding?.apply {
                        llEmptyView.visibility =
                            if (fragment.getViewModel().isEmpty.value == true) View.VISIBLE else View.GONE
                        refreshLayout.finishRefresh()
                    }
                }
            }
            // list source
            else -> {
                val source = param as Int?
                fragment.momentAdapter.source = source
                // Every item is rebound so that all of them use the new source.
                fragment.momentAdapter.notifyDataSetChanged()
                fragment.binding?.apply {
                    topTitle.tv?.apply {
                        textSize = 12f
                        when (source) {
                            // Source 1 shows the title string only when the list belongs to the
                            // signed-in user, source 2 always shows its string, and any other
                            // source clears the title.
                            1 -> text = if (fragment.userId == LocalUserRepository.getCurrentUid()) {
                                resources.getString(2131887338)
                            } else {
                                null
                            }
                            2 -> setText(2131887323)
                            else -> text = null
                        }
                    }
                }
            }
        }
    }
}

/*
 * Callback for one of three LiveData streams of BelriLorRecordFragment, with kind choosing the
 * handling. Kind 0 shows or hides the empty view from a Boolean. Kind 1 submits the paged list to
 * the adapter. Any other kind reads a network state that ends the pull-to-refresh animation and
 * shows a toast on failure.
 */
package app.animatedview

import androidx.core.view.isVisible
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.util2.AppUtils
import com.telvilia.selmeria.R
import androidx.paging.PagedList
import com.telvilia.chatroom.repository.belrilor.proto.UserBelriLorRecord

class RecordStateObserver(val fragment: BelriLorRecordFragment, val kind: Int) : Function1<Any?, Unit> {




    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {

                // The value must be a non-null Boolean or the cast throws; true shows the empty
                // view.
                val loading = value as Boolean

                val binding = fragment.binding
                if (binding != null) {
                    val emptyView = binding.emptyView
                    if(emptyView!=null) {
                        emptyView.isVisible = loading
                    }
                }
            }
            1 -> {

                // A null list is passed through to submitPagedList unchanged.
                val items = value as PagedList<UserBelriLorRecord>?
                fragment.adapter.submitPagedList(items)
            }
            else -> {
                // States other than SUCCESS and FAILED, including a null value, do nothing, so the
                // refresh indicator keeps running until a final state arrives.
                when ((value as PageNetworkState?)?.status) {
                    LoadStatus.SUCCESS -> {
                        val binding = fragment.binding
                        if (binding != null) {
                            val refreshLayout =binding.refreshLayout
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh()
                            }
                        }
                    }
                    LoadStatus.FAILED -> {
                        val binding = fragment.binding
                        if (binding != null) {
                            val refreshLayout =binding.refreshLayout
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh()
                            }

                        }
                        // The toast is shown even when the binding is already gone.
                        AppUtils.showShortToastRes(R.string.server_error)
                    }
                    else -> {
                    }

                }
            }
        }
    }
}

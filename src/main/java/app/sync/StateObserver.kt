/*
 * Handles one of four observed values of GameRoomsFragment, chosen by the type fixed at
 * construction. Type 0 turns a paging status into the adapter's load state, and 1 ends the
 * pull-to-refresh and shows a toast on failure. Type 2 hands a paged list to the adapter. Any
 * other type shows or hides the empty view according to a Boolean.
 */
package app.sync

import com.telvilia.vgo.R
import android.view.View
import androidx.paging.PagedList
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameListToUserInfo
import app.list.ListLoadState
import app.paging.LoadStatus
import app.paging.PageNetworkState
import app.binding2.RoomConnection
import app.util2.AppUtils

class StateObserver(private val owner: GameRoomsFragment, private val type: Int) : Function1<Any?, Unit> {
    /**
     * @param obj a PageNetworkState, a paged list or a Boolean, depending on [type]
     */
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // A null value, or any status other than these three, leaves the load state as it
                // was.
                when ((obj as PageNetworkState?)?.status) {
                    LoadStatus.SUCCESS -> {
                        this.owner.adapter.loadState = ListLoadState.DONE
                    }
                    LoadStatus.RUNNING -> {
                        this.owner.adapter.loadState = ListLoadState.LOADING
                    }
                    LoadStatus.FAILED -> {
                        this.owner.adapter.loadState = ListLoadState.ERROR
                    }
                    else -> {}
                }
            }
            1 -> {
                val processState = (obj as PageNetworkState?)?.status
                val viewBinding = this.owner.binding as RoomConnection?
                when (processState) {
                    // Only success and failure end the refresh; a running status leaves the
                    // refresh layout as it is.
                    LoadStatus.SUCCESS -> {
                        viewBinding?.refreshLayout?.finishRefresh()
                    }
                    LoadStatus.FAILED -> {
                        viewBinding?.refreshLayout?.finishRefresh()
                        // The toast is posted even when the binding is null, since it does not
                        // depend on the view.
                        AppUtils.postShortToastRes(R.string.app_common_failure_text)
                    }
                    else -> {}
                }
            }
            2 -> {
                this.owner.adapter.submitPagedList(
                    obj as PagedList<MultipleUserGameListToUserInfo>?
                )
            }
            else -> {
                // obj must be a non-null Boolean here. true makes the empty view visible and false
                // sets it to GONE; a null binding or empty view skips both.
                val isEmpty = obj as Boolean?
                val viewBinding = this.owner.binding as RoomConnection?
                var tvEmpty: View?
                if (isEmpty!!) {
                    if (viewBinding == null) {
                        tvEmpty = null
                    } else {
                        tvEmpty = viewBinding.emptyView
                    }
                    if (tvEmpty != null) {
                        tvEmpty.visibility = View.VISIBLE
                    }
                } else {
                    if (viewBinding == null) {
                        tvEmpty = null
                    } else {
                        tvEmpty = viewBinding.emptyView
                    }
                    if (tvEmpty != null) {
                        tvEmpty.visibility = View.GONE
                    }
                }
            }
        }
    }
}

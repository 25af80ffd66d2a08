package app.chatroom.mute

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ui.binding.PagingListBinding

/** Stops the pull-to-refresh indicator once a refresh of the muted-users list has finished or failed. */
class LoadStateChangedListener(
    private val binding: PagingListBinding,
    private val fragment: RoomMessageDisablePagingFragment,
) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadStates: CombinedLoadStates) {
        val refresh = loadStates.refresh
        if (refresh is LoadState.NotLoading || refresh is LoadState.Error) {
            binding.refreshLayout.finishRefresh()
        }
    }
}

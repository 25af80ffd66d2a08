/*
 * Saves a batch of friend system messages through the friend listener, then reloads the stored
 * requests into the shared items.
 */
package app.friend.sysmsg

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import app.im.IMHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SaveFriendSysMsgsAction(
    private val list: ArrayList<AddFriendSysMsg>,
    private val viewModel: SharedStateViewModel
) {

    /**
     * The reload is launched on GlobalScope with the IO dispatcher, so invoke returns before the
     * items are updated.
     */
    suspend fun invoke() {
        // 1. save db
        IMHolder.friendListener.saveMsgs(list)
        // 2. query db data and update ui
        GlobalScope.launch(Dispatchers.IO) { LoadFriendRequestsAction(viewModel).invoke() }
    }

}

/*
 * Accepts the friend request in an AddFriendSysMsg by sending an accept request for its userAId
 * and branching on the result. On ApiSuccess it marks the message accepted and read, writes it to
 * the friend-request database, re-posts the shared items so observers redraw, and sends a C2C
 * message to userAId. Every other result is passed to DeclineFailureCoroutine, which is imported
 * under two aliases, in a coroutine on the main dispatcher.
 */
package app.friend.sysmsg

import app.database.FriendRequestDatabaseHolder
import app.friend.sysmsg.DeclineFailureCoroutine as BackgroundActionCallback
import app.friend.sysmsg.DeclineFailureCoroutine as RefreshCoroutine
import app.im.IMHolder
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.o
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AcceptFriendSysMsgAction(
    private val sysMsg: AddFriendSysMsg,
    private val viewModel: SharedStateViewModel
) {

    suspend fun invoke() {
        val friendUid = sysMsg.userAId
        val request = BaseRequest(FriendReq(null, friendUid))
        when (val result = o(Dispatchers.IO, "accept") { FriendsWebService.instance.accept(request) }) {
            is ApiSuccess -> {
                // Launched on GlobalScope, so the message runs separately and the remaining
                // success steps go on without waiting for it.
                GlobalScope.launch(Dispatchers.Main) { ShowMessageCoroutine(2).invoke() }
                sysMsg.accept()
                sysMsg.hasRead = true

                // The next line reads database with !!, so it must be initialised first or that
                // line throws.
                FriendRequestDatabaseHolder.initDatabase()
                // The update persists the accepted and read flags just set; its row count is only
                // logged.
                val updateRows = FriendRequestDatabaseHolder.database!!.friendRequestDao().update(sysMsg)

                // re-post the current value so observers refresh
                viewModel.items.postValue(viewModel.items.value)
                IMHolder.friendListener.sendC2CMsg(sysMsg.userAId, null)

                LogUtil.debug(
                    "FriendSysMsgViewModel",
                    "accept success. updateRows: $updateRows"
                )
            }

            is Failure -> GlobalScope.launch(Dispatchers.Main) {
                // Both aliases name DeclineFailureCoroutine, so Failure and any other result get
                // the same handling.
                BackgroundActionCallback(result).invoke()
            }

            else -> GlobalScope.launch(Dispatchers.Main) {
                RefreshCoroutine(result).invoke()
            }
        }
    }
}

/*
 * Rejects the friend request in an AddFriendSysMsg by sending a reject request for userAId. On
 * ApiSuccess it marks the message declined and read, saves it to the database and re-posts the
 * shared items, but it shows no message and sends no C2C message. Any other result goes to
 * DeclineFailureCoroutine on the main dispatcher.
 */
package app.friend.sysmsg

import app.database.FriendRequestDatabaseHolder
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.o
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeclineFriendSysMsgAction(
    private val sysMsg: AddFriendSysMsg,
    private val viewModel: SharedStateViewModel
) {

    suspend fun invoke() {
        val request = BaseRequest(FriendReq(null, sysMsg.userAId))
        when (val result = o(Dispatchers.IO, "reject") { FriendsWebService.instance.reject(request) }) {
            is ApiSuccess -> {
                sysMsg.decline()
                sysMsg.hasRead = true

                // The next line reads database with !!, so it has to be initialised first.
                FriendRequestDatabaseHolder.initDatabase()
                // The row count from this update is used only in the log line.
                val updateRows = FriendRequestDatabaseHolder.database!!.friendRequestDao().update(sysMsg)

                // re-post the current value so observers refresh
                viewModel.items.postValue(viewModel.items.value)

                LogUtil.debug(
                    "FriendSysMsgViewModel",
                    "decline success. updateRows: $updateRows"
                )
            }

            else -> GlobalScope.launch(Dispatchers.Main) {
                DeclineFailureCoroutine(result).invoke()
            }
        }
    }
}

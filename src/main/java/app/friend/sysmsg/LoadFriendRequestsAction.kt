/*
 * Loads the stored friend requests for the current account and posts them to the shared items.
 * With no current uid it posts an empty list, so observers still get a value.
 */
package app.friend.sysmsg

import app.database.FriendRequestDatabaseHolder
import app.login.LocalUserRepository

class LoadFriendRequestsAction(
    private val viewModel: SharedStateViewModel
) {

    suspend fun invoke() {
        FriendRequestDatabaseHolder.initDatabase()
        val uid = LocalUserRepository.getCurrentUid()
        val friendList = if (uid != null) {
            FriendRequestDatabaseHolder.database!!.friendRequestDao().listByAccountId(uid.toLong())
        } else {
            emptyList()
        }
        // postValue is needed here because this runs off the main thread when called from
        // SaveFriendSysMsgsAction.
        viewModel.items.postValue(friendList)
    }
}

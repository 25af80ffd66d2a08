/*
 * Calls the friend listener's deleteByTimestamp with userId and logs the size it returns.
 */
package app.friend.sysmsg

import app.im.IMHolder
import app.log.LogUtil

class MarkFriendSysMsgReadAction(
    private val userId: Long
) {

    suspend fun invoke() {
        val markReadSize = IMHolder.friendListener.deleteByTimestamp(userId)
        LogUtil.debug("FriendSysMsgViewModel", "markRead markReadSize: $markReadSize")
    }
}

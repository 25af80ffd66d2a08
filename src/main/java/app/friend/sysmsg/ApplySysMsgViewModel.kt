package app.friend.sysmsg

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.database.FriendRequestDatabaseHolder
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The friend-request list of the friend system messages screen: loads the stored requests and
 * accepts, declines or deletes them.
 */
class ApplySysMsgViewModel : SharedStateViewModel() {

    /** The stored friend requests of the current account, newest state last posted. */
    @Suppress("UNCHECKED_CAST")
    val messages: LiveData<List<AddFriendSysMsg>> = items as LiveData<List<AddFriendSysMsg>>

    /** Loads the stored requests of the current account into [messages]. */
    fun initData() {
        viewModelScope.launch(Dispatchers.IO) { LoadFriendRequestsAction(this@ApplySysMsgViewModel).invoke() }
    }

    /** Accepts the friend request (off the main thread: the action writes the request store). */
    fun agreeAddMessage(msg: AddFriendSysMsg) {
        viewModelScope.launch(Dispatchers.IO) { AcceptFriendSysMsgAction(msg, this@ApplySysMsgViewModel).invoke() }
    }

    /** Declines the friend request. */
    fun rejectAddMessage(msg: AddFriendSysMsg) {
        viewModelScope.launch(Dispatchers.IO) { DeclineFriendSysMsgAction(msg, this@ApplySysMsgViewModel).invoke() }
    }

    /** Marks the requests up to [timestamp] (the newest shown) as read. */
    fun updateReadTime(timestamp: Long) {
        viewModelScope.launch(Dispatchers.IO) { MarkFriendSysMsgReadAction(timestamp).invoke() }
    }

    /** Deletes the requests from the local store, then reloads the list. */
    fun deleteMessages(messageList: ArrayList<AddFriendSysMsg>) {
        viewModelScope.launch(Dispatchers.IO) {
            FriendRequestDatabaseHolder.initDatabase()
            FriendRequestDatabaseHolder.database!!.friendRequestDao().deleteAll(messageList)
            LoadFriendRequestsAction(this@ApplySysMsgViewModel).invoke()
        }
    }
}

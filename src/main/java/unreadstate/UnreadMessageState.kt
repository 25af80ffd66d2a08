package unreadstate

import androidx.lifecycle.MutableLiveData

/**
 * The unread state of the app's messages shown by the room sidebar: the room screen observes
 * [unreadLiveData] and shows or hides its unread mark from each value posted here.
 */
object UnreadMessageState {
    @JvmField
    val unreadLiveData = MutableLiveData<Any?>()
}

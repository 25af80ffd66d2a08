package chatroom.records

import androidx.lifecycle.MutableLiveData
import app.datasource.LiveDataFactory
import app.friend.FriendUserState

/**
 * kind chooses which record list to page for roomId.
 */
class RoomRecordDataSourceFactory(private val roomId: String, private val kind: Int)
    : LiveDataFactory() {

    /**
     * Holds the last source built, so an observer can reach its state LiveData after each rebuild.
     */
    private val liveData = MutableLiveData<FriendUserState>()

    // Kind 0 builds the kick record source, any other kind the message clear record source
    override fun createDataSource(): FriendUserState {
        // Every call builds a new source and posts it to liveData before returning it.
        return when (kind) {
            0 -> RoomKickRecordPageDataSource(roomId).also {
                liveData.postValue(it)
            }
            else -> RoomMsgClearRecordDataSource(roomId).also {
                liveData.postValue(it)
            }
        }
    }
}

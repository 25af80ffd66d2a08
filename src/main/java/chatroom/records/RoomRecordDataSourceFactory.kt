package chatroom.records

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

/**
 * kind chooses which record list to page for roomId.
 */
class RoomRecordDataSourceFactory(private val roomId: String, private val kind: Int)
    : DataSource.Factory<Int, Any>() {

    /**
     * Holds the last source built, so an observer can reach its state LiveData after each rebuild.
     */
    val sourceLiveData = MutableLiveData<DataSource<*, *>>()

    // Kind 0 builds the kick record source, any other kind the message clear record source
    override fun create(): DataSource<Int, Any> {
        // Every call builds a new source and posts it to sourceLiveData before returning it.
        return when (kind) {
            0 -> RoomKickRecordPageDataSource(roomId).also {
                sourceLiveData.postValue(it)
            }
            else -> RoomMsgClearRecordDataSource(roomId).also {
                sourceLiveData.postValue(it)
            }
        }
    }
}

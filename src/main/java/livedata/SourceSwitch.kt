package livedata

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import app.paging.PageNetworkState
import chatroom.records.RoomKickRecordPageDataSource
import chatroom.records.RoomMsgClearRecordDataSource

/**
 * Maps the current data source of a room record list to one of its load states: [kind] 4 and 5
 * give the kick record source's initial (refresh) and range (load more) state, 6 and 7 those of the
 * message clear record source.
 */
class SourceSwitch(private val kind: Int) : (DataSource<*, *>) -> LiveData<PageNetworkState> {
    override fun invoke(source: DataSource<*, *>): LiveData<PageNetworkState> = when (kind) {
        4 -> (source as RoomKickRecordPageDataSource).initialState
        5 -> (source as RoomKickRecordPageDataSource).rangeState
        6 -> (source as RoomMsgClearRecordDataSource).initialState
        else -> (source as RoomMsgClearRecordDataSource).rangeState
    }
}

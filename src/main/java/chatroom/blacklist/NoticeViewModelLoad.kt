package chatroom.blacklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import kotlinx.coroutines.launch

/** The room's kick-out blacklist as the list screens observe it. */
val NoticeViewModel.blockedList: LiveData<List<BlackRecord>>
    get() = _textLiveData

/** The room whose blacklist is shown; a removal (DeleteKickOutBlackListJob) applies to it. */
var NoticeViewModel.roomId: String?
    get() = _text
    set(value) {
        _text = value
    }

/**
 * Loads the kick-out blacklist of [roomId]; the room id is kept so that a later removal
 * (DeleteKickOutBlackListJob) knows the room.
 */
fun NoticeViewModel.order(roomId: String) {
    this.roomId = roomId
    viewModelScope.launch {
        LoadKickOutBlackListJob(roomId, this@order).run()
    }
}

package app.roomevent2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.room.proto.UserEventInfo

/**
 * View model of RoomEventDetailDialog: the event being shown and audited.
 */
class PayFromAccountViewModel : ViewModel() {
    val auditEventInfo = MutableLiveData<UserEventInfo>()
}

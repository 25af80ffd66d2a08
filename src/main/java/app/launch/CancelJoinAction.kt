package app.launch

import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo
import kotlinx.coroutines.launch

/** Leaves the membership of [info]'s room; on success the room list is reloaded (see [cancelJoin]). */
fun ScopedLaunchViewModel.cancelJoin(info: RoomIdentityInfo) {
    viewModelScope.launch { cancelJoin(info, this@cancelJoin) }
}

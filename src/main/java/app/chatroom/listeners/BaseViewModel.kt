package app.chatroom.listeners

import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.ChatRoomContextProvider
import chatroom.state.RoomContext

open class BaseViewModel : ViewModel(), ChatRoomContextProvider {

    @JvmField
    var roomContext: RoomContext? = null

    fun setRoomContext(roomContext: RoomContext) {
        this.roomContext = roomContext
    }

    /**
     * False both when no room context has been set and when isOwnerOnSeat is false.
     */
    fun hasRoomFlag(): Boolean {
        return roomContext?.isOwnerOnSeat == true
    }
}

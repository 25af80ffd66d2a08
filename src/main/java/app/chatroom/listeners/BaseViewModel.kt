package app.chatroom.listeners

import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.ChatRoomContextProvider
import chatroom.state.RoomContext

open class BaseViewModel : ViewModel(), ChatRoomContextProvider {

    @JvmField
    var roomContext: RoomContext? = null

    /** The room context this model works in (set by [attachRoomContext]); null before. */
    val roomState: RoomContext?
        get() = roomContext

    /** Binds this model to [roomContext], the screen's context of the room it shows. */
    fun attachRoomContext(roomContext: RoomContext) = setRoomContext(roomContext)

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

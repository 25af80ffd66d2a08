package app.chatroom

import app.log.LogUtil
import app.velnevan.MediaVelnevanWatchDog

/**
 * Takes the user back into a room whose media was turned off to save resources (the resume
 * prompt of [MediaVelnevanWatchDog]); one shared instance, created on first use under
 * [EnterRoomManagerLock].
 */
class EnterRoomManager {
    @JvmField
    val controller = Controller()

    /** The room and the condition (2 mic empty, 3 inactive) to resume from. */
    class Controller {
        private var conditionType = 0
        private var roomId: String? = null

        fun prepare(type: Int, roomId: String) {
            conditionType = type
            this.roomId = roomId
        }

        /** Ends the prepared condition, so the room's media channel is joined again. */
        fun enter() {
            val id = roomId ?: return
            LogUtil.info("MediaVelnevanWatchDog", "resume room media, conditionType:$conditionType, roomId:$id")
            MediaVelnevanWatchDog.getInstance().endVelnevan(conditionType, id)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: EnterRoomManager? = null
    }
}

/** Guards the creation of the shared [EnterRoomManager]. */
object EnterRoomManagerLock {
    @JvmField
    val lock = Any()
}

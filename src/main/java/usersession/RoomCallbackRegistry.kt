package usersession

import roomcallback.RoomCallbackListener

/**
 * The single slot for the open room screen's callback: the room screen sets it when its view is
 * made and clears it when it is destroyed, so the most recently created screen wins.
 */
object RoomCallbackRegistry {
    @JvmField
    var callbackListener: RoomCallbackListener? = null
}

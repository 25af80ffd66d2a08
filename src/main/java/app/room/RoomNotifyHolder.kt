package app.room

/** Holds the app's handler for room notifications; MyApplication sets it at start. */
object RoomNotifyHolder {
    @JvmField
    var roomNotifyImpl: Any? = null
}

package app.impl

/**
 * The room-notify handle MyApplication keeps in RoomNotifyHolder; [kind] and [flag] are the
 * markers it is created with.
 */
class RoomNotifyImpl(val kind: Int, val flag: Byte)

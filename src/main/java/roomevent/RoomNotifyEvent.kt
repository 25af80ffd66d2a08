package roomevent

/**
 * A room notification handed to the app's room listeners through ChatRoomAppInterface.dispatchEvent;
 * [type] says which (20: the user joined the room).
 */
class RoomNotifyEvent(val type: Int)

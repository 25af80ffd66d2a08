package appevent

/**
 * An event the room hands to the app through ChatRoomAppInterface.dispatchEvent: [type] says what
 * happened (18: the room was joined), [value] carries its number.
 */
class AppEvent(val type: Int, val value: Int)

package sync

/**
 * Its class object is the monitor that room-message handlers synchronize on, so an incoming room
 * notice is checked against the current room and queued as one step.
 */
class RoomMessageLock private constructor()

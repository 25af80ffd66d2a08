package app.room.callbacks

/**
 * One entry of a handler's state list (see [RoomActionHandler.getLastItem]); a new one is the
 * default state, used while the list is empty.
 */
class MentionState

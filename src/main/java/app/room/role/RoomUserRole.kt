package app.room.role

/**
 * The signed-in user's role in the current room, as the seat queue panel reads it: the owner and
 * the admins (isAdmin null while unknown) manage the queue, everyone else applies to it.
 */
data class RoomUserRole(val isOwner: Boolean, val isAdmin: Boolean?)

package app.elnodex

/**
 * Per-process flags about the signed-in user, taken from the first page of the room list
 * (RoomListPageDataSource): newUser is what the server answered there.
 */
object UserFlags {
    @JvmField
    var newUser: Boolean = false
}

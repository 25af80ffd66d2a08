package app.keyboard

/**
 * What the room looked like when the user last left an active room: the time of leaving
 * (elapsedRealtime) and the room's user count then (-1 when unknown).
 */
object KeyboardUtils {
    @JvmStatic
    var lastRealtime: Long = 0L

    @JvmStatic
    var lastUsersCount: Int = -1
}

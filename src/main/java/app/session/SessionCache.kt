package app.session

/** When the signed-in session was last synced; both are reset when the session ends. */
object SessionCache {
    @JvmField
    var lastSyncTime = 0L

    @JvmField
    var synced = false
}

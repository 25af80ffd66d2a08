package app.sdk.integrity

/** Events that are never logged: on ([enabled]) once the settings name at least one ([blocklist]). */
object BlocklistManager {
    @Volatile
    var enabled = false
    var blocklist: Set<String>? = null
}

package hoststate

/**
 * State of the startup host selection: whether it has started in this process, and the API host
 * found fastest by an earlier run (null when none was found).
 */
object HostSelectState {
    @Volatile
    @JvmStatic
    var selectStarted: Boolean = false

    @Volatile
    @JvmStatic
    var lastApiHost: String? = null
}

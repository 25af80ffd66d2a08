package channels

/** Defaults of the app's channels. */
object ChannelDefaults {
    /** Buffer size of a channel made with the default capacity (that of the coroutines library). */
    val defaultCapacity: Int = 64
}

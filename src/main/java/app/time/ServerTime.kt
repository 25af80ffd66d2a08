package app.time

/** The server's clock as seen from this device. */
object ServerTime {
    /** Milliseconds on the server clock: the device clock moved by [offset] milliseconds. */
    fun now(offset: Long): Long = System.currentTimeMillis() + offset
}

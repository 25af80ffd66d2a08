package app.photo

/** Whether a photo picker is being opened; reset when none opened, so a later pick is not blocked. */
object PhotoPickGuard {

    @Volatile
    @JvmStatic
    var picking: Boolean = false

    @JvmStatic
    fun reset() {
        picking = false
    }
}

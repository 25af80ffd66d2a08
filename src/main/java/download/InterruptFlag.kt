package download

/**
 * The cancel flag of one running download: its InterruptMonitor reports [interrupted], and setting
 * it stops the transfer at the next check.
 */
class InterruptFlag {
    @Volatile
    @JvmField
    var interrupted: Boolean = false
}

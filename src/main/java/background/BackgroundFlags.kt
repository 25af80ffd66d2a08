package background

/** Whether a delivered report queues its follow-up [BackgroundTask] (off unless a caller turns it on). */
object BackgroundFlags {
    @JvmField
    var enabled = false
}

package cover

/** Hears once how a picked room cover ended: the applied cover url, or null when it failed. */
fun interface CoverApplyCallback {
    fun onFinished(url: String?)
}

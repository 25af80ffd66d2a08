package action

/** Told when a custom gift animation could not be played because one of its images failed to load. */
fun interface ActionCallback {
    fun onFailed()
}

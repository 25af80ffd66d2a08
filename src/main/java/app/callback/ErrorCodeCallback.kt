package app.callback

/**
 * Told only when a request fails, with the error code of the failure.
 */
interface ErrorCodeCallback {
    fun onError(code: Int)
}

package app.net.error

import app.util4.ErrorHandler

/**
 * Logs a result that was not an [ApiSuccess] under [tag], naming the call [functionName].
 */
fun Any.logFailure(tag: String, functionName: String) {
    ErrorHandler.logError(this, tag, functionName)
}

/**
 * Shows the user the toast for a failed result: the network message for a [NetworkError], the
 * server's message for a [Failure]; nothing for other results.
 */
fun Any.showFailure() {
    ErrorHandler.toastResult(this)
}

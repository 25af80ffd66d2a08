package app.relation2

import app.util4.ErrorHandler

/**
 * Main-thread handling of a relation request that ended neither in success nor in a Failure code
 * (for example a network error): the shared error toast.
 */
internal fun HandleFailureCoroutine(response: Any?) {
    ErrorHandler.toastResult(response)
}

package app.friend.sysmsg

import app.util4.ErrorHandler

/** Main-thread step after a failed decline of a friend request: the error is shown as a toast. */
class DeclineFailureCoroutine(private val result: Any?) {

    fun invoke() {
        ErrorHandler.toastResult(result)
    }
}

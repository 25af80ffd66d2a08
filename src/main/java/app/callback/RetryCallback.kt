package app.callback

/** An action handed on to run later: once a dialog is confirmed, or to try a request again. */
interface RetryCallback {
    operator fun invoke(): Any?
}

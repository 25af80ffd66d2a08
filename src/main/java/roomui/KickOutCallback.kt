package roomui

/** Told how a request to kick a user out of the room ended. */
interface KickOutCallback {
    fun onSuccess()

    /** [error] is null when the failure was already shown to the user. */
    fun onFailure(error: Throwable?)
}

package app.action

/**
 * Told when a requested action has been carried out: the result code (0 for success) and a
 * message.
 */
fun interface ActionRequest {
    fun onSuccess(code: Int, msg: String)
}

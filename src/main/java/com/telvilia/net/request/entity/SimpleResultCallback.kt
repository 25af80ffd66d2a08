package com.telvilia.net.request.entity

/**
 * Outcome of an action with no result data: success, or an error with the server code when known.
 */
interface SimpleResultCallback {
    fun onSuccess()

    fun onError(code: Int?)
}

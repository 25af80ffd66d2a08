/*
 * Receives an upload's outcome: either a result string, or an error code and message.
 */
package com.telvilia.appbase.repository.upload

interface UploadFileCallback {
    fun onSuccess(result: String)

    fun onError2(code: Int, msg: String)
}

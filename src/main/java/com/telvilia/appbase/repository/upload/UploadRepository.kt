package com.telvilia.appbase.repository.upload

import app.log.LogUtil

/**
 * File uploads (run by app.keymap.UploadManager); holds the callback type under the name its
 * callers use.
 */
object UploadRepository {

    /**
     * Upload outcome: the file's url on success, a code and message on failure. Callers that give
     * only the success step (as a lambda) get the failure logged.
     */
    fun interface UploadFileCallback : com.telvilia.appbase.repository.upload.UploadFileCallback {
        override fun onError2(code: Int, msg: String) {
            LogUtil.error("UploadRepository", "upload failed, code: $code, msg: $msg")
        }
    }
}

package app.userenv

import app.country.PictureUploadCallback

/** Tells [state] that the downloaded Facebook picture could not be saved, so nothing is uploaded. */
internal fun fbDownloadFailureCoroutine(state: PictureUploadCallback, e: Exception) {
    state.onDownloadFailed(e.message ?: e.toString())
}

/*
 * Uploads a picked image and puts the returned URL on the fragment. run first waits until the
 * fragment's lifecycle is at least RESUMED and shows the loading dialog at that point. finish then
 * suspends until the upload callback resumes with a URL or null.
 */
package app.usergame.ui

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.keymap.UploadManager
import kotlinx.coroutines.suspendCancellableCoroutine
import login2.CaptchaResultCallback

internal class UploadPictureCoroutine(
    private val fragment: UserGameInfoFragment,
    private val uri: Uri
) {
    suspend fun run() {
        fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED, DismissFragmentAction(fragment))
        finish()
    }

    private suspend fun finish() {
        fragment.viewModel.apply {
            val ossUrl = suspendCancellableCoroutine<String?> { k ->
                // 13 selects the OSS sub-path of the upload
                UploadManager.uploadUri(uri, 13, CaptchaResultCallback(16, k))
            }
            // A null or blank result leaves the current screenshot and save state unchanged.
            if (!ossUrl.isNullOrBlank()) {
                fragment.apply {
                    screenshotUrl = ossUrl
                    updateScreenshot()
                    updateSaveEnabled()
                }
            }
        }
        // Loading is hidden on both outcomes, but not if the upload throws or is cancelled.
        fragment.hideLoading()
    }
}

/*
 * Handles the outcome of a download by launching work in the fragment's lifecycle scope, with type
 * choosing between two variants. A result shows a download-count toast. A failure logs the error,
 * then launches a coroutine that holds the fragment. A completion launches a coroutine given the
 * fragment and url.
 */
package app.room.prop

import androidx.lifecycle.lifecycleScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.download.DownloadResultListener
import coroutines.CoroutineLauncher
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.launch
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2.Download as FetchDownload

class SvgaDownloadListener(
    private val fragment: BaseFragment,
    private val url: String,
    private val type: Int
) : DownloadResultListener() {
    override fun onDownloadResult(d: FetchDownload) {
        when (type) {
            // Either type launches the same toast call, so type does not change how a result is
            // handled.
            0 -> fragment.lifecycleScope.launch { showDownloadCountToast(fragment, d) }
            else -> fragment.lifecycleScope.launch { showDownloadCountToast(fragment, d) }
        }
    }

    /**
     * On failure the presenter is always resumed: both coroutine bodies hide its loading.
     */
    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        // throwable may be null, and then a null message is passed to the log call.
        a_2.m("download floating svga error:", throwable?.message, "StoreFragment")
        when (type) {
            // Type 0 gets ResumePresenterCoroutine, and any other value gets HideLoadingCoroutine.
            0 -> CoroutineLauncher.launch(fragment.lifecycleScope, null, null, ResumePresenterCoroutine(fragment, null), 3)
            else -> CoroutineLauncher.launch(fragment.lifecycleScope, null, null, HideLoadingCoroutine(fragment, null), 3)
        }
    }

    override fun onCompleted(download: Download) {
        when (type) {
            // url is captured at construction, so the launched coroutine gets the address this
            // listener was built for.
            0 -> CoroutineLauncher.launch(fragment.lifecycleScope, null, null, PlayOwnerSvgaCoroutine(fragment, url, null), 3)
            else -> CoroutineLauncher.launch(fragment.lifecycleScope, null, null, PlayUrlCoroutine(fragment, url, null), 3)
        }
    }
}

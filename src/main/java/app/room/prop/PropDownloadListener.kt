/*
 * Handles one prop's SVGA download events for the owner fragment. A progress result shows a
 * loading message through showDownloadCountToast. Completion launches ShowPropSvgaCoroutine with
 * the prop and view, and failure launches RefreshPresenterCoroutine.
 */
package app.room.prop

import androidx.lifecycle.lifecycleScope
import app.download.DownloadResultListener
import coroutines.CoroutineLauncher
import com.tonyodev.fetch2.Download as FetchDownload
import com.tonyodev.fetch2.Error as FetchError
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.selmeria.module.common.SvgaNetView
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.launch

class PropDownloadListener(
    private val owner: BaseFragment,
    private val prop: SysPropItem,
    private val svgaView: SvgaNetView
) : DownloadResultListener() {
    override fun onDownloadResult(download: FetchDownload) {
        // Every branch launches in the owner's lifecycleScope, so the work ends when the owner's
        // lifecycle is destroyed.
        owner.lifecycleScope.launch {
            showDownloadCountToast(owner, download)
        }
    }

    override fun onCompleted(download: Download) {
        CoroutineLauncher.launch(owner.lifecycleScope, null, null, ShowPropSvgaCoroutine(owner, prop, svgaView, null), 3)
    }

    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        CoroutineLauncher.launch(owner.lifecycleScope, null, null, RefreshPresenterCoroutine(owner, null), 3)
    }
}

/*
 * Turns a download's progress into the progress hint text and shows it as the owner's loading
 * state, with ReloadAction(owner, 1) attached.
 */
package app.room.prop

import com.tonyodev.fetch2.Download as FetchDownload
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * 以下载数量文案显示加载状态
 */
suspend fun showDownloadCountToast(owner: BaseFragment, download: FetchDownload) {
    // For example, a progress of 42 fills the placeholder with "42".
    val message = AppUtils.appContext.getString(
        R.string.dialog_progress_web_hint,
        download.progress.toString()
    )
    owner.showLoading(true, message, ReloadAction(owner, 1))
}

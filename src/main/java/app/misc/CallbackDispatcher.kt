package app.misc

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import app.log.LogUtil
import com.tonyodev.fetch2.Error as FetchError
import com.tonyodev.fetch2core.Func

/**
 * Small callbacks told apart by [kind], with [target] as their captured value:
 * 4: the action beside "continue" (which leaves) in the family leave dialog: the dialog closes;
 * 6: the cancel action of the room user menu's reason dialog: the dialog closes;
 * 15: the cancel action of the nickname dialog: the dialog closes.
 * 11, 12: the download request callbacks (queued; failed, logged).
 * Kinds 13 (web cache helper), 16 (service binding) and 28 have no branch: their sites do not
 * show what they do.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val target: Any? = null) : QMUIDialogAction.ActionListener, Func<Any?> {

    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (kind) {
            4, 6, 15 -> dialog.dismiss()
        }
    }

    /** The download callbacks: 11 hears a request was queued, 12 that it could not be. */
    override fun n(result: Any?) {
        when (kind) {
            11 -> LogUtil.debug("DownloadTaskUtils", "download request enqueued: $result")
            12 -> logDownloadError(result as FetchError)
        }
    }

    /** Logs a download request that failed with [error]. */
    fun logDownloadError(error: FetchError) {
        LogUtil.error("DownloadTaskUtils", "download request error: $error, code ${error.value}")
    }
}

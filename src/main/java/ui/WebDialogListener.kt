package ui

import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment

/**
 * A screen's hook on the room's centered web dialog (WebViewDialogFragment.listener): told when
 * the dialog's page starts loading ([start] true) and when it has loaded ([start] false).
 */
interface WebDialogListener {
    fun onWebViewStatusChanged(webViewDialog: WebViewDialogFragment, start: Boolean) {
    }
}

package com.telvilia.widget.widget.web

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client of a [BaseWebView]: passes title and progress on to its listener. [url] is the
 * page being loaded; a title that is only that URL (what WebView reports before the page's own
 * title is known) is not passed on.
 */
open class BaseWebChromeClient : WebChromeClient() {
    @JvmField
    var url: String? = null
    @JvmField
    var listener: BaseWebChromeListener? = null

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title != null && title == url) return
        listener?.onReceivedTitle(view, title)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.onProgressChanged(view, newProgress)
    }
}

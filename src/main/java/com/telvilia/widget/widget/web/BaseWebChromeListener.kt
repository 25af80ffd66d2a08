package com.telvilia.widget.widget.web

import android.webkit.WebView

/**
 * Page title and load progress of a [BaseWebView].
 */
interface BaseWebChromeListener {
    fun onReceivedTitle(view: WebView?, title: String?)

    fun onProgressChanged(view: WebView, progress: Int)
}

package com.telvilia.widget.widget.web

import android.webkit.WebView

/**
 * Handles a call that a page makes into the app; returns whether it was handled.
 */
interface VgoWebViewCallback {
    fun handleJsCall(type: String, paramsMap: LinkedHashMap<String, String>, view: WebView): Boolean
}

package com.telvilia.widget.widget.web

/**
 * Reports page analytics when a web page is closed.
 */
interface VgoWebViewAnalyticsCallback {
    fun reportPageClosed()
}

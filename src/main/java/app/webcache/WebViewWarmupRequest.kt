package app.webcache

import com.telvilia.widget.widget.web.BaseWebView

/** A web view to ready before use; [mode] is the WebSettings cache mode it gets (1: cache first). */
class WebViewWarmupRequest(val view: BaseWebView, val mode: Int)

package com.telvilia.widget.widget.web

import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * App-side actions that pages shown in a [BaseWebView] can ask for.
 */
interface WebViewCallbackGlobal {
    fun share(type: String?, code: String?, audioRoomSource: Boolean, fragment: Fragment, webView: BaseWebView?)

    fun saveImage(webView: BaseWebView?, name: String?, inviteCode: String?)

    fun showSvgaEffect(container: FrameLayout, url: String, extra: String?, effect: Int?)
}

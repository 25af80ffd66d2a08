/*
 * A WebView for the captcha page. It turns on JavaScript, skips the cache and fits the page to the
 * view width. Page-finished and error events pass through CaptchaWebViewClient to
 * onCaptchaWebViewListener.
 */
package com.telvilia.vgo.module.login.phone.captcha

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import com.telvilia.widget.widget.web.BaseWebView

@SuppressLint("SetJavaScriptEnabled")
class CaptchaWebView(context: Context, attrs: AttributeSet) : BaseWebView(context, attrs) {

    init {
        // In the layout editor's preview the settings are left alone; the client is set in both
        // cases.
        if (!this.isInEditMode) {
            this.settings.useWideViewPort = true
            this.settings.loadWithOverviewMode = true
            // With LOAD_NO_CACHE, each load fetches the captcha page again.
            this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            this.settings.javaScriptEnabled = true
        }

        webViewClient = CaptchaWebViewClient(this)
    }

    /**
     * While this is null, CaptchaWebViewClient drops page and error events.
     */
    var onCaptchaWebViewListener: OnCaptchaWebViewListener? = null

    interface OnCaptchaWebViewListener {
        fun onError(errorCode: Int?, url: String?, source: String, description: String?)

        fun onPageFinished(url: String?)
    }
}

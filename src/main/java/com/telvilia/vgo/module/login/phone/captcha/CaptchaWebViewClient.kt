/*
 * Passes CaptchaWebView's page events to that view's onCaptchaWebViewListener. Each kind of
 * failure becomes one onError call with a code, a URL, a source tag and a description, and
 * WebViewClient's default handling then runs. Every navigation is kept inside the same view.
 */
package com.telvilia.vgo.module.login.phone.captcha

import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class CaptchaWebViewClient(private val captchaWebView: CaptchaWebView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        captchaWebView.onCaptchaWebViewListener?.onPageFinished(url = url)
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // WebResourceError's code and description need API 23, so below that both are passed as
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            captchaWebView.onCaptchaWebViewListener?.run {
                onError(
                    errorCode = error?.errorCode,
                    url = request?.url?.toString() ?: captchaWebView.url,
                    "onReceivedError",
                    error?.description?.toString(),
                )
            }
        } else {
            captchaWebView.onCaptchaWebViewListener?.run {
                onError(
                    errorCode = null,
                    url = request?.url?.toString() ?: captchaWebView.url,
                    "onReceivedError",
                    null
                )
            }
        }

        super.onReceivedError(view, request, error)
    }

    /**
     * WebView calls this for an HTTP error on any resource the page loads, not just the main
     * document. The status code and reason phrase are passed on.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        captchaWebView.onCaptchaWebViewListener?.run {
            onError(
                errorCode = errorResponse?.statusCode,
                url = request?.url?.toString() ?: captchaWebView.url,
                "onReceivedHttpError",
                errorResponse?.reasonPhrase
            )
        }

        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * errorCode carries SslError.primaryError. The super call keeps WebViewClient's default
     * handling, which cancels the load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        captchaWebView.onCaptchaWebViewListener?.run {
            onError(
                errorCode = error?.primaryError,
                url = error?.url ?: captchaWebView.url,
                "onReceivedSslError",
                null
            )
        }

        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Returning true after loading the URL here keeps navigation in this view instead of handing
     * it to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        view.loadUrl(url ?: "")
        return true
    }
}

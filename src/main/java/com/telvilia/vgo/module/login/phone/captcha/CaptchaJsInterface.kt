/*
 * Declares the bridge method the captcha page calls to report its value.
 */
package com.telvilia.vgo.module.login.phone.captcha

import android.webkit.JavascriptInterface

interface CaptchaJsInterface {
    @JavascriptInterface
    fun captchaValueReport(value: String?)
}

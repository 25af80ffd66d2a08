package com.telvilia.vgo.module.login.phone.captcha

import app.log.LogUtil

/**
 * Follows the captcha page in the WebView: once it has loaded the slider is rendered, and a load
 * error resets the captcha so the listener can offer it again.
 */
class CaptchaPageListener(private val component: CaptchaH5Component) : CaptchaWebView.OnCaptchaWebViewListener {

    override fun onPageFinished(url: String?) {
        LogUtil.info("VgoLogin", "[CaptchaH5Component] onPageFinished. status:${component.status}")
        // Only a captcha that is not under way yet asks the page for the slider.
        if (component.status == CaptchaH5Component.STATUS_CAPTCHA_UN_INIT) {
            component.renderSlide()
        }
    }

    override fun onError(errorCode: Int?, url: String?, source: String, description: String?) {
        LogUtil.error("VgoLogin", "[CaptchaH5Component] $source. code:$errorCode, url:$url, description:$description")
        component.captchaTicket = null
        component.setStatus(CaptchaH5Component.STATUS_CAPTCHA_UN_INIT)
        component.listener?.onCaptchaReset()
    }
}

/*
 * Runs a slide captcha that a web page draws in a CaptchaWebView and tracks its progress in
 * status. attach loads the captcha URL and exposes this object to the page as captchaJsInterface.
 * It also observes the view lifecycle owner, whose ON_DESTROY destroys the WebView. renderSlide
 * sets WAIT_SLIDE and asks the page to draw the slide. The page's captchaValueReport stores the
 * ticket and sets CAPTCHA_COMPLETED, and setHaveSubmitted moves a used ticket to WAIT_LOGIN.
 * tryCaptchaOrShow and handleSendSmsClick choose what to do from the current status. The page
 * reports on a WebView background thread, so status and ticket are volatile and the listener is
 * called on the main thread.
 */
package com.telvilia.vgo.module.login.phone.captcha

import android.widget.EditText
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.base.BaseFragmentV1
import com.telvilia.vgo.R
import app.config.UrlConfig
import app.norrelor.StringValueCallback
import app.log.LogUtil
import app.threading.HandlerThreads
import app.util2.AppUtils

class CaptchaH5Component : LifecycleObserver {

    companion object {
        /**
         * 未初始化，或者重置了
         */
        const val STATUS_CAPTCHA_UN_INIT = 0

        /**
         * 滑块正在渲染
         */
        const val STATUS_RENDER = 1

        /**
         * 滑块正在等待用户完成
         */
        const val STATUS_WAIT_SLIDE = 2

        /**
         * 滑块完成，获取到ticket
         */
        const val STATUS_CAPTCHA_COMPLETED = 3

        /**
         * ticket已经用于请求验证码，还没有成功。
         */
        const val STATUS_WAIT_LOGIN = 4
    }

    var webView: CaptchaWebView? = null

    var listener: CaptchaH5ComponentListener? = null

    var pageTag: String? = null

    /**
     * This is set true on ON_CREATE and false on ON_DESTROY of the attached owner.
     */
    var lifecycleActive = false

    /**
     * The JS bridge thread writes this and the main thread reads it.
     */
    @Volatile
    var captchaTicket: String? = null

    /**
     * 0:未初始化，或者重置了
     * 1:滑块正在渲染
     * 2:滑块正在等待用户完成
     * 3:滑块完成，获取到ticket
     * 4:ticket已经用于请求验证码，还没有成功。
     */
    @JvmField
    @Volatile
    var status = STATUS_CAPTCHA_UN_INIT

    /**
     * attach installs this as the WebView's listener, so it receives the page-finished and
     * load-error events.
     */
    val webViewListener = CaptchaPageListener(this)

    fun attach(
        webView: CaptchaWebView,
        listener: CaptchaH5ComponentListener,
        viewLifecycleOwner: BaseFragmentV1<*>,
        bizScene: String?,
    ) {
        this.webView = webView

        webView.onCaptchaWebViewListener = webViewListener

        // addJavascriptInterface takes effect on the next page load, so it must come before
        // loadUrl for the page to see captchaJsInterface.
        webView.addJavascriptInterface(this, "captchaJsInterface")

        this.listener = listener

        webView.loadUrl(UrlConfig.cCaptchaUrl)

        viewLifecycleOwner.lifecycle.addObserver(this)

        this.pageTag = bizScene
    }

    /**
     * Before an SMS is sent: true once the slide captcha is completed. Otherwise it returns false
     * after asking for the number, telling that the captcha is still loading, or showing the slide.
     */
    fun tryCaptchaOrShow(context: Context, phoneInput: EditText): Boolean {
        // With a blank phone number the input gets focus and false is returned without looking at
        // the captcha.
        if (phoneInput.text.isNullOrBlank()) {
            phoneInput.requestFocus()
            return false
        }
        // For example, status 2 or 4 goes to renderSlide and ends at 2, so a ticket in WAIT_LOGIN
        // is not reused here and the slide is shown again.
        when (status) {
            STATUS_CAPTCHA_COMPLETED -> return true
            STATUS_CAPTCHA_UN_INIT, STATUS_RENDER ->
                AppUtils.postShortToastRes(R.string.all_server_request_realtime)
            else -> renderSlide()
        }
        LogUtil.info("VgoLogin", "[CaptchaH5Component] tryCaptchaOrShow. status:$status, page:${context.javaClass.simpleName}")
        return false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        this.lifecycleActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        LogUtil.info("VgoLogin", "[CaptchaH5Component] onDestroy")
        this.lifecycleActive = false

        val webView = this.webView
        webView?.destroy()
    }

    fun renderSlide() {
        LogUtil.info("CaptchaH5Component", "renderSlide. call js")
        // Status becomes WAIT_SLIDE before the JS call, so clicks while the slide is drawn get the
        // waiting-slide toast in handleSendSmsClick.
        setStatus(STATUS_WAIT_SLIDE)
        webView?.evaluateJavascript("javascript:renderSlide()", StringValueCallback())
    }

    /**
     * The page's JavaScript calls this on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun captchaValueReport(value: String?) {
        LogUtil.info("CaptchaH5Component", "captchaValueReport. value:$value")

        // The ticket is written before the volatile status, so a thread that sees
        // CAPTCHA_COMPLETED also sees this ticket.
        this.captchaTicket = value
        setStatus(STATUS_CAPTCHA_COMPLETED)

        // 主线程Handler，首次使用时创建
        val mainHandler: Handler = synchronized(HandlerThreads::class.java) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        // The listener is read when the posted task runs on the main thread, not at report time.
        mainHandler.post {
            listener?.onCaptchaValue(value!!)
        }
    }

    fun handleSendSmsClick(getLoginSms: (captchaTicket: String) -> Unit) {
        when (status) {
            STATUS_CAPTCHA_UN_INIT, STATUS_RENDER -> {
                AppUtils.postShortToastRes(R.string.all_server_request_realtime)
            }

            STATUS_WAIT_SLIDE -> {
                AppUtils.postShortToastRes(R.string.g_waitting_captcha_slide)
            }

            STATUS_CAPTCHA_COMPLETED -> {
                if (captchaTicket != null) {
                    // Only a completed ticket is passed to the SMS request; a null ticket is
                    // logged and nothing is sent.
                    getLoginSms.invoke(captchaTicket!!)
                } else {
                    LogUtil.error("VgoLogin", "[CaptchaH5Component]  handleSendSmsClick captchaTicket is null when click")
                }
            }

            STATUS_WAIT_LOGIN -> {
                LogUtil.info("VgoLogin", "[CaptchaH5Component] callGetCaptchaValue. call js")
                // In WAIT_LOGIN the page is asked to run callGetCaptchaValue(). A value it reports
                // through captchaValueReport puts status back to CAPTCHA_COMPLETED.
                webView?.evaluateJavascript(
                    "javascript:callGetCaptchaValue()",
                    StringValueCallback()
                )
            }
        }
    }

    fun setHaveSubmitted() {
        LogUtil.info("VgoLogin", "[CaptchaH5Component] setHaveSubmitted. status now:$status")
        // Only CAPTCHA_COMPLETED moves to WAIT_LOGIN; from any other status the call is logged and
        // status stays the same.
        if (status == STATUS_CAPTCHA_COMPLETED) {
            setStatus(STATUS_WAIT_LOGIN)
        } else {
            LogUtil.error(
                "VgoLogin",
                "[CaptchaH5Component] setHaveSubmitted. but status is not STATUS_CAPTCHA_COMPLETED:$STATUS_CAPTCHA_COMPLETED"
            )
        }
    }

    fun setStatus(newStatus: Int) {
        // Setting the same value does nothing, so only real transitions are logged.
        if (this.status != newStatus) {
            LogUtil.info("VgoLogin", "[CaptchaH5Component] status changed, from ${this.status} to $newStatus")
            this.status = newStatus
        }
    }

    /**
     * onCaptchaValue is called on the main thread with the ticket the page reported.
     */
    interface CaptchaH5ComponentListener {
        fun onCaptchaReset()

        fun onCaptchaValue(value: String)
    }
}

/*
 * Hosts an H5 page in the layout's WebView. onViewCreated reads the fragment arguments "url" and
 * "domStorageEnabled", wires the chrome, SVGA, save-image and pass-param callbacks, loads the URL,
 * hides the top bar when the URL carries fullscreen=1, and exposes the fragment itself to page
 * script as "AndroidInterface" so the page can call getAppTheme and handleBackPress. The
 * pass-param callback is held only between onResume and onPause. onDestroyView unregisters the
 * bridge and releases the WebView while the binding still exists. saveImageHandler must be
 * assigned before onViewCreated, because it is only handed to the WebView there. applyInsets
 * offsets the back icon and, in fullscreen, pads the content frame.
 */
package app.webcache

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import app.adapter.SwitchedFunction2
import app.binding.ActivityWebBinding
import app.chatroom.calculator.TaggedCallback
import app.photowall.PhotoWallRawLineComponent
import app.coroutine3.SaveImageHandler
import config.ChatRoomUiConfig
import app.log.LogUtil
import app.music.ClickDispatcher
import app.rennefen.MenuClickListener
import app.room.state.ResetTask
import app.ui.base.BaseFragmentV1
import app.ui.bridge.AnimatorCallbackAdapter
import app.ui.dialog.SvgaLoadCallback
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.web.AndroidInterface
import com.telvilia.widget.widget.web.BaseWebView

/**
 * 承载 H5 页面的 WebView Fragment。
 *
 * 负责顶栏显隐、标题/主题回调、SVGA 特效播放、图片保存等与 H5 的交互。
 */
class BaseWebFragment : BaseFragmentV1<ActivityWebBinding>(), AndroidInterface.HandleBackPress, AndroidInterface.GetAppTheme {

    /** 图片保存处理器 */
    var saveImageHandler: SaveImageHandler? = null

    // ─────────────────────────────────────────────────────
    // WebView 与 H5 回调杂项
    // ─────────────────────────────────────────────────────

    val bridgeHelper = ShareParamStore(0)

    /** Whether the page asked for the back button, from the parameters it passes (SwitchedFunction2 kind 8). */
    val backButtonObserver = BackButtonObserver()

    // ─────────────────────────────────────────────────────
    // Fragment 生命周期
    // ─────────────────────────────────────────────────────

    /** 判断当前 URL 是否带有 fullscreen=1 参数，用于全屏模式控制 */
    val isFullscreen: Boolean
        get() {
            // The URL is read from the arguments on every access, so the result follows the
            // current arguments; missing arguments or a missing url give false.
            val url = arguments?.getString("url")
            val encodedUrl = url?.replace("#", "%23")
            val uri = encodedUrl?.toUri()
            val value = uri?.getQueryParameter("fullscreen")?.toIntOrNull()
            // A value that does not parse as an Int, such as "true", or that parses to any number
            // other than 1 gives false.
            return value == 1
        }

    /**
     * 设置顶栏标题。
     */
    fun setPageTitle(title: String) {
        LogUtil.debug("BaseWebFragment", "setTitle:$title")
        binding?.let { VgoTopBar.setTitleText(it.topBar, title) }
    }

    override fun onPause() {
        super.onPause()
        // This report runs on every pause, not only when the page is finally closed.
        ChatRoomUiConfig.analyticsCallback.reportPageClosed()
        binding?.webView?.setOnPassParam(null)
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.setOnPassParam { uri, webView -> SwitchedFunction2(8, this).invoke(uri, webView) }
    }

    override fun onDestroyView() {
        // The bridge is removed and the WebView released before super.onDestroyView, while
        // binding still returns the view.
        binding?.webView?.let { webView ->
            // 解绑 JS 桥接接口，防止已销毁的 WebView 被持有
            webView.removeJavascriptInterface("AndroidInterface")
            webView.release()
        }
        super.onDestroyView()
    }

    // ─────────────────────────────────────────────────────
    // 初始化
    // ─────────────────────────────────────────────────────

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityWebBinding {
        return ActivityWebBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, all of the setup below is skipped, including loading the URL and
        // adding the JS bridge.
        val binder = binding ?: return
        binder.webView.setBackgroundColor(Color.TRANSPARENT)
        binder.webView.setRestoreBackground(true)

        // 加载进度/标题回调
        binder.webView.setWebChromeListener(TaggedCallback(25, this))
        arguments?.let {
            // getBoolean returns false when the key is absent, so DOM storage stays off unless the
            // caller passes true.
            val domStorageEnabled = it.getBoolean("domStorageEnabled")
            binder.webView.settings.domStorageEnabled = domStorageEnabled
        }
        binder.webView.setPlaySvgaHandler(SvgaLoadCallback(binder, 1))

        // H5 主动回调及特效处理
        saveImageHandler?.let { binder.webView.setSaveImageHandler(it) }
        // onPause clears this handler again, and onResume sets it back.
        binder.webView.setOnPassParam { uri, webView -> SwitchedFunction2(8, this).invoke(uri, webView) }

        // 返回图标与顶栏自定义区域的点击事件
        binder.icon.setOnClickListener { ResetTask(13, this).run() }
        val containerCustomView = binder.topBar.containerCustomView
        val customViewClick = TaggedCallback(2, binder)
        containerCustomView.setOnClickListener(MenuClickListener(PhotoWallRawLineComponent(6, 0), 5, customViewClick))

        // 加载 H5 页面 URL
        arguments?.getString("url")?.let { url ->
            binder.webView.loadUrl(url)
        }
        // 区分是否全屏，是否创建topbar
        binding?.topBar?.isVisible = !isFullscreen
        // 注入 JS 桥接对象
        binder.webView.addJavascriptInterface(this, "AndroidInterface")
    }

    /**
     * 供 H5 查询 App 主题。
     *
     * @return 深色模式下返回 "dark"，否则返回 null
     */
    @JavascriptInterface
    override fun getAppTheme(): String? {
        // When the fragment has no context, the page gets null, the same answer it gets in light
        // mode.
        val resources = context?.resources ?: return null
        // The mask isolates the night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // yield null.
        return if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "dark" else null
    }

    /**
     * 处理返回事件，由 H5 通过 JS 桥接调用。
     *
     * 将返回处理投递到 WebView 所在的主线程执行。
     */
    @JavascriptInterface
    override fun handleBackPress() {
        val webView = binding?.webView ?: return
        // With no binding, for example after the view is destroyed, the call from the page is
        // silently ignored.
        webView.post(ResetTask(13, this))
    }

    // ─────────────────────────────────────────────────────
    // BaseFragmentV1 重写
    // ─────────────────────────────────────────────────────

    override fun getTopBarView(): View? = binding?.topBar

    override fun applyInsets(topInset: Int, bottomInset: Int) {
        super.applyInsets(topInset, bottomInset)
        // 覆盖图标顶部偏移
        val binder = binding ?: return
        binder.icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The icon's top margin follows the inset in both fullscreen and normal mode.
            topMargin = topInset
        }
        // In fullscreen the top bar is hidden, so the content frame takes the top inset as padding
        // itself; otherwise no padding is set here.
        if(isFullscreen){
            val contentFrame = binding?.contentFrame ?: return
            contentFrame.updatePaddingRelative(top = topInset)
        }
    }
}

/*
 * A dialog fragment loads the "url" argument into a web view and sets an inner container's width
 * to a fraction of screen width. It then wires the web view's callbacks, tag and click actions
 * back to this fragment. Width and height ratios of 1.0 are handed to BaseDialogFragment through
 * getWidthRatio and getHeightRatio. show() first tries the URL as an in-app link and skips showing
 * the dialog when the link is handled. On view teardown, the JavaScript bridge is removed and the
 * web view released before the base class runs its own teardown.
 */
package com.telvilia.selmeria.module.room.component.webdialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.media3.container.k_2
import androidx.viewbinding.ViewBinding
import app.util2.AppUtils
import app.ui.dialog.SvgaLoadCallback as PlaySvgaHandler
import app.deeplink.DeepLinkHelper
import app.ui.base.BaseDialogFragment
import app.log.LogUtil
import app.utils2.getScreenWidth
import ui.WebDialogListener
import app.ui.binding.SvgaWebBinding as WebViewDialogBinding
import app.view.setOnSafeClickListener
import webcallback.WebViewCallbackAction
import webdialogaction.WebDialogClickAction
import app.webcache.WebBrowseLauncher

class WebViewDialogFragment : BaseDialogFragment<WebViewDialogBinding>() {
    var listener: WebDialogListener? = null
    private val defaultWidthPercent: Float? = 1.0f
    /**
     * This reuses the width value, so both ratios are 1.0.
     */
    private val defaultHeightPercent: Float? = defaultWidthPercent

    override fun getWidthRatio(): Float? {
        return defaultWidthPercent
    }

    override fun getHeightRatio(): Float? {
        return defaultHeightPercent
    }

    override fun onDestroyView() {
        binding?.let {
            // Unregisters the "AndroidInterface" bridge before the web view is released and before
            // super.onDestroyView runs.
            it.webView.removeJavascriptInterface("AndroidInterface")
            it.webView.release()
        }
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewDialogBinding {

        return WebViewDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("url")?.let {
            if (it.isNotEmpty()) {
                LogUtil.info("WebViewDialogFragment", "loadUrl url:$it")
                binding?.webView?.loadUrl(it)
            }
        }

        binding?.apply {
            root.setOnSafeClickListener(WebDialogClickAction(this@WebViewDialogFragment, 0))
            // Falls back to 0.8 when the key or the arguments are missing; for example, a
            // 1080px-wide screen gives an 864px-wide container.
            val widthPercent = arguments
                ?.getFloat("container_width_percent", 0.8f)
                ?: 0.8f
            val layoutParams = container.layoutParams
            layoutParams.width = (root.context.getScreenWidth() * widthPercent).toInt()
            // Reassigning layoutParams makes the container request a new layout, so the new width
            // takes effect.
            container.layoutParams = layoutParams

            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.tag = this@WebViewDialogFragment
            webView.setVgoWebViewCallback(WebViewCallbackAction(2, this@WebViewDialogFragment))
            webView.setWebChromeListener(k_2(this@WebViewDialogFragment, 26, this))
            webView.setPlaySvgaHandler(PlaySvgaHandler(this, 3))

            // The close button is shown and wired to action 1 only when "showCloseBtn" is true.
            if (arguments?.getBoolean("showCloseBtn") == true) {
                closeButton.isVisible = true
                closeButton.setOnSafeClickListener(WebDialogClickAction(this@WebViewDialogFragment, 1))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 处理自定义链接调起
        arguments?.getString("url")?.let {
            // Needs a non-empty URL and an active tracker; a handled link returns before
            // super.show, so no dialog is shown and no transaction runs.
            if (it.isNotEmpty() && WebBrowseLauncher.tracker != null && DeepLinkHelper.handleAppLink(
                    AppUtils.appContext, it
                )
            ) {
                return
            }
        }
        super.show(manager, tag)
    }

    /**
     * Declares no members.
     */
    interface OnDismissListener
}

/*
 * Implements the web view's global callbacks: a share dialog with click analytics, saving an image
 * whose data is fetched through JavaScript, and playing SVGA effects over a container. Effect
 * views are found by tag or created once and then reused, and the three reference one another
 * through Ref holders so each listener or close button reaches views added later in the same call.
 */
package app.web.share

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.profile.adapters.TaskFunction0
import app.treasurebox2.ViewActionHandler
import app.ui.dispatch2.EventDispatcher
import app.log.LogUtil
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.vgo.common.web.widget.SvgaDialogView
import com.telvilia.widget.widget.web.BaseWebView
import com.telvilia.widget.widget.web.WebViewCallbackGlobal
import kotlin.jvm.internal.Ref
import mp4player.SvgaOverlayView
import app.ui.dispatch3.AnalyticsEvent
import app.chatroom2.ForegroundStopper
import app.view.ViewUtils

class WebViewCallbackImpl : WebViewCallbackGlobal {

    override fun share(type: String?, code: String?, audioRoomSource: Boolean, fragment: Fragment, webView: BaseWebView?) {
        // The dialog is shown only while the fragment is attached and its manager hasn't saved
        // state; the analytics event below is reported in either case.
        if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
            val dialog = ForegroundStopper.run { fragment.parentFragmentManager.showShareDialog(null, regionCode = type) }
            dialog.onShareFinished = { TaskFunction0(webView, type, code, 8)() }
            dialog.customButtonClickListener = ShareRoomButtonListener(type, code, audioRoomSource, fragment, webView)
        }
        AnalyticsEvent("r_region_activity_share_click", 7).apply {
            putString("type", if (audioRoomSource) "2" else "1")
            // The region type wins over the code, e.g. type null and code "A1" reports "A1"; both
            // null report an empty string.
            putString("code", type ?: code ?: "")
            report()
        }
    }

    override fun saveImage(webView: BaseWebView?, name: String?, inviteCode: String?) {
        // Nothing happens without a web view; the JavaScript result goes to the callback with a
        // null name or invite code turned into an empty string.
        webView?.evaluateJavascript("javascript:getImageData()", WebViewImageSaveCallback(webView, name.orEmpty(), inviteCode.orEmpty()))
    }

    override fun showSvgaEffect(container: FrameLayout, url: String, extra: String?, effect: Int?) {
        val netHolder = Ref.ObjectRef<SvgaNetView?>()
        // Each effect view is looked up among the container's direct children by class and the
        // shared tag, which the views created below also receive.
        val netView = container.children.firstOrNull { it is SvgaNetView && it.tag == "webSvgaView" } as? SvgaNetView
        netHolder.element = netView
        // An SVGA still playing in the plain view turns the whole request into a no-op; the dialog
        // playing doesn't block it.
        if (netView != null && netView.isAnimating) {
            LogUtil.info("WebViewCallbackImpl", "is play svga return")
            return
        }
        val dialogHolder = Ref.ObjectRef<SvgaDialogView?>()
        dialogHolder.element = container.children.firstOrNull {
            it is SvgaDialogView && it.tag == "webSvgaView"
        } as? SvgaDialogView
        val overlayHolder = Ref.ObjectRef<SvgaOverlayView?>()
        overlayHolder.element = container.children.firstOrNull {
            it is SvgaOverlayView && it.tag == "webSvgaView"
        } as? SvgaOverlayView
        if (netHolder.element == null) {
            val newView = SvgaNetView(container.context).apply {
                tag = "webSvgaView"
                setLoops(1)
                // The dialog holder may still be empty here and is filled further down, which
                // works because the listener reads the holder on each callback.
                setAnimListener(SvgaAnimationListener(this, dialogHolder, overlayHolder, 0))
            }
            container.addView(newView)
            netHolder.element = newView
        }
        if (dialogHolder.element == null) {
            val newDialog = SvgaDialogView(container.context).apply {
                tag = "webSvgaView"
                visibility = View.GONE
                // The dialog's listener gets the net holder in its dialog slot, already filled
                // above.
                setListener(SvgaAnimationListener(this, netHolder, overlayHolder, 1))
                ViewUtils.setOnSafeClickListener(getCloseBtn(), EventDispatcher(2, this))
            }
            // Dialog and overlay fill the container and start hidden until an effect or a listener
            // shows them.
            container.addView(newDialog, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            dialogHolder.element = newDialog
        }
        if (overlayHolder.element == null) {
            val newOverlay = SvgaOverlayView(container.context).apply {
                visibility = View.GONE
                tag = "webSvgaView"
                ViewUtils.setOnSafeClickListener(closeBtn, ViewActionHandler(netHolder, 10, this))
            }
            container.addView(newOverlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlayHolder.element = newOverlay
        }
        // 4 shows the dialog with its chat bubble, 1 plays inside the dialog, anything else plays in the plain view
        when (effect) {
            4 -> {
                val dialog = dialogHolder.element!!
                dialog.visibility = View.VISIBLE
                dialog.setChatBubble(url, extra)
            }
            1 -> {
                // Effect 1 clears the dialog's bubble views and plays the URL in its SVGA view
                // without changing the dialog's visibility; a null effect falls to the plain view.
                val binding = dialogHolder.element!!.binding
                (binding.secondView as DynamicChatBubbleView).clearViews()
                (binding.fourthView as SvgaNetView).playSvga(url)
            }
            else -> (netHolder.element as SvgaNetView).playSvga(url)
        }
    }
}

/*
 * A bottom-sheet fragment loads the "url" argument into a web view, stretches the sheet to full
 * height and can size the web view to a fraction of screen height. All behaviour comes from the
 * arguments bundle written by WebDialogLauncher: "url", "height_percent", "touchOutsideCancelable"
 * and "is_room_game". With "is_room_game" set, it observes the view model's joined-room data and
 * shows a corner image in onStart. On dismiss it then clears the room's game-view flag, refreshes
 * room state, calls the page's close script and reports the play-game behaviour. When
 * outside-cancel is turned off, taps outside go to outsideTouchListener, and a back-press callback
 * is registered; destroying the fragment reports a page-closed event.
 */
package com.telvilia.selmeria.module.room.component.webdialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import report.RoomBehaviorType
import report.ReportInRoomBehaviorHelper
import app.ui.dialog.BaseBindingFragment
import app.ui.dialog.SvgaLoadCallback as PlaySvgaHandler
import app.home.actions.ViewClickHandler as CornerClickAction
import com.telvilia.selmeria.R
import config.ChatRoomUiConfig
import app.log.LogUtil
import app.adapter3.FunctionObserver
import roomstate.RoomState
import app.utils2.getScreenHeight
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.WebViewFrameBinding
import app.view.setOnSafeClickListener
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.telvilia.selmeria.module.room.component.webdialog.BottomWebDialogAction as ProfileCompletingDataSource

class BottomWebViewDialogFragment : BaseBindingFragment<WebViewFrameBinding>() {
    /**
     * Filled from the "url" argument in onViewCreated; if it is null or empty, nothing is loaded.
     */
    var url: String? = null
    private val viewModel by activityViewModels<ChatRoomBaseViewModel>()

    /**
     * Not stored in the arguments bundle, so a recreated fragment starts with null here.
     */
    var outsideTouchListener: OnTouchOutsideListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewFrameBinding {
        return WebViewFrameBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url = arguments?.getString("url")
        url?.let {
            if (it.isNotEmpty()) {
                LogUtil.info("BottomWebViewDialogFragment", "loadUrl url:$it")
                binding?.webView?.loadUrl(it)
            }
        }
        // Observing once per view with the view lifecycle as owner keeps a single observer.
        if (arguments?.getBoolean("is_room_game") == true) {
            viewModel.hasJoinedRoomData.observe(viewLifecycleOwner, FunctionObserver(ProfileCompletingDataSource(this, 1)))
        }

        // Only when the dialog is a BottomSheetDialog and its design_bottom_sheet view exists is
        // the sheet container forced to MATCH_PARENT height.
        binding?.apply {
            (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                }
            root.setOnSafeClickListener(ProfileCompletingDataSource(this@BottomWebViewDialogFragment, 0))
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.tag = this@BottomWebViewDialogFragment
            webView.setPlaySvgaHandler(PlaySvgaHandler(this, 2))
        }
        LogUtil.info("BottomWebViewDialogFragment", "onCreateDialog url:$url")
        // A missing key gives -1f, which fails the check and leaves the height alone; for example,
        // 0.7 on a 2000px-tall screen sets the web view height to 1400.
        val heightPercent: Float? = arguments?.getFloat("height_percent", -1f)
        if (heightPercent != null && heightPercent >= 0f && heightPercent > 0f) {
            binding?.apply {
                val layoutParams = webView.layoutParams
                layoutParams.height =
                    (root.context.getScreenHeight() * heightPercent).toInt()
            }
        }
        dialog?.apply {
            // The key defaults to true, so only an explicit false turns off outside-cancel;
            // WebDialogLauncher writes false only when it is given a listener.
            if (arguments?.getBoolean("touchOutsideCancelable", true) == false) {
                setCanceledOnTouchOutside(false)
                window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnSafeClickListener {
                    // onTouchOutside returns Unit, so the safe call is non-null whenever a
                    // listener exists; dismiss runs only when no listener is set.
                    outsideTouchListener?.onTouchOutside(this@apply) ?: dismiss()
                }
                // The back-press callback is tied to viewLifecycleOwner, so it is removed when the
                // view is destroyed.
                if (this is ComponentDialog) {
                    onBackPressedDispatcher.addCallback(
                        viewLifecycleOwner,
                        ChatRoomListener(this@BottomWebViewDialogFragment, this)
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The corner image is made visible and clickable only for room games; in other cases it
        // keeps its layout state.
        if (arguments?.getBoolean("is_room_game") == true) {
            binding?.apply {
                imageView.isVisible = true
                imageView.setOnSafeClickListener(CornerClickAction(16))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (arguments?.getBoolean("is_room_game") == true) {
            val roomInfo = RoomState.roomStore.roomState
            // false is posted only if the flag was set, which avoids a redundant LiveData
            // emission; refresh runs either way.
            if (roomInfo.gameViewShown) {
                roomInfo.gameViewShown = false
                roomInfo.gameViewShownLiveData.postValue(false)
            }
            roomInfo.refresh()
            // This lets the page run its close handler; if the binding is already null, the script
            // is skipped.
            binding?.webView?.evaluateJavascript("javascript:handleClose()", null)
            val behaviorType = RoomBehaviorType.PlayGame
            // The play-game behaviour is marked with status 0 before it is reported on close.
            behaviorType.status = 0
            ReportInRoomBehaviorHelper.report(behaviorType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy, so it fires once per fragment instance, not on each view
        // teardown.
        ChatRoomUiConfig.analyticsCallback.reportPageClosed()
    }

    /**
     * Callers implement this to handle outside taps themselves; it receives the dialog so it can
     * dismiss it or keep it open.
     */
    interface OnTouchOutsideListener {
        fun onTouchOutside(dialog: Dialog)
    }
}

package com.telvilia.selmeria.module.room.component.webdialog

import android.app.Dialog
import androidx.activity.OnBackPressedCallback

/**
 * Back on a room game's web sheet that outside taps may not close: the screen's outside-touch
 * listener decides (it may ask before closing); without one the sheet closes.
 */
class ChatRoomListener(
    private val fragment: BottomWebViewDialogFragment,
    private val dialog: Dialog,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val listener = fragment.outsideTouchListener
        if (listener != null) {
            listener.onTouchOutside(dialog)
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }
}

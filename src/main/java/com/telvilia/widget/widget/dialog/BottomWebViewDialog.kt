package com.telvilia.widget.widget.dialog

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose height is a share of the screen height ([heightState]); a page can switch it
 * between the half (0.7) and the full height, and [updateDialogHeight] applies the share to the
 * sheet that is shown.
 */
open class BottomWebViewDialog : BottomSheetDialogFragment() {

    /** The sheet's height as a share of the screen height; null leaves the sheet's own height. */
    class HeightState(var ratio: Float? = null)

    val heightState = HeightState()

    /** Whether the page asked for the back button, from the parameters it passes. */
    val backButtonObserver = app.webcache.BackButtonObserver()

    /** The page's binding while its view exists; its icon is the back button. */
    var fragmentBinding: app.binding.ActivityWebBinding? = null

    /** Sizes the sheet of [dialog] to the current share of the screen height. */
    fun updateDialogHeight(dialog: Dialog) {
        val ratio = heightState.ratio ?: return
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val height = (dialog.context.resources.displayMetrics.heightPixels * ratio).toInt()
        val params = sheet.layoutParams
        params.height = height
        sheet.layoutParams = params
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = height
    }
}

package app.room.bottom

import android.content.Context
import android.view.View
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/*
 * Bridges to QMUI's check-box message dialog builder under the names the room bottom bar's mic
 * dialog uses (BottomOperateClickHandler); each reaches the builder's public API.
 */

/** Whether the dialog's check box is ticked. */
internal var QMUIDialog.CheckBoxMessageDialogBuilder.n: Boolean
    get() = isChecked
    set(value) {
        setChecked(value)
    }

/** The dialog's message; the text shown once the dialog is built. */
internal var QMUIDialog.CheckBoxMessageDialogBuilder.m: String?
    get() = textView?.text?.toString()
    set(value) {
        setMessage(value)
    }

/** The message text view, which shows the check state; null until the dialog is built. */
internal val QMUIDialog.CheckBoxMessageDialogBuilder.o: View?
    get() = textView

/** The context the dialog is built in. */
internal val QMUIDialog.CheckBoxMessageDialogBuilder.a: Context
    get() = baseContext

/** Sets the title from a string resource. */
internal fun QMUIDialog.CheckBoxMessageDialogBuilder.i(titleRes: Int) {
    setTitle(titleRes)
}

/** Adds an action button: its text, its style ([prop]) and what a tap does. */
internal fun QMUIDialog.CheckBoxMessageDialogBuilder.a(
    textRes: Int,
    prop: Int,
    listener: QMUIDialogAction.ActionListener
) {
    // (icon, text, style, listener): with no icon, as addAction(text, listener) would read the
    // style as the text.
    addAction(0, textRes, prop, listener)
}

/** Builds the dialog. */
internal fun QMUIDialog.CheckBoxMessageDialogBuilder.c(): QMUIDialog = create()

/*
 * Shows QMUIDialog message dialogs and guarded DialogFragments. The resource-id variants resolve
 * the message string and delegate to the String variants. Those build a message dialog, attach an
 * OK action and an optional Cancel action, and show it at once. Each action's click goes through a
 * DialogOkListener or a DispatchListener created with a fixed integer tag, and the caller's lambda
 * is passed as the callback where one is given.
 */
package app.ui2

import chat.DialogOkListener
import android.content.Context
import android.content.DialogInterface
import app.listeners.DispatchListener
import color.ColorUtil
import app.log.LogUtil
import app.util2.AppUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

object DialogHelper {
    /**
     * Passes true for showCancel, so a Cancel action is added as well, with no cancel callback.
     */
    fun showOkDialog(context: Context, messageRes: Int, onOkClick: () -> Unit): QMUIDialog =
        showMessageDialog(context, context.resources.getString(messageRes), onOkClick, true, null)

    @JvmStatic
    fun showOkCancelDialog(context: Context, messageRes: Int, onOkClick: () -> Unit, onCancelClick: (() -> Unit)?): QMUIDialog =
        showMessageDialog(context, context.resources.getString(messageRes), onOkClick, true, onCancelClick)

    /** Shows [dialog] over [host], unless the host is gone or has saved its state. */
    @JvmStatic
    fun showDialog(dialog: androidx.fragment.app.DialogFragment, host: androidx.fragment.app.Fragment) {
        // A fragment that is not added has no usable child fragment manager, so the dialog is
        // dropped.
        if (!host.isAdded) return
        val manager = host.childFragmentManager
        // Showing after the state is saved would throw IllegalStateException from the fragment
        // transaction, so the dialog is skipped instead.
        if (!manager.isStateSaved) {
            dialog.show(manager, null)
        }
    }

    @JvmStatic
    fun showMessageDialog(context: Context, msg: String, onOkClick: () -> Any?, showCancel: Boolean, onCancelClick: (() -> Any?)?): QMUIDialog {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        // Cancel is added before OK, so it comes first in the action list; its callback may be
        // null.
        if (showCancel) {
            builder.addAction(0, 2131886419, 2, DialogOkListener(2, onCancelClick))
        }
        builder.setMessage(msg)
        builder.addAction(0, 2131886504, 0, DialogOkListener(7, onOkClick))
        // The dialog is returned already showing, so callers can keep it and dismiss it later.
        return builder.create().apply { show() }
    }
    @JvmStatic
    fun showMessageDialogFromRes(context: Context, messageRes: Int, listener: DialogInterface.OnDismissListener?, showCancel: Boolean, onOkClick: () -> Any?) {
        // The message is resolved through the application context, not through the context that
        // was passed in.
        showMessageDialogOnlyOk(context, AppUtils.appContext.getString(messageRes), listener, showCancel, onOkClick)
    }
    @JvmStatic
    fun showMessageDialogOnlyOk(ctx: Context, msg: String, listener: DialogInterface.OnDismissListener? = null, showCancel: Boolean = false, onOkClick: () -> Any?) {
        val builder = QMUIDialog.MessageDialogBuilder(ctx)
        // Here showCancel adds no button; it only makes the dialog non-cancelable. Touching
        // outside is turned off either way.
        if (showCancel) {
            builder.setCancelable(false)
            builder.setCanceledOnTouchOutside(false)
        }
        builder.setSkinManager(ColorUtil.skinManager(ctx))
        builder.setMessage(msg)
        builder.setCanceledOnTouchOutside(false)
        builder.addAction(0, 2131886504, 0, DialogOkListener(10, onOkClick))
        // Any exception while creating or showing the dialog is logged and swallowed, so the
        // caller gets neither a dialog nor an error.
        try {
            builder.create().apply {
                setOnDismissListener(listener)
                show()
            }
        } catch (e: Exception) {
            LogUtil.error("DialogHelper", "showMsgDialogOnlyOk failed: $e")
        }
    }
    /** A titled message dialog; [okTextRes] 0 keeps the default OK text. */
    @JvmStatic
    fun showMessageDialog(context: Context, title: String, msg: String, showCancel: Boolean, okTextRes: Int, onOkClick: () -> Any?) =
        showTitledDialog(context, title, msg, showCancel, if (okTextRes == 0) 2131886504 else okTextRes, onOkClick)

    @JvmStatic
    fun showTitledDialog(context: Context, title: String, msg: String, showCancel: Boolean = true,
                         okTextRes: Int = 2131886504, onOkClick: () -> Any?) {
        val builder = QMUIDialog.MessageDialogBuilder(context)
        builder.setTitle(title)
        // The Cancel action takes no caller callback; its click goes to a DispatchListener with
        // tag 10.
        if (showCancel) builder.addAction(0, 2131886419, 2, DispatchListener(10))
        builder.setMessage(msg)
        builder.addAction(0, okTextRes, 0, DialogOkListener(11, onOkClick))
        builder.create().show()
    }
}

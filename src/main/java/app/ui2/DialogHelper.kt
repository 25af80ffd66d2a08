package app.ui2

import chat.DialogFooter
import android.content.Context
import android.content.DialogInterface
import app.listeners.DispatchListener
import app.util.ColorUtil
import app.log.LogUtil
import app.util2.AppUtils
import com.qmuiteam.qmui.widget.dialog.v_2
import com.qmuiteam.qmui.widget.dialog.w_2

object DialogHelper {
    /**
     * Shows a cancel button too, since showCancel is passed as true.
     */
    fun showOkDialog(context: Context, messageRes: Int, onOkClick: () -> Unit): w_2 =
        showMessageDialog(context, context.resources.getString(messageRes), onOkClick, true, null)

    @JvmStatic
    fun showOkCancelDialog(context: Context, messageRes: Int, onOkClick: () -> Unit, onCancelClick: (() -> Unit)?): w_2 =
        showMessageDialog(context, context.resources.getString(messageRes), onOkClick, true, onCancelClick)

    @JvmStatic
    fun showMessageDialog(context: Context, msg: String, onOkClick: () -> Unit, showCancel: Boolean, onCancelClick: (() -> Unit)?): w_2 {
        val builder = v_2(context)
        if (showCancel) {
            // Cancel is added before the OK action, so it comes first in the action row.
            builder.a(2131886419, 2, DialogFooter(2, onCancelClick))
        }
        builder.m = msg
        builder.a(2131886504, 0, DialogFooter(7, onOkClick))
        // The dialog is shown before it is returned, so callers get it already visible.
        return builder.c().apply { show() }
    }
    @JvmStatic
    fun showMessageDialogFromRes(context: Context, messageRes: Int, listener: DialogInterface.OnDismissListener?, showCancel: Boolean, onOkClick: () -> Unit) {
        // The message is resolved through the application context, not the context passed in.
        showMessageDialogOnlyOk(context, AppUtils.appContext.getString(messageRes), listener, showCancel, onOkClick)
    }
    @JvmStatic
    fun showMessageDialogOnlyOk(ctx: Context, msg: String, listener: DialogInterface.OnDismissListener? = null, showCancel: Boolean = false, onOkClick: () -> Unit) {
        val builder = v_2(ctx)
        // When showCancel is set only the two builder flags change; no cancel button is added.
        if (showCancel) {
            builder.d = false
            builder.e = false
        }
        builder.k = ColorUtil.dialogSkin(ctx)
        builder.m = msg
        builder.e = false
        builder.a(2131886504, 0, DialogFooter(10, onOkClick))
        // Any exception from building or showing the dialog is logged, not rethrown, so the caller
        // receives no signal of failure.
        try {
            builder.c().apply {
                setOnDismissListener(listener)
                show()
            }
        } catch (e: Exception) {
            LogUtil.error("DialogHelper", "showMsgDialogOnlyOk failed: $e")
        }
    }
    @JvmStatic
    fun showTitledDialog(context: Context, title: String, msg: String, showCancel: Boolean = true,
                         okTextRes: Int = 2131886504, onOkClick: () -> Unit) {
        val builder = v_2(context)
        builder.j(title)
        // The cancel action uses a fixed listener and cannot run caller code.
        if (showCancel) builder.a(2131886419, 2, DispatchListener(10))
        builder.m = msg
        builder.a(okTextRes, 0, DialogFooter(11, onOkClick))
        builder.c().show()
    }
}

/*
 * Top-level relation helpers. openRelationShip starts RelationShipActivity with the extras that
 * RelationFragment reads back. handleResult maps specific error codes to toasts, analytics events
 * or the no-slot dialog, and sends every other code to the generic error handler. showNoSlotDialog
 * chooses its message from two flags and builds a two-action QMUI dialog on the current activity;
 * its confirm action receives the same flags and the optional callback.
 */
package app.relation2

import analytics.Analytics
import app.util4.ErrorHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.friend.list.NoSlotDialogConfirmListener
import app.music.select.ClickHandler
import app.net.error.ErrorResult
import app.ui2.SwitchingCallback
import app.util2.AppUtils
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.relation.RelationShipActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.listeners.ListenerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ClassName : RelationHelper
 * Description : 系统情侣相关
 **/

fun openRelationShip(
    context: Context,
    jumpIndex: Int = 0,
    action: String? = null,
) {
    context.startActivity(
        Intent(context, RelationShipActivity::class.java).apply {
            putExtra("jumpIndex", jumpIndex)
            // A null action is stored as a null String extra, so getString returns null and no
            // rules dialog opens.
            putExtra("action", action)
        }
    )
}

/**
 * 处理情侣申请相关错误
 */
fun handleResult(result: ErrorResult, callback: SimpleResultCallback) {
    // Only the listed codes get special handling. Any other code is logged with a "confirm" tag
    // and shown through the generic toast.
    when (result.code()) {
        30068 -> {
            AppUtils.postShortToastRes(2131888497)
        }

        30074 -> {
            AppUtils.postShortToastRes(2131887777)
            Analytics.logEvent("rel_apply_sys_tips")
        }

        30078 -> {
            AppUtils.postShortToastRes(2131887762)
            Analytics.logEvent("rel_apply_sys_tips")
        }

        30071 -> {
            AppUtils.postShortToastRes(2131887779)
            Analytics.logEvent("rel_apply_sys_tips")
        }

        30072 -> {
            Analytics.logEvent("rel_apply_sys_tips")
            // Dialogs must be built on the UI thread, hence Dispatchers.Main. GlobalScope is not
            // tied to the caller's lifecycle, so showNoSlotDialog picks the activity at the moment
            // it runs.
            GlobalScope.launch(Dispatchers.Main) {
                // Passing (true, false) selects the first message, and no callback is passed on.
                showNoSlotDialog(true, false)
            }
        }

        30305 -> {
            AppUtils.postShortToastRes(2131888496)
        }

        30306 -> {
            GlobalScope.launch(Dispatchers.Main) {
                // Passing (false, true) selects the expand-card message and hands the caller's
                // callback to the confirm action.
                showNoSlotDialog(false, true, callback)
            }
        }

        else -> {
            ErrorHandler.logError(result, "d", "confirm")
            ErrorHandler.toastResult(result)
        }
    }
}

fun showNoSlotDialog(
    canApply: Boolean,
    canUseExpandCard: Boolean,
    callback: SimpleResultCallback? = null,
) {
    // With no current instance the method returns silently, and no dialog or analytics event
    // follows.
    val activity = AppUtils.instanceRef?.get() as Activity? ?: return
    // canApply takes priority. (true, any) gives the first id, (false, true) the second and
    // (false, false) the third. handleResult's two calls use only the first two.
    val resId = if (canApply) {
        2131887783
    } else {
        if (canUseExpandCard) {
            2131887781
        } else {
            2131887782
        }
    }
    QMUIDialog.MessageDialogBuilder(activity).apply {
        setMessage(resId)
        addAction(0,
            activity.resources.getString(2131886419),
            2,
            ListenerWrapper(18, ClickHandler(7))
        )
        // The confirm action gets both flags and the callback, so its behavior follows the same
        // case that chose the message.
        addAction(0,
            activity.resources.getString(2131886425),
            0,
            SwitchingCallback(2, NoSlotDialogConfirmListener(canUseExpandCard, canApply, activity, callback))
        )
        show()
    }
    // The event name depends only on canUseExpandCard and is logged right after show().
    if (canUseExpandCard) {
        Analytics.logEvent("rel_no_slot_use_expand_card_dialog_show")
    } else {
        Analytics.logEvent("rel_no_slot_jump_mall_dialog_show")
    }
}

/*
 * Handles the four room event streams that BaseActivity observes, picking a branch from the code
 * it was created with. Code 0 opens a room, 1 reacts to match result codes, 2 shows the leave-room
 * prompt, and any other code shows the resume-failed prompt. Each branch reads its event through
 * getContentIfNotHandled and returns when that yields null. The two prompts are stored in the
 * activity's activeDialog and pendingDialog fields; their dismiss listeners clear those fields,
 * and the fields decide whether a new prompt replaces the current one or yields to it.
 */
package app.image

import android.content.Intent
import app.event.Event
import app.game.match.MatchGameRoomController
import app.util2.AppUtils
import app.ui2.DialogHelper
import app.action.SwitchAction
import app.dispatch.ActionDispatcher
import app.ui.dispatch3.AnalyticsEvent
import app.ui.dialog4.CountdownDialog
import androidx.core.os.bundleOf
import app.wallet2.DiaRepository
import analytics.Analytics
import app.velnevan.MediaVelnevanWatchDog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomActivity

/**
 * 房间线事件大集锦，将BaseActivity中的大量响应内容进行拆分
 */
class RoomEventHandler(val activity: BaseActivity, val what: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (what) {
            0 -> {
                val event = p1 as Event<*>
                activity.apply {
                    // A finishing activity ignores the event without reading its content.
                    if (isFinishing) {
                        return@apply
                    } else {
                        // The content is a pair of room id and room type. The type is read as a
                        // Number, so any numeric type works.
                        val content = event.getContentIfNotHandled() as Pair<*, *>? ?: return
                        val roomType = (content.second as Number).toInt()
                        val roomId = content.first
                        // Type 1 opens GameRoomActivity and adds the id only when it is non-empty.
                        // Every other type opens ChatRoomActivity with source "float", and only
                        // for a non-empty id.
                        if (roomType == 1) {
                            //游戏房
                            val intent = Intent(this, GameRoomActivity::class.java)
                            intent.apply {
                                if (!(roomId as String?).isNullOrEmpty()) {
                                    putExtra("roomId", roomId as String)
                                }
                            }
                            startActivity(intent)
                        } else {
                            //音浪房
                            if ((roomId as CharSequence).isNotEmpty()) {
                                ChatRoomActivity.start(activity, roomId as String, "float")
                            }
                        }
                    }
                }
            }

            1 -> {
                val event = p1 as Event<*>
                // The content is a result code. Codes other than the two below are ignored.
                val code = event.getContentIfNotHandled() as Int? ?: return
                when (code) {
                    50069 -> {
                        // The tip is formatted with the current crystal balance (the match fee's
                        // currency), or 0 while the balance state has no value.
                        val noDiamondTip: String = AppUtils.appContext.getString(2131888765)
                        val text = java.lang.String.format(
                            noDiamondTip,
                            DiaRepository.balance.value?.crystals ?: 0L
                        )
                        DialogHelper.showTitledDialog(
                            activity,
                            AppUtils.appContext.getString(2131887427),
                            text,
                            true,
                            2131887014,
                            SwitchAction(16, activity)
                        )
                    }
                    50550 -> {
                        val times = MatchGameRoomController.dialogTimes
                        val matchType = MatchGameRoomController.lastMatchTimestamp
                        val timeType = MatchGameRoomController.matchStatus
                        // The countdown dialog is skipped for a destroyed or finishing activity,
                        // and while the fragment manager's state is saved, when fragment
                        // transactions are not allowed.
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            val fm = activity.supportFragmentManager
                            if (!fm.isStateSaved) {
                                val countdownDialog = CountdownDialog()
                                countdownDialog.setArguments(
                                    bundleOf(
                                        "times" to times,
                                        "date" to matchType,
                                        "timeType" to timeType
                                    )
                                )
                                countdownDialog.show(fm, null)
                            }
                        }
                        // This event is logged even when the dialog was skipped.
                        val event = AnalyticsEvent("g_pk_baned_dialog_show", 7)
                        event.putString("code", MatchGameRoomController.matchStatus.toString())
                        Analytics.logEvent(event)
                    }
                }
            }

            2 -> {
                val event = p1 as Event<*>
                val roomId = event.getContentIfNotHandled() as String? ?: return
                val activity = activity
                // Clears the watcher's viewJoinChannel before the prompt is built.
                MediaVelnevanWatchDog.getInstance().apply {
                    inactiveWatcher.viewJoinChannel = null
                }
                val onRejoinRoom = ActionDispatcher(activity, 29, roomId)
                val dialog = QMUIDialog.MessageDialogBuilder(activity).apply {
                    setMessage(2131888565)
                    setTitle(2131888569)
                    setCanceledOnTouchOutside(true)
                    addAction(0, 2131886504, 0) { dlg, _ -> dlg.dismiss() }
                    // The second button dismisses the dialog, then runs the rejoin action for this
                    // room id.
                    addAction(0, 2131888568, 0) { dlg, _ ->
                        dlg.dismiss()
                        onRejoinRoom()
                    }
                }.create()
                activity.apply {
                    // A resume-failed prompt is dismissed first, so only the leave prompt remains.
                    pendingDialog?.dismiss()
                    pendingDialog = null
                    activeDialog = dialog
                    dialog.setOnDismissListener {
                        // The identity check keeps an older dialog's dismissal from clearing a
                        // newer prompt stored since.
                        if (activeDialog === it) {
                            activeDialog = null
                        }
                    }
                    dialog.show()
                }
                // Reports that the prompt was shown, with type "1".
                AnalyticsEvent("inactive_leave_room_dialog_show", 7).apply {
                    putString("type", "1")
                }.report()
            }

            else -> {
                val content =
                    (p1 as Event<*>).getContentIfNotHandled() as Pair<*, *>? ?: return
                val activity = activity
                // A leave prompt already on screen takes precedence. The resume-failed event is
                // then dropped, and its content has already been consumed.
                activity.activeDialog?.let {
                    if (it.isShowing) {
                        return
                    }
                }
                val t = SwitchAction(17, content)
                val dialog = QMUIDialog.MessageDialogBuilder(activity).apply {
                    setMessage(2131888570)
                    setTitle(2131888569)
                    setCanceledOnTouchOutside(true)
                    addAction(0, 2131886504, 0) { dlg, _ -> dlg.dismiss() }
                    addAction(0, 2131888571, 0) { dlg, _ ->
                        dlg.dismiss()
                        t()
                    }
                }.create()
                activity.apply {
                    // Overwrites pendingDialog without dismissing a previous one. The listener
                    // below clears the field only while it still holds this dialog.
                    pendingDialog = dialog
                    dialog.setOnDismissListener {
                        if (pendingDialog === it) {
                            pendingDialog = null
                        }
                    }
                    dialog.show()
                }
            }
        }
    }
}

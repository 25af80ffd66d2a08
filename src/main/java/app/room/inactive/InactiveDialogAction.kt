/*
 * Acts as a one-argument function that reacts to inactivity updates for a room component, with its
 * behaviour chosen by type. Type 0 takes a countdown number and keeps one non-cancellable
 * countdown dialog on the component up to date. Any other type takes an Event carrying a room id
 * and, for this room, hands a leave-room tips dialog to the component's roomInfoObserver.
 */
package app.room.inactive

import com.telvilia.vgo.R
import analytics.Analytics
import app.listeners.DispatchListener
import app.event.Event
import app.log.LogUtil
import com.bumptech.glide.load.engine.i_2
import com.telvilia.selmeria.module.room.component.inactive.InactiveCountDownComponent
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class InactiveDialogAction(val component: InactiveCountDownComponent,
                           val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // p1 is cast without a check in both branches, so type 0 needs an Int and any other type
        // needs an Event, or a ClassCastException is thrown.
        when (type) {
            0 -> {
                //倒计时
                val countDown = p1 as Int
                // The dialog is built only on the first countdown; later calls reuse the builder
                // in roomInfoDialog and the dialog in dialog.
                if (component.roomInfoDialog == null) {
                    val context = component.context
                    component.roomInfoDialog = app.dialog.TextContentDialog(context).apply {
                        message = component.formatCountDown(countDown)
                        setTitle(R.string.inactive_countdown_dialog_title)
                        cancelable = false
                        canceledOnTouchOutside = false
                        addButton(R.string.action_exit_chatroom, 2, InactiveDialogButtonListener(component, 0))
                        addButton(R.string.inactive_countdown_dialog_button_ok, 0, DispatchListener(2, component))
                    }
                    component.dialog = component.roomInfoDialog?.create()
                }
                component.dialog?.let {
                    LogUtil.debug("InactiveCountDownComponent","showOrUpdateCountDownDialog countDown:${countDown}, dialog is showing:${it.isShowing}")
                    // A positive count shows the dialog if it is hidden and refreshes its text,
                    // e.g. 5 sets formatCountDown(5). A count of 0 or below only dismisses it and
                    // keeps the cached instance for later use.
                    if (countDown > 0) {
                        if (it.isShowing) {
                            component.roomInfoDialog?.messageView?.text = component.formatCountDown(countDown)
                        } else {
                            it.show()
                            component.roomInfoDialog?.messageView?.text = component.formatCountDown(countDown)
                        }
                    } else {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
            }
            else -> {
                //展示离开房间提示弹窗
                ((p1 as Event<*>).getContentIfNotHandled() as String?)?.let { roomId ->
                    if (roomId == component.roomId) {
                        LogUtil.info("InactiveCountDownComponent","showLeftRoomTips roomId:${roomId}")

                        // Nothing is shown when roomInfoObserver is null. Otherwise it receives a
                        // created dialog whose two actions go to InactiveDialogButtonListener with
                        // 1 and 2.
                        component.roomInfoObserver?.let { callback ->
                            callback(
                                QMUIDialog.MessageDialogBuilder(component.context).apply {
                                    setMessage(R.string.chatroom_leave_inactive_tip)
                                    setTitle(R.string.inactive_countdown_dialog_title)
                                    setCanceledOnTouchOutside(false)
                                    setCancelable(false)
                                    addAction(0,
                                        R.string.inactive_leave_room_dialog_button_exit,
                                        0,
                                        InactiveDialogButtonListener(component, 1)
                                    )
                                    addAction(0,
                                        R.string.inactive_countdown_dialog_button_ok,
                                        0,
                                        InactiveDialogButtonListener(component, 2)
                                    )
                                }.create()
                            )
                        }
                    }
                    // Logged for every non-null room id taken from the event, whether or not it
                    // matched this room.
                    Analytics.logEvent(
                        "inactive_leave_room_dialog_show",
                        "type",
                        "0"
                    )
                }
            }
        }
    }
}

/*
 * Ties a chat room's inactivity handling to the room activity's lifecycle. The component observes
 * the activity from construction. On create it subscribes two function observers, one to the room
 * session's inactive warning and one to its inactive exit, each wrapping a dialog action built on
 * this component. On resume it stamps the inactivity watcher with the current uptime and restarts
 * any running countdown.
 */
package com.telvilia.selmeria.module.room.component.inactive

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.chatroom.listeners.ChatRoomInactiveListener
import app.chatroom.listeners.DialogCallback
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.dialog.TextContentDialog
import app.velnevan.WatchState as ElapsedTimeOwner
import app.velnevan.MediaVelnevanWatchDog
import app.room.inactive.FunctionObserver
import app.room.inactive.InactiveDialogAction
import app.log.LogUtil
import app.velnevan.MediaVelnevanWatchDog as ScreenUtils

/**
 * Both lifecycleOwner and context are the same activity; the first drives lifecycle callbacks and
 * LiveData observation, the second resolves string resources.
 */
class InactiveCountDownComponent(
    val roomId: String?,
    val lifecycleOwner: ChatRoomActivity,
    val context: ChatRoomActivity
): LifecycleObserver {
    var dialog: QMUIDialog? = null

    var roomInfoDialog: TextContentDialog? = null

    @JvmField
    var roomInfoBinder: ChatRoomInactiveListener? = null
    var roomInfoObserver: DialogCallback? = null

    init {
        // Registering in init means a component built after the activity is already created still
        // gets onCreate, since addObserver replays events up to the owner's current state.
        lifecycleOwner.lifecycle.addObserver(this)
        // A null roomId is only logged; the observers are still attached.
        if (roomId == null) {
            LogUtil.logError("InactiveCountDownComponent", "msg")
        }
    }

    fun formatCountDown(count: Int): String {
        // Passes count to String.format over the room_inactive_count_down resource, so that
        // resource must hold a placeholder that accepts an Int.
        return (context.getString(com.telvilia.selmeria.R.string.room_inactive_count_down)).format(count)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Both subscriptions are bound to lifecycleOwner, so LiveData drops them when the activity
        // is destroyed; the two observers differ only in the action index, 0 for the warning and 1
        // for the exit.
        ScreenUtils.get()
            .roomSession
            .inactiveWarning.observe(lifecycleOwner,
                FunctionObserver(0, InactiveDialogAction(this, 0))
            )

        ScreenUtils.get()
            .roomSession
            .inactiveExit.observe(lifecycleOwner,
                FunctionObserver(0, InactiveDialogAction(this, 1))
            )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // ScreenUtils is an import alias of MediaVelnevanWatchDog, so onCreate and this method
        // reach the same class through get() and getInstance().
        val watcher = MediaVelnevanWatchDog.getInstance()
            .inactiveWatcher
        // 回到前台时刷新最近活跃时间，计时中则重新开始计时
        (watcher.primary as ElapsedTimeOwner).aloneTime = SystemClock.elapsedRealtime()
        // Only a countdown that is already running is restarted; when none runs, only the time is
        // updated.
        if (watcher.countingDown) {
            watcher.cancelCountDown()
            watcher.startCountDown()
        }
    }

    interface OnInactiveListener {
    }
}

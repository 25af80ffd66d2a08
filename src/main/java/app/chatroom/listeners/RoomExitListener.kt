/*
 * Answers the three actions of the room exit widget for the chat room fragment: reporting the room
 * in a browser, exiting, and minimizing. Exit and minimize both finish the host activity unless it
 * is already finishing. Only exit first calls SelriLioDispatcher.enterRoomWithDefaults for the
 * room and stops keeping the app in the foreground.
 */
package app.chatroom.listeners

import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget

import app.chatroom2.ForegroundStopper
import app.selrilio.SelriLioDispatcher
import roomstate.RoomState
import app.config.UrlConfig
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher

class RoomExitListener(fragment: ChatRoomFragment) : RoomExitWidget.RoomExitWidgetListener {
    private val fragment: ChatRoomFragment = fragment

    override fun onReport() {
        val ctx = fragment.context
        if (ctx != null) {
            val roomId = fragment.roomViewModel.chatRoomLogic.roomInfo?.roomShortId
            if (roomId != null) {
                val suffix = UrlConfig.cReportRoom
                // The report URL is the configured base with the short room id appended; an id of
                // 123 ends in &targetRoomId=123. Nothing opens when the context or the short id is
                // null.
                val url = "$suffix&targetRoomId=$roomId"
                WebBrowseLauncher.open(12, ctx, url)
            }
        }
    }

    override fun onExit() {
        val store = RoomState.roomStore
        SelriLioDispatcher.enterRoomWithDefaults(store, fragment.roomId, 0, 6)
        ForegroundStopper.run { AppUtils.appContext.stopKeepAppForeground() }
        val act = fragment.activity
        if (act != null) {
            // The isFinishing check keeps finish from being called a second time on an activity
            // that is already closing.
            if (!act.isFinishing) {
                act.finish()
            }
        }
    }

    override fun onMinimize() {
        val act = fragment.activity
        if (act != null) {
            if (!act.isFinishing) {
                act.finish()
            }
        }
    }
}

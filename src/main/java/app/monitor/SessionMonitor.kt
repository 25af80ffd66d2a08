package app.monitor

import androidx.lifecycle.Observer
import app.presence.OnlineStatus
import app.util2.AppForegroundTracker
import chatroom.member.MemberActionHandler

/**
 * Follows the app's foreground state while a user is signed in: coming to the foreground starts
 * the online ping (MemberActionHandler kind 23). Started after login, stopped when the session ends.
 */
object SessionMonitor {
    private val handler = MemberActionHandler(23)
    private val observer = Observer<Boolean> { handler(it) }
    private var started = false

    fun start() {
        if (started) return
        started = true
        AppForegroundTracker.getInstance().foreground.observeForever(observer)
    }

    fun stop() {
        if (!started) return
        started = false
        AppForegroundTracker.getInstance().foreground.removeObserver(observer)
        OnlineStatus.online = false
    }
}

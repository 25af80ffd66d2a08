package navigation

import android.app.Activity
import com.telvilia.vgo.MainActivity

/** Navigation shared by screens that leave the current flow. */
object AppNavigator {
    /** Starts the app over from its main screen as a new task (e.g. after the account is revoked). */
    @JvmStatic
    fun restartApp(activity: Activity) {
        MainActivity.start(activity)
    }

    /** Opens the game broadcast list (LorneNoListActivity). */
    @JvmStatic
    fun navigateToEventBroadcast(context: android.content.Context) {
        val intent = android.content.Intent(context, com.telvilia.vgo.module.game.broadcast.list.LorneNoListActivity::class.java)
        if (context !is Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens where a room event card leads ([jumper]): the event's room, else its activity page,
     * over the current screen.
     */
    @JvmStatic
    fun navigateToEventEntry(jumper: app.chat.holder.EventJump) {
        val context = app.util2.AppUtils.instanceRef?.get() as? android.content.Context ?: return
        val roomId = jumper.roomId
        if (!roomId.isNullOrEmpty()) {
            com.telvilia.selmeria.module.room.ChatRoomActivity.start(context, roomId, "event")
        } else {
            com.telvilia.widget.widget.web.BaseWebActivity.start(context, jumper.activityUrl)
        }
    }
}

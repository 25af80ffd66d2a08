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
}

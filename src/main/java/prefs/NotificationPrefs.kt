package prefs

import android.content.Context
import android.content.SharedPreferences

/** Preferences of the app's notification setup (e.g. whether proxy notification was initialized). */
object NotificationPrefs {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}

package androidx.media3.ui

import android.content.Context

/** The app's own lookups of system services (scrambled package, not media3 code). */
object ServiceLookup {

    /** The notification manager of [context]'s process. */
    @JvmStatic
    fun getNotificationService(context: Context): Any? = context.getSystemService(Context.NOTIFICATION_SERVICE)
}

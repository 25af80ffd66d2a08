package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import app.channel.NotificationChannelFactory
import app.util2.AppUtils
import app.log.LogUtil
import com.telvilia.vgo.MyApplication

/**
 * A singleton that, on first access, stores the application context, a Handler and the
 * NotificationManager. On API 26 or later it also registers one channel built and configured by
 * NotificationChannelFactory.
 */
object NotificationHelper {
    var appContext: MyApplication? = null
    var handler: Handler? = null
    var notificationManager: NotificationManager? = null

    init {
        val simpleName = NotificationHelper::class.java.simpleName
        // A no-argument Handler binds to the calling thread's Looper, so the first access must
        // come from a thread that has one.
        handler = Handler()
        val application = AppUtils.appContext
        appContext = application
        val service =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager = service
        // When the service is missing, only an error is logged and notificationManager stays null.
        if (service == null) {
            LogUtil.logError(simpleName, "get NotificationManager failed")
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Channels must be registered before notifications can be posted on API 26+
            val notificationChannel = NotificationChannelFactory.createChannel()
            NotificationChannelFactory.configureChannel(notificationChannel)
            service.createNotificationChannel(notificationChannel)
        }
    }
}

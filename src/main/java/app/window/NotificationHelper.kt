/*
 * Creates the payment-message notification channel and posts notifications through it. The channel
 * is created once in the object's init block on Android O and later, using localized name and
 * description strings. showNotification posts a built notification only when the
 * POST_NOTIFICATIONS permission is granted.
 */
package app.window

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import com.telvilia.vgo.R
import io.agora.rtc2.internal.PaymentNotificationChannel

object NotificationHelper {
    /**
     * As a const val, this is inlined where it is used, so reading it alone does not run the init
     * block.
     */
    const val notificationId: Int = 0

    /**
     * This runs on first access to the object, such as a showNotification call, so the channel
     * exists before the first notify.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = AppUtils.appContext
            val channelName = context.getString(R.string.payment_message_channel_name)
            val channelDesc = context.getString(R.string.payment_message_channel_desc)
            PaymentNotificationChannel.channelId()
            // The returned object is given a description and registered through
            // createNotificationChannel, so it is a NotificationChannel.
            val channel = PaymentNotificationChannel.create(channelName)
            channel.description = channelDesc
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering a channel whose id already exists updates its name and description
            // instead of adding a second channel.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification(id: Int, builder: NotificationCompat.Builder) {
        val context = AppUtils.appContext
        val notificationManager = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(
                AppUtils.appContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission, the notification is dropped silently and nothing retries it.
            return
        }
        val notification: Notification = builder.build()
        // Posting again with the same id replaces the notification already shown under that id.
        notificationManager.notify(id, notification)
    }
}

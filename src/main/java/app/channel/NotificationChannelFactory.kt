package app.channel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * The app's notification channel for new messages (API 26 and later).
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelFactory {
    const val CHANNEL_ID = "vgo_message"

    fun createChannel(): NotificationChannel {
        val name = AppUtils.appContext.getString(R.string.notification_channel_message_name)
        return NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
    }

    /** Sets what the user sees and feels for the channel; call before registering it. */
    fun configureChannel(channel: NotificationChannel) {
        channel.description = AppUtils.appContext.getString(R.string.notification_channel_message_desc)
        channel.enableVibration(true)
        channel.setShowBadge(true)
    }

    /** A notification builder posting to the message channel. */
    fun create(context: Context): Notification.Builder = Notification.Builder(context, CHANNEL_ID)
}

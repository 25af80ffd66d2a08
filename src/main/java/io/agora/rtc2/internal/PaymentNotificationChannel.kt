package io.agora.rtc2.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/**
 * The app's payment notification channel: its id and the channel itself. Channels
 * exist from API 26 (O).
 */
object PaymentNotificationChannel {
    const val CHANNEL_ID = "payment_message"

    /** The id of the payment message channel. */
    @JvmStatic
    fun channelId(): String = CHANNEL_ID

    /** The payment message channel, shown under [name], at default importance. */
    @JvmStatic
    @RequiresApi(26)
    fun create(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
}

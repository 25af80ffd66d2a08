/*
 * Shows a system notification that opens MainActivity for each incoming Firebase message with a
 * notification payload. The message's data map becomes intent extras, the builder gets title,
 * body, colour and optional event time, and an image URL, if present, is loaded synchronously with
 * Glide as the large icon. Posting is sent to the main thread through GlobalScope.
 */
package com.telvilia.vgo.module.push

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil

/**
 * Manages the receive of push message.
 */
class VgoFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        LogUtil.debug(TAG, "onMessageReceived ${message.notification}")
        // A data-only message has a null notification, so nothing is shown for it.
        message.notification?.also { notification ->
            val data = message.data
            val intent = Intent(AppUtils.appContext, MainActivity::class.java).apply {
                for (keyVal in data.entries) {
                    putExtra(keyVal.key, keyVal.value)
                }
            }
            // Every notification shares request code 0, and intent matching ignores extras, so
            // FLAG_UPDATE_CURRENT gives any earlier pending notification the newest message's
            // extras.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                AppUtils.appContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder =
                NotificationCompat.Builder(AppUtils.appContext, "vgo_firebase_message")
            builder.apply {
                setSmallIcon(R.drawable.ic_notifi)
                setContentTitle(notification.title)
                setColor(Color.parseColor("#2eb9af"))
                setContentText(notification.body)
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setContentIntent(pendingIntent)
                setAutoCancel(true)

                // eventTime is nullable; without it the builder keeps its default timestamp.
                notification.eventTime?.also { ts ->
                    setWhen(ts)
                }
            }

            val imgUri: Uri? = notification.imageUrl

            if (imgUri != null) {
                try {
                    // get() blocks until Glide finishes. This works because Firebase calls
                    // onMessageReceived off the main thread, where a blocking get is rejected.
                    val bitmap =
                        Glide.with(AppUtils.appContext).asBitmap()
                            .load(notification.imageUrl)
                            .submit()
                            .get()
                    builder.setLargeIcon(bitmap)
                } catch (e: Exception) {
                    // A failed load only drops the large icon; the notification is still posted
                    // below.
                    LogUtil.logError("VgoFirebaseMessageNotification", "get notify image error, e: $e")
                }

                // Post the notification on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    // The tag plus fixed id 0 identify the notification, so a later message with
                    // the same tag, or any null tag, replaces the earlier one.
                    NotificationManagerCompat.from(AppUtils.appContext)
                        .notify(notification.tag, 0, builder.build())
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    NotificationManagerCompat.from(AppUtils.appContext)
                        .notify(notification.tag, 0, builder.build())
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // The token is only logged here; this method never sends it anywhere.
        LogUtil.debug(TAG, "on new token $token")

        GlobalScope.launch(Dispatchers.Main) {
            LogUtil.debug(TAG, "push token updated, length: ${token.length}")
        }
    }

    companion object {
        private const val TAG = "VgoFirebaseMessagingService"
    }
}

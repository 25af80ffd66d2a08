package com.google.firebase.messaging

import android.content.Intent

/**
 * The logging of notification opens when an activity starts from a notification:
 * the open is logged when the notification asked for it.
 */
class NotificationOpenLogger {
    companion object {
        @JvmStatic
        fun logNotificationOpen(intent: Intent) {
            val extras = intent.extras ?: return
            if (MessagingAnalytics.shouldUploadScionMetrics(extras)) {
                MessagingAnalytics.logNotificationOpen(extras)
            }
        }
    }
}

package com.google.android.material.snackbar

import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The app's own switch of the notification delegate (invented package, not Material code): Google
 * Play services may post the app's notifications for it (Firebase Messaging's proxy), from API 29.
 */
object ProxyNotificationDelegates {

    private const val GMS_PACKAGE = "com.google.android.gms"

    /** Lets Google Play services post notifications for the app. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun enableProxyDelegate(notificationManager: NotificationManager) {
        notificationManager.notificationDelegate = GMS_PACKAGE
    }

    /** Takes the delegation back. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun disableProxyDelegate(notificationManager: NotificationManager) {
        notificationManager.notificationDelegate = null
    }
}

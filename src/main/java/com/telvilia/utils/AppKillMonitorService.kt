package com.telvilia.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.log.LogUtil

/**
 * A started service that stays alive with the app, so that the app learns when the user removes
 * its task (swipes the app away): that end is logged and the service stops.
 */
class AppKillMonitorService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        LogUtil.info("AppKillMonitorService", "app task removed")
        stopSelf()
    }
}

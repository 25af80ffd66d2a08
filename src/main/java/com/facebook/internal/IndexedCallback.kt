package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.media3.exoplayer.audio.AudioCapabilities
import app.calculator.CountdownController

/**
 * A broadcast receiver whose [kind] says what it serves. Kind 8: the HDMI audio plug broadcast
 * of the audio capabilities tracking ([owner] is its CountdownController); a plug change that is
 * not the initial sticky broadcast recomputes the capabilities.
 */
class IndexedCallback(private val kind: Int, private val owner: Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            8 -> {
                if (!isInitialStickyBroadcast) {
                    val controller = owner as CountdownController
                    controller.setAudioCapabilities(
                        AudioCapabilities.getCapabilities(
                            controller.context,
                            controller.audioAttributes,
                            controller.routedDevice?.audioDeviceInfo
                        )
                    )
                }
            }
        }
    }
}

package androidx.media3.exoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import ui.tabs.SeatsCallback

/**
 * Work posted on the player's background handler by the "becoming noisy" switch of [target] (a
 * SeatsCallback holding the context in its subject and the receiver in its state). Kind 0
 * registers the receiver for ACTION_AUDIO_BECOMING_NOISY (headphones unplugged); kind 1
 * unregisters it.
 */
class BecomingNoisyReceiverTask(private val target: SeatsCallback, private val kind: Int) : Runnable {
    override fun run() {
        val context = target.subject as Context
        val receiver = target.state as BroadcastReceiver
        when (kind) {
            0 -> context.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            else -> context.unregisterReceiver(receiver)
        }
    }
}

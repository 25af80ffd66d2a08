/*
 * Runs a five-second countdown on the progress view in 50 ms steps. Each step lowers durationMs
 * and redraws the ring.
 */
package fenvavo

import com.telvilia.selmeria.module.room.component.gift.combo.CircleProgressView
import kotlinx.coroutines.delay

class CircleProgressCountdown(private val progressView: CircleProgressView) {
    suspend operator fun invoke() {
        progressView.durationMs = 5000L
        delay(50L)
        while (true) {
            progressView.durationMs -= 50L
            // The progress value is the remaining time divided by 50. For example, 4950 ms gives
            // 99, and 0 ms gives 0, which ends the loop.
            CircleProgressView.applyProgress(progressView, (progressView.durationMs / 50L).toInt())
            if (progressView.durationMs <= 0L) break
            delay(50L)
        }
    }
}

/*
 * Runnable posted by the matching timer that tells every listener registered on
 * MatchMultipleUserGameManager how many whole seconds of matching remain.
 */
package game.multiuser

import kotlin.jvm.internal.Ref

class MatchListenerNotifier(
    private val remainingTimer: Ref.LongRef,
    private val eventType: Int
) : Runnable {
    override fun run() {
        // Both ticks report the remaining matching time in seconds.
        when (eventType) {
            0 -> {
                for (listener in MatchMultipleUserGameManager.listeners) {
                    listener.onMatchTimeout(remainingTimer.element / 1000)
                }
            }
            else -> {
                for (listener in MatchMultipleUserGameManager.listeners) {
                    listener.onMatchTimeout(remainingTimer.element / 1000)
                }
            }
        }
    }
}

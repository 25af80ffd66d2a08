/*
 * Counts a match down from matchExpireTime in one-second steps. It posts a MatchListenerNotifier
 * to the main handler at the start and after each step, then posts StartupTask(17) once the
 * remainder reaches zero or below. With 3000 ms, listeners see 3, 2, 1, 0 and the loop returns.
 * Cancelling the job ends it at the next delay.
 */
package game.multiuser

import app.im.StartupTask
import app.log.LogUtil
import app.threading.HandlerThreads
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class MatchTimerCoroutine {
    /**
     * Shared with every posted notifier, which reads it later on the main thread rather than
     * keeping a copy.
     */
    private val remainingTimer = Ref.LongRef()

    suspend fun run() {
        remainingTimer.element = MatchMultipleUserGameManager.matchExpireTime
        HandlerThreads.getMainHandler().post(MatchListenerNotifier(remainingTimer, 0))
        delay(1000)
        while (true) {
            remainingTimer.element -= 1000
            HandlerThreads.getMainHandler().post(MatchListenerNotifier(remainingTimer, 1))
            if (remainingTimer.element <= 0) {
                LogUtil.debug(
                    "MultiUserGame",
                    "[MatchMultipleUserGameManager] matching expired"
                )
                HandlerThreads.getMainHandler().post(StartupTask(17))
                return
            }
            delay(1000)
        }
    }
}

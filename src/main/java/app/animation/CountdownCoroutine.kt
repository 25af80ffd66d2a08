package app.animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The auto-dismiss countdown of a shown floating notice ([dialog]): every second it posts the milliseconds left to the
 * notice's countdown stream (its button shows them), and after [durationMillis] it closes the notice.
 */
class CountdownCoroutine(
    private val durationMillis: Long,
    private val dialog: PriorityDialog<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var left = durationMillis
        while (left > 0) {
            dialog.entityLiveData.value = left
            val step = minOf(1000L, left)
            delay(step)
            left -= step
        }
        dialog.entityLiveData.value = 0L
        dialog.removeFloatingView()
    }
}

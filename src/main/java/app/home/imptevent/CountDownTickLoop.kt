/*
 * Updates a countdown widget about once per second while it stays attached, posting the remaining
 * time to the main thread.
 */
package app.home.imptevent

import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.CountDownTickLoop(view: CountDownTimeWidget) {
    while (view.attached) {
        // Past deadlines clamp to 0: a targetTime 2500 ms ahead gives 2500, then about 1500 and
        // 500, then 0 on each later tick until the view detaches.
        val millisUntilFinished =
            if (view.targetTime < System.currentTimeMillis()) 0L
            else view.targetTime - System.currentTimeMillis()
        // Launched as a child of the receiver scope, so cancelling that scope stops both the loop
        // at delay and any pending updates.
        launch(Dispatchers.Main) {
            CountDownTimeWidget.updateCurrentTime(view, millisUntilFinished)
        }
        delay(1000L)
    }
}

/*
 * Counts the claim button down once a second until the task's currentCountdownAt time passes, then
 * shows the reward text and enables the button. The do-while renders at least once, so a deadline
 * already passed still shows one tick.
 */
package zaltatra

import app.util2.TimeUtils
import com.telvilia.appbase.repository.task.proto.ReceptionTaskInfo
import com.telvilia.vgo.R
import kotlinx.coroutines.delay

class CountdownTextJob(private val holder: ReceptionTaskViewHolder, private val info: ReceptionTaskInfo) {
    suspend fun run() {
        val w = holder.getButton
        do {
            w.text = TimeUtils.formatMillisToMinuteTime(
                info.currentCountdownAt -
                    System.currentTimeMillis()
            )
            delay(1000)
        } while (info.currentCountdownAt > System.currentTimeMillis())
        w.setText(R.string.text_get_reward)
        w.isEnabled = true
    }
}

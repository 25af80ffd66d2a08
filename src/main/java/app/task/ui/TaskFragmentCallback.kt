/*
 * Serves as one click and data callback whose behavior is fixed by the actionId given at
 * construction. The type of value depends on that id: a List of UserTask for 3 and 4, the lucky
 * wheel account result for 5, a Long end timestamp for 6, and ignored otherwise. Each branch
 * writes to the fragment's binding only when it is present. Adapter updates and countdown work run
 * even without a binding.
 */
package app.task.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import analytics.Analytics
import app.config.UrlConfig
import app.chatroom2.ForegroundStopper
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.appbase.repository.wallet.proto.GetCrystalLuckyWheelAccountDataResult
import com.telvilia.vgo.module.task.checkin.checkHasCheckedIn
import com.tencent.qcloud.tim.uikit.component.video.AppCountdownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaskFragmentCallback(val fragment: TaskFragment, val actionId: Int) : Function1<Any?, Unit> {

    @Override
    override fun invoke(value: Any?) {
        val taskFragment: TaskFragment = fragment
        when (actionId) {
            0 -> { // starts the daily check-in
                // Launched on the main dispatcher, so checkHasCheckedIn runs on the UI thread.
                GlobalScope.launch(Dispatchers.Main) { checkHasCheckedIn(taskFragment, 2, taskFragment.listAdapter) }
            }
            1 -> { // opens the task rule page
                val url = UrlConfig.cCrystalLotteryRuleUrl
                ForegroundStopper.run { taskFragment.showWebDialog(url) }
                Analytics.logEvent("task_rule_click")
            }
            2 -> { // scrolls down to the lottery section
                taskFragment.binding?.let { binding ->
                    val nestedScroll = binding.scrollView
                    val recycleViewLuckyTag = binding.lotterySection
                    // dx brings the horizontal scroll back to 0, and dy is the section's y minus
                    // the current scroll. For example, a y of 1200 at scrollY 300 scrolls 900
                    // pixels over 250 ms.
                    nestedScroll.smoothScrollBy(
                        0 - nestedScroll.getScrollX(),
                        recycleViewLuckyTag.getY().toInt() - nestedScroll.getScrollY(),
                        250
                    )
                }
                Analytics.logEvent("task_go_lottery_click")
            }
            3 -> { // task list: the badge shows while a task is not yet completed and awarded
                val badgeIcon = value as List<UserTask>
                taskFragment.binding?.let { binding ->
                    val imgTaskBadge = binding.taskBadge
                    // A task counts as pending unless it is both completed and awarded. For
                    // example, one task completed but not awarded keeps the badge visible.
                    val hasPendingTask = badgeIcon.isNotEmpty() && badgeIcon.any { !(it.completed && it.awarded) }
                    imgTaskBadge?.visibility = if (hasPendingTask) View.VISIBLE else View.GONE
                }

                // The adapter is updated even when the binding is null.
                taskFragment.primaryAdapter.setItems(badgeIcon)
            }
            4 -> { // second task list: the badge shows while the list is not empty
                val imgLotteryBadge = value as List<UserTask>
                taskFragment.binding?.let { binding ->
                    val imgLotteryBadgeTag = binding.lotteryBadge
                    imgLotteryBadgeTag?.visibility = if (imgLotteryBadge.isNotEmpty()) View.VISIBLE else View.GONE
                }

                taskFragment.secondaryAdapter.setItems(imgLotteryBadge)
            }
            5 -> { // crystal balance and remaining lucky wheel times
                val it = value as GetCrystalLuckyWheelAccountDataResult
                taskFragment.binding?.tvCrystalCount?.text = it.userAccountCrystal.toString()
                taskFragment.binding?.tvLuckyWheelTimes?.text = it.userRemainingLuckyWheelTimes.toString()
            }
            6 -> { // restarts the countdown to the new end time
                val timeLeft = value as Long
                taskFragment.run {
                    val countDownHelper = taskFragment.countdown
                    countDownHelper?.run {
                        timestamp = timeLeft
                        (target as CountDownTimer?)?.cancel()
                        target = null
                        val curTime = System.currentTimeMillis()
                        val diff = timestamp - curTime
                        // An end time already reached shows the formatted duration once and starts
                        // no timer.
                        if (diff <= 0) {
                            val formattedDuration = formatDuration()
                            (owner as TextView).text = formattedDuration
                        } else {
                            // The new timer covers only the remaining diff milliseconds, and its
                            // started instance becomes the new target.
                            val timer = AppCountdownTimer(diff, 2, this)
                            target = timer.start()
                        }
                    }
                }
            }
            else -> {
                // Every other id, including 7 from the unchecked check-in button, launches the
                // check-in flow with 3.
                GlobalScope.launch(Dispatchers.Main) { checkHasCheckedIn(taskFragment, 3, taskFragment.listAdapter) }
            }
        }

    }
}

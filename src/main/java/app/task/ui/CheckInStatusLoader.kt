/*
 * Asks WalletRepository whether the user has checked in today and draws the check-in card from the
 * answer. On success it picks either the checked or the unchecked icon, title, reward text and
 * button action, then rebuilds the reward flow list. Any other result is toasted and logged. load
 * suspends, so the fragment's binding may be null when it resumes; each binding block is then
 * skipped.
 */
package app.task.ui

import android.graphics.Color
import lorneno.LambdaDispatcher
import app.util4.ErrorHandler
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.view.ViewUtils
import app.wallet.request.WalletRepository
import com.telvilia.vgo.R

class CheckInStatusLoader(val fragment: TaskFragment) {
    suspend fun load() {
        val hasCheckedInResult = WalletRepository.queryHasCheckedIn()
        when (hasCheckedInResult) {
            is ApiSuccess -> {
                val result = hasCheckedInResult.data
                val hasCheckedIn = result.hasCheckedIn
                // The checked state uses the claim styling and reward "1", the same as the dialog
                // success path. The unchecked state uses the check-in styling and reward "0".
                if (hasCheckedIn) {
                    fragment.binding?.apply {
                        ivCheckIn.setImageResource(R.drawable.bg_task_checked)
                    }
                    fragment.binding?.apply {
                        tvCheckInTitle.text = fragment.requireContext().getString(R.string.task_checkin_done_btn_text)
                    }
                    fragment.binding?.apply {
                        tvCheckInCrystal.text = fragment.getString(R.string.crystal_recieve, "1")
                        btn.apply {
                            setText(R.string.claim)
                            setTextColor(Color.parseColor("#FFFFFF"))
                            setBackgroundResource(R.drawable.bg_claim_button)
                        }
                        ViewUtils.setOnSafeClickListener(btn, LambdaDispatcher(20))
                    }
                } else {
                    fragment.binding?.apply {
                        ivCheckIn.setImageResource(R.drawable.ic_task_checkin_sign)
                    }
                    fragment.binding?.apply {
                        tvCheckInTitle.text = fragment.requireContext().getString(R.string.task_checkin_not_done_btn_text)
                    }
                    fragment.binding?.apply {
                        tvCheckInCrystal.text = fragment.getString(R.string.crystal_recieve, "0")
                        btn.apply {
                            setText(R.string.task_checkin_btn_text)
                            setTextColor(Color.parseColor("#2DB9B0"))
                            setBackgroundResource(R.drawable.bg_checkin_button)
                        }
                        // Action id 7 falls into the else branch of TaskFragmentCallback, which
                        // launches checkHasCheckedIn with 3.
                        ViewUtils.setOnSafeClickListener(btn, TaskFragmentCallback(fragment, 7))
                    }
                }
                fragment.binding?.apply {

                    val todayReward = result.todayCheckInReward
                    // The list is cleared first, so repeated loads do not pile up duplicate reward
                    // items.
                    flRewards.removeAllViews()
                    // The base reward is always shown first; for example, a count of 5 gives "+
                    // 5".
                    fragment.bindFlowItem(flRewards, todayReward.iconUrl, "+ " + todayReward.count)

                    val extraRewards = todayReward.extraPropRewardItems
                    // When there are no extra prop rewards, only the base reward is shown.
                    extraRewards?.forEach {
                        fragment.bindFlowItem(flRewards, it.iconUrl, it.displayTitle)
                    }
                }

            }
            else -> {
                ErrorHandler.toastResult(hasCheckedInResult)
                LogUtil.warn("TaskFragment", "checkHasCheckedIn error:$hasCheckedInResult")
            }
        }
    }
}

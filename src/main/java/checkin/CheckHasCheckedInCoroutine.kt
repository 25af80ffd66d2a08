/*
 * Waits half a second, asks WalletRepository for the check-in status and, on success, may queue a
 * new-user reward dialog and then shows the check-in dialog if today's check-in is still open. A
 * non-success result is passed to a_2.s with a message prefix and the widget tag. After either
 * outcome, it gets a state object from a_2.i and launches processElnoDex on it, unless that state
 * is already showing or pending.
 */
package checkin

import android.os.Bundle
import animation.BannerBinding
import com.telvilia.vgo.module.task.checkin.CheckInDialogHelper
import com.telvilia.vgo.module.task.checkin.CheckinMainViewResumeListener
import elnodex.processElnoDex
import app.selrilio.SelriLioDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.net.error.ApiSuccess
import reward.newuser.NewUserRewardDialog
import app.alrato.AlraToHelper
import app.wallet.request.WalletRepository

suspend fun checkHasCheckedIn(widget: CheckinMainViewResumeListener) {
    delay(500L)
    val result = WalletRepository.hasCheckedIn(11, true)
    if (result is ApiSuccess) {
        val data = (result).data
        if (data.hasNewUserReward && data.userNewUserRewards != null) {
            // Only the first reward of type 2 supplies the banner icon; if there is none,
            // BannerBinding.rewardIconUrl keeps its earlier value.
            val newUserReward = data.userNewUserRewards?.firstOrNull {
                it.type == 2
            }
            if (newUserReward != null) {
                BannerBinding.rewardIconUrl = newUserReward.iconUrl
            }

            // A reward flagged needHiddenByGrayscaleSwitch is kept only when
            // AlraToHelper.cachedSwitch equals false; unflagged rewards are always kept.
            val rewards = data.userNewUserRewards
                ?.filter { !it.needHiddenByGrayscaleSwitch || AlraToHelper.cachedSwitch == false }
                ?: emptyList()

            val receptionRoomId = data.receptionRoomId

            val dialog = NewUserRewardDialog()
            val args = Bundle().apply {
                putParcelableArray("newUserRewards", rewards.toTypedArray())
                // The key is left out for a null or empty id, so the dialog sees no reception room
                // rather than an empty one.
                if (!receptionRoomId.isNullOrEmpty()) {
                    putString("reception_room_id", receptionRoomId)
                }
            }
            dialog.arguments = args

            SelriLioDispatcher.enqueuePriorityDialog(dialog, dialog)
        }
        // This check is separate from the reward branch, so a reward dialog and the check-in
        // dialog can both be triggered in one call.
        if (!data.hasCheckedIn) {
            LogUtil.info(
                "DailyCheckInWidget",
                "checkHasCheckedIn. haven't check in. prepare to show check in dialog."
            )
            CheckInDialogHelper.show(data, 1, null)
        } else {
            LogUtil.debug(
                "DailyCheckInWidget",
                "checkHasCheckedIn has check in. do nothing"
            )
        }
    } else {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.s(
            result,
            "checkHasCheckedIn error:",
            "DailyCheckInWidget"
        )
    }

    com.google.common.util.concurrent.a_2.i().let { state ->
        if (state.isShowing || state.isPending) return@let
        // Marking the state pending before the launch makes a second call skip it before
        // processElnoDex has started.
        state.isPending = true
        GlobalScope.launch {
            processElnoDex(state)
        }
    }
}

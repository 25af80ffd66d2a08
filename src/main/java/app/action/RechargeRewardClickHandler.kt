/*
 * Click listener for a recharge-reward entry. Case 0 opens the result's activity URL in the
 * fragment's web dialog and reports bonus_first_recharged_click. Any other case opens the URL
 * through WebBrowseLauncher and reports bonus_recharged_click with type "2".
 */
package app.action

import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import app.ui.binding.FollowCallbackWrapper
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import app.webcache.WebBrowseLauncher
import app.chatroom2.ForegroundStopper

class RechargeRewardClickHandler(
    val fragment: RoomGiftPanelFragment,
    val result: GetRechargeRewardResult,
    val caseIndex: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (caseIndex) {
            0 -> {
                // The dialog returned from ForegroundStopper.run gets a FollowCallbackWrapper
                // listener built from the fragment, 25 and the dialog itself.
                ForegroundStopper.run { fragment.showWebDialog(result.activityUrl, 1f) }.apply {
                    listener = FollowCallbackWrapper(fragment, 25, this)
                }
                AnalyticsEvent("bonus_first_recharged_click", 7).apply {
                    // The source is "1" outside chat mode and "2" in it.
                    putString(
                        "source",
                        if (!fragment.isChatMode()) "1" else "2",
                    )
                }.report()
            }

            else -> {
                WebBrowseLauncher.open(
                    12,
                    fragment.requireContext(),
                    result.activityUrl,
                )
                AnalyticsEvent("bonus_recharged_click", 7).apply {
                    putString("type", "2")
                }.report()
            }
        }
    }
}

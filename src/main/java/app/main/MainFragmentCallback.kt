/*
 * One callback class that observers use, where type picks the action for the value they deliver.
 * Type 0 shows the new-user invited reward dialog from an event's pair of inviter id and rewards.
 * Type 1 shows or hides the content view. Type 2 opens the task activity and logs the check-in
 * click. Any other type drives the mine tab badge from a Boolean and the stored first-click flag.
 */
package app.main

import android.view.View
import analytics.Analytics
import app.binding2.LotteryEntryBinding
import app.util4.ErrorHandler
import app.event.Event
import app.util2.AppPreferences
import reward.newuser.NewUserInvitedRewardDialog

class MainFragmentCallback(val fragment: MainTabsFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val event = value as Event<*>
                if (fragment.isAdded) {
                    // A null content skips the dialog, as does an empty reward list below.
                    val content = event.getContentIfNotHandled() as Pair<*, *>?
                    if (content != null) {
                        val invitedId = content.first as String
                        val reward = content.second as List<*>
                        if (reward.isNotEmpty()) {
                            val dialog = NewUserInvitedRewardDialog()
                            dialog.title = invitedId
                            dialog.rewards = reward.filterNotNull()
                            if (fragment.isAdded) {
                                val fragmentManager = fragment.parentFragmentManager
                                // Committing a dialog after the manager has saved its state throws
                                // IllegalStateException, so the dialog is dropped instead.
                                if (!fragmentManager.isStateSaved) {
                                    dialog.show(fragmentManager, NewUserInvitedRewardDialog::class.simpleName)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // true gives VISIBLE, false gives GONE.
                val visible = value as Boolean
                val binding = fragment.binding as LotteryEntryBinding?
                binding?.contentView?.visibility = if (!visible) View.GONE else View.VISIBLE
            }
            2 -> {
                ErrorHandler.openTaskActivity(fragment.requireActivity())
                Analytics.logEvent("home_check_in_icon_click")
            }
            else -> {
                // true shows the badge on tab 4 only while the flag is unset; the flag defaults to
                // false. false hides the badge and removes both flags. Example: false then true
                // shows the badge again, because the removed flag reads as false.
                if (value as Boolean) {
                    // The mine tab badge shows until the tab has been clicked once
                    if (!AppPreferences.instance!!.prefs.getBoolean("return_first_click_mine_tab", false)) {
                        (fragment.binding as LotteryEntryBinding?)?.tabLayout?.getTabAt(4)?.customView
                            ?.findViewById<View>(2131363628)?.visibility = View.VISIBLE
                    } else {
                        (fragment.binding as LotteryEntryBinding?)?.tabLayout?.getTabAt(4)?.customView
                            ?.findViewById<View>(2131363628)?.visibility = View.GONE
                    }
                } else {
                    (fragment.binding as LotteryEntryBinding?)?.tabLayout?.getTabAt(4)?.customView
                        ?.findViewById<View>(2131363628)?.visibility = View.GONE
                    AppPreferences.instance!!.remove("return_first_click_mine_tab")
                    AppPreferences.instance!!.remove("return_first_click_return_item")
                }
            }
        }
    }
}

/*
 * Applies async results to a WalletFragment: the kind fixed at construction decides how the single
 * invoke argument is cast and which part of the screen it updates (product list, balance, contact
 * dialog, banners or recharge reward icon). Balance, banner and reward updates go through the
 * fragment's nullable binding and are skipped when it is null, so results that arrive after the
 * views are gone change nothing.
 */
package app.ui.callbacks

import app.treasurebox2.ViewActionHandler as ClickAction
import analytics.Analytics
import balance.WalletBalance
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.vgo.module.wallet.WalletFragment
import contact.ContactUsDialog
import resource.ResourceLoader
import app.view.ViewUtils

class WalletUiCallback(
    val fragment: WalletFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 replaces the adapter's whole product list and redraws every row; a
                // non-list argument fails the cast.
                val list = p as List<*>
                val adapter = this.fragment.adapter
                adapter.products = list
                adapter.notifyDataSetChanged()
            }
            1 -> {
                // A null balance leaves the shown amount as it was.
                val balance = p as WalletBalance?
                if (balance != null) {
                    val binding = this.fragment.binding
                    if (binding != null) {
                        binding.tvBalance?.text = balance.amount.toString()
                    }
                }
            }
            2 -> {
                val fragment = this.fragment
                if (fragment.isAdded) {
                    val fragmentManager = fragment.parentFragmentManager
                    // Showing a dialog after the manager has saved its state would throw, so the
                    // dialog is skipped then, but the click is still logged below.
                    if (!fragmentManager.isStateSaved) {
                        ContactUsDialog().show(fragmentManager, null)
                    }
                }
                Analytics.logEvent("wallet_click_contact_us")
            }
            3 -> {
                val list = p as List<*>?
                val binding = this.fragment.binding
                if (binding != null) {
                    val bannerWidget = binding.bannerWidget
                    if (bannerWidget != null) {
                        // A null or empty list hides the banner (GONE, 8); otherwise it is made
                        // visible (VISIBLE, 0) before the banners are set.
                        if (list != null && list.isNotEmpty()) {
                            bannerWidget.setVisibility(0)
                            bannerWidget.setBanners(list)
                        } else {
                            bannerWidget.setVisibility(8)
                        }
                    }
                }
            }
            else -> {
                // Every kind above 3 lands here; only reward type 1 shows the icon, loads its
                // image and wires its click, and anything else, null included, hides it.
                val result = p as GetRechargeRewardResult?
                val fragment = this.fragment
                if (result != null && result.rewardType == 1) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.ivRechargeReward.setVisibility(0)
                    }
                    ResourceLoader.load("recharge_reward_icon.data", RewardIconCallback(0, fragment))
                    val clickBinding = fragment.binding
                    if (clickBinding != null) {
                        ViewUtils.setOnSafeClickListener(clickBinding.ivRechargeReward, ClickAction(fragment, 14, result))
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.ivRechargeReward.setVisibility(8)
                    }
                }
            }
        }
    }
}

/*
 * Runs the action behind a confirmed purchase dialog. Type 0 buys the selected background, and any
 * other type opens the wallet.
 */
package app.dispatch

import app.ui.dispatch3.AnalyticsEvent
import app.security.ChatRoomAppHolder
import app.util2.AppUtils

class BackgroundPurchaseCallback(val fragment: BackgroundFragment, val intType: Int) : () -> Unit {
    override fun invoke() {
        when (intType) {
            0 -> { //Purchase
                val clickEvent = AnalyticsEvent("room_background_preview_click", 7)
                clickEvent.putString("type", "3")
                clickEvent.report()
                val id = fragment.selectedId
                // A selectedId of -1 means nothing is chosen. Only a toast is shown, and no
                // loading, buy event or upload follows.
                if (id == -1) {
                    AppUtils.postShortToastRes(2131886546)
                } else {
                    // Loading is shown and the buy event records the price before uploadAndBuy
                    // starts.
                    fragment.showLoading(false, null, null)
                    val event = AnalyticsEvent("sto_custom_bg_buy", 7)
                    event.putString("type", "1")
                    event.putLong(fragment.price, "price")
                    event.report()
                    fragment.rechargeReward.value.uploadAndBuy(id, DeleteUserGameCallback(0, fragment))
                }
            }
            else -> {
                // Passes 0 with the fragment's context to the wallet opener.
                ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, fragment.requireContext())
            }
        }
    }
}

/*
 * Sends LiveData emissions to different targets according to an integer kind, casting both the
 * value and the target to the types that kind expects, so a mismatched pair fails with a
 * ClassCastException. The Boolean kinds start a reload only on true, and the nullable kinds ignore
 * null. The room-info kind inflates a gift-coin view from a ViewStub once, stores its binding on
 * the callback and then refreshes the compact coin text on each emission.
 */
package app.status

import com.telvilia.vgo.R
import android.view.ViewStub
import views.ViewLookup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.dispatch3.AnalyticsEvent
import app.dispatch.CallbackDispatcher
import app.profile.adapters.EditProfileFragment
import chatroom.state.RoomContext
import chatroom.state.RoomState
import app.util2.AppUtils
import app.view.ViewUtils
import com.android.billingclient.api.ProductDetails
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.room.component.pk.PKViewModel
import com.telvilia.vgo.module.wallet.WalletViewModel
import ui.tabs.SeatsCallback

class SwitchObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val list = it as List<Any?>
                (target as StorePropsFragment).adapter.submitList(list)
            }
            1 -> {
                val adTitle = it as Boolean
                if (adTitle) {
                    (target as PKViewModel).loadPkSummary()
                }
            }
            2 -> {
                val roomInfo = it as RoomInfo?
                roomInfo?.let { info ->
                    val giftCoins = info.giftCoins
                    val callback = target as SeatsCallback
                    // The stub can be inflated only once, so the inflated flag makes later
                    // emissions skip straight to updating the text.
                    if (!callback.inflated) {
                        val inflated = (callback.viewStub as ViewStub).inflate()
                        var missingId = R.id.giftContainer
                        var giftCoinsText: TextView? = null
                        // The required views are checked in order: if giftContainer is absent,
                        // missingId still names it, otherwise it names tv_gift_coins, so the
                        // exception always reports the first view that is missing.
                        if (ViewLookup.findChildViewById(R.id.giftContainer, inflated) as ImageView? != null) {
                            missingId = R.id.tv_gift_coins
                            giftCoinsText = ViewLookup.findChildViewById(R.id.tv_gift_coins, inflated) as TextView?
                        }
                        if (giftCoinsText == null) {
                            throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
                        }
                        val layout = inflated as FrameLayout
                        // Keeping the binding on the callback lets later emissions reuse the same
                        // TextView without looking it up again.
                        callback.binding = AnalyticsEvent(
                            layout,
                            25,
                            giftCoinsText
                        )
                        // A click on the inflated layout is routed back to the same callback
                        // through dispatcher kind 14.
                        ViewUtils.setOnSafeClickListener(
                            layout,
                            CallbackDispatcher(14, callback)
                        )
                        callback.inflated = true
                    }
                    (callback.binding as AnalyticsEvent?)?.let { binding ->
                        (binding.giftCoinsText as TextView).text = AppUtils.formatCompactCount(giftCoins)
                    }
                }
            }
            3 -> {
                val chatMessage = it as UserDto?
                if (chatMessage != null) {
                    (target as EditProfileFragment).updateProfile(chatMessage)
                }
            }
            4 -> {
                val chainId = it as Boolean
                if (chainId) {
                    (target as MultipleUserGameViewModel).fetchGameInfo()
                }
            }
            5 -> {
                val entranceResp = it as RoomState
                val defaultPosition = target as RoomContext
                // The state is copied only when its room id matches the context's, so emissions
                // for another room leave the context unchanged.
                if (defaultPosition.roomId == entranceResp.roomId) {
                    defaultPosition.copyFrom(entranceResp)
                }
            }
            else -> {
                val productDetailsList = it as List<ProductDetails>
                (target as WalletViewModel).querySkuDetails(productDetailsList)
            }
        }
    }
}

/*
 * A no-argument action whose behavior depends on kind, which is chosen by the public constructor
 * that built it; the six fields are shared and cast back to different types for each kind. Kind 0
 * opens a chat room with productId and may log a click event. Kind 1 looks up a charge product by
 * productId and starts the billing flow at most once, guarded by a shared BooleanRef.
 */
package app.animation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.cache.key.CoroutineMutex
import app.chatroom.listeners.ChatRoomLaunchAction
import app.wallet2.DiaRepository
import app.log.LogUtil
import app.profile.adapters.TaskFunction0
import roomstate.RoomState
import app.ui.base.BaseActivity
import app.ui.binding.CallbackAdapter
import app.util2.AppUtils
import com.telvilia.appbase.repository.wallet.proto.ChargeProduct
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.wallet.WalletViewModel
import kotlin.jvm.internal.Ref

class PaymentLaunchAction private constructor(
    private val kind: Int,
    private val context: Any?,
    private val productId: String,
    private val callback: Any?,
    private val owner: Any?,
    private val viewModel: Any?,
) : () -> Unit {

    /**
     * Kind 0 stores source in callback, headcount in owner and scene in viewModel, and invoke
     * reads them back from those fields.
     */
    constructor(context: Activity, produceId: String, scene: Int?, source: String, headcount: String) : this(
        0,
        context,
        produceId,
        source,
        headcount,
        scene
    )

    /**
     * Kind 1 keeps the BooleanRef in context, so all actions sharing that ref launch billing at
     * most once between them.
     */
    constructor(context: Ref.BooleanRef, callback: TaskFunction0, owner: FragmentActivity, viewModel: WalletViewModel, productId: String) : this(
        1,
        context,
        productId,
        callback,
        owner,
        viewModel
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = context as Activity
                val eventSource = callback as String
                val scene = viewModel as Int?
                val source = "broadcast_anim"
                val headcount = owner as String
                val flag = ChatRoomActivity.DEFAULT_FLAG
                val value = RoomState.roomStore.roomState.roomId
                ChatRoomLaunchAction(activity, productId, null, source, null, scene, value, null).invoke()
                // An event source of "-1" skips the analytics event entirely, while a headcount of
                // "-1" only leaves out the code parameter.
                if (eventSource == "-1") return
                val event = androidx.privacysandbox.ads.adservices.java.internal.a_2.h(
                    "region_ba_click_go_room",
                    "type",
                    eventSource
                )
                if (headcount != "-1") {
                    event.putString("code", headcount)
                }
                Analytics.logEvent(event)
            }
            else -> {
                val context = context as Ref.BooleanRef
                // True means an action sharing this ref has already launched billing, so nothing
                // runs again.
                if (context.element) {
                    return
                }
                val value = DiaRepository.chargeProducts.value as List<ChargeProduct>?
                if (value == null || value.isEmpty()) {
                    return
                }
                // Matches on the string form of the id, so productId "101" matches a product whose
                // id prints as 101; the first match wins.
                val chargeProduct = value.firstOrNull { idObj ->
                    idObj.id.toString() == productId
                }
                val onPaymentLaunched = callback as TaskFunction0
                val activityHost = owner as FragmentActivity
                if (chargeProduct != null) {
                    val vm = viewModel as WalletViewModel
                    val coinSellers = vm.coinSellersLiveData.value
                    // Missing sellers or unready billing return silently: the flag stays false and
                    // onPaymentLaunched is not called, so a later invoke can try again.
                    if (coinSellers == null || coinSellers.isEmpty()) return
                    val billingModel = vm.billingModel
                    if (!billingModel.isBillingReady()) return
                    // Set before launching, so a repeated invoke stops at the guard above.
                    context.element = true
                    onPaymentLaunched.invoke()
                    vm.launchBillingFlow(chargeProduct, activityHost, CallbackAdapter(25, activityHost))
                    Analytics.logEvent("bonus_payment_dialog_show")
                } else {
                    // For an unknown product the callback still runs and loading is dismissed, but
                    // the flag stays false.
                    onPaymentLaunched.invoke()
                    (activityHost as? BaseActivity)?.dismissLoading()
                    AppUtils.postShortToastRes(R.string.err_server_data)
                    LogUtil.logError("RechargeHelper", "launchPaymentByProductId failed: product not found for productId=$productId")
                }
            }
        }
    }
}

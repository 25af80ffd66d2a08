/*
 * Shows the details of one recharge order. onCreateView styles the window with a dark translucent
 * background, an animation, 90% of the screen width and a 10 dp offset, then inflates the layout.
 * onViewCreated reads the "order_id" and "coins" arguments. It then sends a GetChargeOrderReq in
 * lifecycleScope through b_2.o with chargeOrderCall. On ApiSuccess it fills the binding with
 * times, the third-party order id, prices and a payment-channel icon and label. The binding exists
 * from onCreateView to onDestroyView, and the fill step does nothing if it is already null.
 */
package app.recharge2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.recharge2.RechargeOrderDetailBinding as PanelBinding
import app.util2.AppUtils
import app.util2.dp
import app.wallet.request.chargeOrderCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.proto.GetChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.GetChargeOrderResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import app.utils2.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.view.setOnSafeClickListener
import java.text.SimpleDateFormat
import java.util.Locale

class RechargeOrderDetailDialog : DialogFragment() {

    private var binding: PanelBinding? = null
    /**
     * orderId and coins hold the arguments once onViewCreated has checked them, and orderId is
     * what the request sends.
     */
    private var orderId: Long? = null
    private var coins: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ARGB colour: alpha 0xA5 is 165 of 255, so black at about 65% opacity.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#A5000000")))
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.attributes?.let {
            // Example: a 1080 px wide screen gives 972 px, and toInt drops any fraction.
            it.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.9).toInt()
        }
        dialog?.window?.attributes?.let {
            // Subtracts 10 dp from the window's y offset relative to its gravity position.
            it.y += -10.dp.toInt()
        }
        // Writing the attributes back is what makes the width and y changes take effect.
        dialog?.window?.attributes = dialog?.window?.attributes
        return PanelBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // -1 stands for a missing order id, and the elvis also covers a null arguments bundle.
        val id = arguments?.getLong("order_id", -1L) ?: -1L
        val coins = arguments?.getString("coins", null)

        // The dialog closes with a toast only when both values are missing; if either one is
        // present, loading goes on.
        if (id == -1L && coins == null) {
            AppUtils.postShortToastRes(R.string.format_failed)
            dismiss()
            return
        } else {
            orderId = id
            this.coins = coins
        }
        // Launched in lifecycleScope, so the work is cancelled along with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            LogUtil.debug(TAG, "orderId: $orderId")
            // The !! holds because orderId was assigned a non-null Long just above.
            val request = BaseRequest(GetChargeOrderReq(orderId!!))
            // The call is passed Dispatchers.IO and the label "getChargeOrder", and its result is
            // tested against ApiSuccess below.
            val result = b_2.o(Dispatchers.IO, "getChargeOrder") { chargeOrderCall(request) }
            // Any other result only logs a warning, and the dialog stays open showing the layout's
            // own texts.
            if (result is ApiSuccess<*>) {
                LogUtil.debug(TAG, "fetchData success: $result")
                (result.data as GetChargeOrderResult).chargeOrder?.let { order ->
                    binding?.let { b ->
                        b.container.text = coins
                        // Copies whatever nameView shows at click time, which is the thirdOrderId
                        // set further down.
                        b.ivCopy.setOnSafeClickListener { v ->
                            val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, b.nameView.text))
                        }
                        // With no create timestamp, actionView is set to an empty string instead.
                        order.createTimestamp?.let { timestamp ->
                            b.actionView.text =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(order.createTimestamp)
                        } ?: let {
                            b.actionView.text =
                                ""
                        }

                        if (order.status == 20) { // if been refunded, display refund time rather than recharge time
                            b.titleView.text =
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                ).format(order.refundTimestamp)
                        } else {
                            b.titleView.text =
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                ).format(order.rechargeTimestamp)
                        }

                        val gemsOrderId = order.thirdOrderId
                        b.nameView.text = gemsOrderId
                        // Posted so the scroll reset runs after the new text is laid out,
                        // returning nameView to its start.
                        b.nameView.post {
                            b.nameView.scrollTo(0, 0)
                        }

                        // With no local price text, labelView is hidden and footer keeps its
                        // layout text; the USD price below does the same with valueView and
                        // timeView.
                        if (order.localCurrencyPriceText.isNullOrEmpty()) {
                            b.labelView.isGone = true
                        } else {
                            b.footer.text = order.localCurrencyPriceText
                        }

                        if (order.usdPriceText.isNullOrEmpty()) {
                            b.valueView.isGone = true
                        } else {
                            b.timeView.text = order.usdPriceText
                        }

                        // Only channels 0, 1, 2, 500 and 1000 set an icon and label, and any other
                        // value leaves both as in the layout.
                        when (order.paymentChannel) {
                            0 -> {
                                b.contentView.setImageResource(R.drawable.ic_paypal)
                                b.subtitleView.setText(R.string.paypal)
                            }
                            1 -> {
                                b.contentView.setImageResource(R.drawable.ic_google_play)
                                b.subtitleView.setText(R.string.google_play)
                            }
                            500 -> {
                                b.contentView.setImageResource(R.drawable.ic_diamond)
                                b.subtitleView.setText(R.string.diamonds_premium_store)
                            }
                            2 -> {
                                b.contentView.setImageResource(R.drawable.ic_coin_exchange)
                                b.subtitleView.setText(R.string.gold_coin_store)
                            }
                            1000 -> {
                                b.contentView.setImageResource(R.drawable.ic_recharges_exchanges)
                                b.subtitleView.setText(R.string.daily_gifts)
                            }
                        }
                    }
                }
            } else {
                // Logs the whole result object so the failure can be read in the log.
                LogUtil.warn(TAG, "fetchData failed: $result")
            }
        }
    }

    companion object {
        /**
         * Tag for this class's debug and warn log lines.
         */
        private const val TAG = "RechargeOrderDetailDialog"
    }
}

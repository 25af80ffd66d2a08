/*
 * Handles three gift-panel interactions chosen by caseIndex, all built on RoomGiftPanelFragment
 * and its GiftPanelBinding. Case 0 opens a quantity list popup under the quantity text. Its state
 * object gets a second handler made with the two-argument constructor, which is case 1, so a
 * picked number comes back here to set the text and, for 777, log an analytics event. Any other
 * case opens a popup for choosing the send-target type, anchored on the select-type view and sized
 * to its longer label.
 */
package app.action

import app.adapter.SwitchedFunction2 as GiftPanelCallback
import app.ui.dispatch3.AnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.W_2
import app.ui.binding.GiftPanelBinding
import app.action.GiftQuantityPopupState as ItemFeePriceBinding
import color.ColorUtil
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import app.gift.countselector.GiftQuantitySelectorAdapter
import popup.PopupListener as PopupDecoration
import util.DimensionUtil
import pk.FeeOptionAdapter
import app.gift2.GiftType
import app.gift2.hasGiftDtoMark
import kotlin.math.max
import app.log.LogUtil
import chatroom.member.MultiTypeListAdapter
import app.popup.PopupItemClickListener
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import analytics.Analytics

class GiftPanelClickHandler(
    val fragment: RoomGiftPanelFragment,
    val binding: GiftPanelBinding,
    val caseIndex: Int,
) : (Any?) -> Unit {
    /**
     * Fixes caseIndex to 1, the number-receiving case used as the quantity popup's callback.
     */
    constructor(binding: GiftPanelBinding, fragment: RoomGiftPanelFragment) : this(
        fragment,
        binding,
        1,
    )

    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                it as View
                // True only when a gift is selected and carries the GIFT_777 mark, so no selected
                // gift gives false; isAdd77 does the same with GIFT_77, and both flags go to the
                // state object and the adapter.
                val isAdd777 = fragment
                    .viewModel
                    .selectedGift.let { gift ->
                        gift.value?.let { value -> value.hasGiftDtoMark(GiftType.GIFT_777) } == true
                    }
                val isAdd77 = fragment
                    .viewModel
                    .selectedGift.let { gift ->
                        gift.value?.let { value -> value.hasGiftDtoMark(GiftType.GIFT_77) } == true
                    }
                val context = it.context

                val feePrice1Binding = ItemFeePriceBinding(
                    context,
                    binding.tvSendQuantity,
                    isAdd777,
                    isAdd77,
                    GiftPanelClickHandler(binding, fragment),
                )
                val secondAdapterVersion =
                    GiftQuantitySelectorAdapter(
                        context = context,
                        show777 = isAdd777,
                        show77 = isAdd77,
                    )
                val feeAdapterVersion = FeeOptionAdapter(
                    feePrice1Binding,
                    3,
                    secondAdapterVersion,
                )
                // The list popup is 63dp wide and 150dp high, with the selector adapter as content
                // and the fee adapter as item listener.
                val giftPanelFeeSelectorPopupWindow = QMUIPopups.listPopup(
                    context,
                    DimensionUtil.dpToPx(63, context),
                    DimensionUtil.dpToPx(150, context),
                    secondAdapterVersion,
                    feeAdapterVersion,
                )
                giftPanelFeeSelectorPopupWindow.apply {
                    animStyle(3)
                    preferredDirection(0)
                    shadow(true)
                    skinManager(ColorUtil.skinManager(context))
                    onDismiss(PopupDecoration())
                    show(binding.tvSendQuantity)
                }
                // Stored only after show(), so the state object holds the popup that is on screen.
                feePrice1Binding.popup = giftPanelFeeSelectorPopupWindow
            }

            1 -> {
                // Case 1 expects an Int, and any other argument type makes this cast throw
                // ClassCastException.
                val number = it as Int
                binding.tvSendQuantity.text = number.toString()

                // Only the 777 quantity is reported, and only while a gift is selected; other
                // numbers just update the text.
                if (number == 777) {
                    fragment.viewModel.selectedGift.value?.let { gift ->
                        Analytics.logEvent(
                            AnalyticsEvent("r_gift_select_777", 7).apply {
                                putString("code", gift.name)
                                putString("currencyType", gift.currencyType.toString())
                                putLong(gift.price, "price")
                                putInt(number, "quantity")
                                // Magic gifts report "magic"; others report the view model's
                                // selected gift type, or an empty string when none is set.
                                putString(
                                    "type",
                                    if (gift.isMagicGift) {
                                        "magic"
                                    } else {
                                        fragment.viewModel.selectedGiftType ?: ""
                                    },
                                )
                                putString("source", gift.id.toString())
                            },
                        )
                    }
                }
            }

            else -> {
                it as View
                // Without an attached activity no popup is built and only a log line is written.
                if (fragment.activity == null) {
                    LogUtil.info("ChatRoomBase", "setupGiftUserSelector activity of fragment is null")
                    return
                }
                val context = it.context
                val selectTypeView = binding.flSelectType
                // sendObj is shared: the adapter and item listener take from it, and the shown
                // popup is stored back into it at the end.
                val sendObj = W_2(context, selectTypeView, GiftPanelCallback(6, fragment))
                val type = fragment.viewModel.selectItem.value?.sendType
                // Maps the current send type to the index given to the adapter and listener: type
                // 2 gives 0, type 3 gives 1, and any other type or no selection gives -1.
                val typeInt =
                    if (type == 2) 0 else if (type == 3) 1 else -1
                val adapter = MultiTypeListAdapter(context, typeInt)
                adapter.context = sendObj.b
                adapter.notifyDataSetChanged()
                val itemClickListener = PopupItemClickListener(sendObj, typeInt)
                // The inflated view is never attached; it only lends its title TextView's paint
                // for measuring the two labels.
                val inflate = LayoutInflater.from(context).inflate(2131558937, null)
                val context1 = inflate.findViewById<TextView>(R.id.title)
                var width: Float? = null
                // the popup is made wide enough for the longer of the two option labels
                context1?.paint?.let { paint ->
                    width = context.resources.let { resources ->
                        max(
                            paint.measureText(resources.getString(2131887947)),
                            paint.measureText(resources.getString(2131887948)),
                        )
                    }
                }
                // Falls back to 200dp when the title view is missing, otherwise 57dp plus the
                // wider label; for example labels of 90px and 120px at 3x density give 171 + 120 =
                // 291px.
                val width1 = if (width == null) {
                    DimensionUtil.dpToPx(200, context)
                } else {
                    DimensionUtil.dpToPx(57, context) + width!!.toInt()
                }

                val user = QMUIPopups.listPopup(
                    context,
                    width1,
                    DimensionUtil.dpToPx(300, context),
                    adapter,
                    itemClickListener,
                )
                user.apply {
                    animStyle(3)
                    preferredDirection(1)
                    shadow(true)
                    skinManager(ColorUtil.skinManager(context))
                    onDismiss(PopupDecoration())
                    show(selectTypeView)
                }
                // Saved after show() so sendObj holds the popup that is displayed.
                sendObj.e = user
            }
        }
    }
}

/*
 * Binds one UserPropItem into a MultiSeatLayoutBinding row for PropAdapter, which calls reset
 * before every bind. bind chooses the media view from the adapter's type and the item's animation
 * type, the expiry line from the parsed render setting or expireType, and the action buttons from
 * status and renewPropPrices. It then sets the divider and backgrounds from which buttons ended up
 * visible. A selected row also publishes its item to the owning fragment's propsViewModel.
 */
package app.prop.recycler

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chatroom.proto.ChatBubbleParser
import app.prop.store.PropPreviewClick
import app.prop3.PropRenderSettingParser
import app.ui.binding.MultiSeatLayoutBinding
import app.view.setOnSafeClickListener
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.PropRenderSetting
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.chatroom.repository.room.proto.ChatBubbleRenderSettings
import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.widget.widget.view.VImageView
import ui.ChatLogHelper

class PropListItemViewHolder(
    val adapter: PropAdapter, val binding: MultiSeatLayoutBinding
) : BasePropViewHolder(binding.root) {
    /**
     * Most branches only make views visible, so this relies on reset having hidden them first;
     * calling bind alone on a recycled row would keep the previous item's buttons.
     */
    override fun bind(item: UserPropItem) {
        // selectProp calls notifyItemChanged before assigning selectedId, but the rebind runs on a
        // later layout pass, so the new id is already set here.
        val isSelected = item.id == adapter.selectedId
        if (isSelected) {
            container.setBackgroundResource(2131231197)
            // The listener's owner is cast to PropRenewalFragment, which throws for any other
            // owner; only props types 1 and 4 publish the item, through postValue, so observers
            // get it asynchronously.
            adapter.listener?.let { callback ->
                val fragment = callback.owner as PropRenewalFragment
                val vm = fragment.propsViewModel
                when (fragment.propsType) {
                    1 -> vm.mutableItemMap.postValue(item)
                    4 -> vm.mutableSelected.postValue(item)
                }
            }
        }
        // Branches on the adapter's constructor type, shared by every row, not on a field of the
        // item.
        when (adapter.type) {
            1 -> {
                // Animation type 2 plays the SVGA from propMediaUrl; every other type shows the
                // static icon and clears any SVGA left from this holder's previous item.
                when (item.propAnimationType) {
                    2 -> {
                        headWearSvga.playSvga(item.propMediaUrl)
                        // The dimension is divided by 1.8182 and truncated: a 400 px dimension
                        // gives 219.
                        val swanWidth =
                            (ChatLogHelper.getDimenPixelSize(2131165278, AppUtils.appContext) / 1.8182f).toInt()
                        headWearSvga.setSizeByRatio(swanWidth, item.propRenderSettings)
                    }

                    else -> {
                        propImage.loadWhenAttached(item.propIconUrl, false, true)
                        headWearSvga.clearSvga()
                    }
                }
            }

            // Only this type shows ivMicOutfitBg behind the icon; reset hides it again.
            12 -> {
                (binding.ivMicOutfitBg as ImageView).visibility = View.VISIBLE
                propImage.loadWhenAttached(item.propIconUrl, false, true)
            }

            // Animation type 4 adds the ivPlaySvga button with SHOW_PICTURE, type 1 adds ivTryPlay
            // with SHOW_DETAIL, and any other type adds no preview button.
            3, 1000001, 1000002 -> {
                propImage.loadWhenAttached(item.propIconUrl, false, true)
                when (item.propAnimationType) {
                    4 -> {
                        val layoutThree = binding.ivPlaySvga
                        layoutThree.visibility = View.VISIBLE
                        layoutThree.setOnSafeClickListener(
                            PropPreviewClick(PropPreviewAction.SHOW_PICTURE, item)
                        )
                    }

                    1 -> {
                        val layoutFour = binding.ivTryPlay
                        layoutFour.visibility = View.VISIBLE
                        layoutFour.setOnSafeClickListener(
                            PropPreviewClick(PropPreviewAction.SHOW_DETAIL, item)
                        )
                    }
                }
            }

            4 -> {
                // 解析动态聊天气泡的渲染配置
                val setting: ChatBubbleRenderSettings? =
                    item.propRenderSettings?.let { ChatBubbleParser.parseRenderSettings(it) }

                // The bubble is shown only when propRenderSettings exists and its parsed settings
                // carry mediaPositionSettings; otherwise the row falls back to the static icon.
                if (setting?.mediaPositionSettings != null) {
                    dynamicChatBubble.setResource(
                        DynamicChatBubbleDto(
                            item.propMediaUrl,
                            setting.mediaPositionSettings
                        )
                    )
                    dynamicChatBubble.visibility = View.VISIBLE
                } else {
                    propImage.loadWhenAttached(item.propIconUrl, false, true)
                }
            }

            else -> {
                propImage.loadWhenAttached(item.propIconUrl, false, true)
            }
        }

        // Click listeners are rebuilt on each bind, so a recycled row always acts on the item it
        // now shows.
        propImage.setOnSafeClickListener(PropClickListener(adapter, item, ITEM))
        // This parses the same propRenderSettings string as the type 4 branch, but with
        // PropRenderSettingParser into a PropRenderSetting.
        val setting: PropRenderSetting? =
            item.propRenderSettings?.let { PropRenderSettingParser.parseRenderSetting(it) }
        val timeType = setting?.timeType
        // 配置了时间类型时显示配置的标题
        if (setting != null && (timeType == 1 || timeType == 2)) {
            timeTitleText.text = null
            timeText.text = setting.displayTitle
            timeText.setTextColor(Color.parseColor("#C1C1C1"))
            // reset does not clear this listener, so it is removed here to stop a recycled row
            // keeping a handler from another branch.
            expireContainer.setOnClickListener(null)
        } else if (item.expireType == 3) {
            // expireType 3 shows the expire-at time in red and opens OPEN_VIP_MSG on tap; any
            // other type shows the expire-in time in grey with CHECK_BACKGROUND_DESC.
            timeTitleText.text = timeTitleText.context.getString(2131888415)
            timeText.text = item.readableExpireAtTime
            timeText.setTextColor(Color.parseColor("#FFFF2A2A"))
            expireContainer.setOnSafeClickListener(OPEN_VIP_MSG)
        } else {
            timeTitleText.text = timeTitleText.context.getString(2131888462)
            timeText.text = item.readableExpireInTime
            timeText.setTextColor(Color.parseColor("#FF999999"))
            expireContainer.setOnSafeClickListener(CHECK_BACKGROUND_DESC)
        }

        // Status 3 shows the use button without a background; status 2 also shows the used icon
        // and a cancel button; any other status leaves both hidden as reset left them.
        if (item.status == 3.toByte()) {
            useOrCancelText.setBackgroundResource(0)
            useOrCancelText.visibility = View.VISIBLE
            useOrCancelText.setText(2131888460)
            useOrCancelText.setOnSafeClickListener(PropClickListener(adapter, item, DO_USE))
        } else if (item.status == 2.toByte()) {
            usedIcon.visibility = View.VISIBLE
            useOrCancelText.setBackgroundResource(2131231354)
            useOrCancelText.visibility = View.VISIBLE
            useOrCancelText.setText(2131888450)
            useOrCancelText.setOnSafeClickListener(
                PropClickListener(
                    adapter,
                    item,
                    CANCEL
                )
            )
        }

        // Only a null check, so an empty price list still shows the renew button.
        if (item.renewPropPrices != null) {
            renewText.visibility = View.VISIBLE
            renewText.setOnSafeClickListener(
                PropClickListener(
                    adapter, item,
                    RENEW
                )
            )
        }

        // The divider appears only when both buttons show; a cancel button without renew gets its
        // own background and menuLayout loses its background, while a use button without renew
        // keeps the reset background.
        if (useOrCancelText.visibility == View.VISIBLE && renewText.visibility == View.VISIBLE) {
            divider.visibility = View.VISIBLE
        } else if (item.status == 2.toByte() && useOrCancelText.visibility == View.VISIBLE && renewText.visibility != View.VISIBLE) {
            useOrCancelText.setBackgroundResource(2131231353)
            menuLayout.setBackgroundResource(0)
        }

        container.setOnSafeClickListener(PropClickListener(adapter, item, CLICK_PROP_ITEM))

    }

    /**
     * Restores the defaults that bind may change; the image URI is cleared so a row waiting for
     * its icon does not show the previous item's picture. headWearSvga is left alone here because
     * the adapter clears it in onViewRecycled.
     */
    override fun reset() {
        container.setBackgroundResource(2131231239)
        propImage.setImageURI(null as String?)
        useOrCancelText.setBackgroundResource(0)
        useOrCancelText.visibility = View.GONE
        divider.visibility = View.GONE
        renewText.visibility = View.GONE
        usedIcon.visibility = View.GONE
        menuLayout.setBackgroundResource(2131231355)
        timeText.text = null
        timeTitleText.text = null
        dynamicChatBubble.visibility = View.GONE
        dynamicChatBubble.clearViews()
        (binding.ivMicOutfitBg as ImageView).visibility = View.GONE
        binding.ivPlaySvga.visibility = View.GONE
        binding.ivTryPlay.visibility = View.GONE
    }

    /**
     * These initializers run during construction, before any bind, and each cast throws if the
     * layout gives a view of another type.
     */
    val container: ConstraintLayout = binding.containerProps as ConstraintLayout
    val propImage: VImageView = binding.ivPropsImage as VImageView
    val headWearSvga: SvgaNetView = binding.headWearSvga as SvgaNetView
    val useOrCancelText: TextView = binding.tvUseOrCancel
    val renewText: TextView = binding.tvRenew
    val usedIcon: ImageView = binding.ivPropsUsed as ImageView
    val divider: View = binding.vDivider
    val menuLayout: LinearLayout = binding.llMenu
    val timeText: TextView = binding.tvTime
    val timeTitleText: TextView = binding.tvTimeTitle
    val expireContainer: ConstraintLayout = binding.clExpireAtContainer as ConstraintLayout
    val dynamicChatBubble: DynamicChatBubbleView = binding.dynamicChatBubble as DynamicChatBubbleView
}

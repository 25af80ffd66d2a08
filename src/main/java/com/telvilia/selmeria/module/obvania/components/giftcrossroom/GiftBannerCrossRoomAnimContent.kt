/*
 * Shows one of three cross-room gift banner layouts: blind box, CP or normal. All three are
 * inflated once into this view and switched by visibility. setData stores the event and picks the
 * layout from isNormalBanner and the blind-box mark flag. It then fills that layout, wires its
 * click and reports a show event to analytics. getSvgaView and getTouchableContentView rerun the
 * same choice on the stored event, so they match the layout last filled only when called after
 * setData. Clicks reach onClickListener with the same type and code strings that were sent to
 * analytics.
 */
package com.telvilia.selmeria.module.obvania.components.giftcrossroom

import analytics.Analytics
import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.gift2.GiftType
import app.gift2.hasMarkFlag
import app.login.LocalUserRepository
import bannerbinding.BannerItemBinding
import com.bumptech.glide.load.engine.i_2
import com.google.firebase.messaging.q_2
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.chatroom.repository.room.imnotify.proto.GiftSendCrossRoomEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.ui.dispatch3.AnalyticsEvent
import com.facebook.drawee.generic.GenericDraweeHierarchy as ImageHierarchy
import app.view.setOnSafeClickListener

class GiftBannerCrossRoomAnimContent : ConstraintLayout {

    /**
     * Built in a property initializer, which runs after the superclass constructor, so context is
     * ready. The layout is inflated unattached and added by hand. Any missing child throws during
     * construction rather than at the first bind.
     */
    private val binding: q_2 = run {
        val root = LayoutInflater.from(context).inflate(2131558785, this, false)
        super.addView(root)

        // 查找必需的子 View，缺失时抛出异常
        fun requireChild(parent: View, id: Int): View =
            ViewLookup.findChildViewById(id, parent)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each group's children are looked up under that group's own view, not under root.
        val blindView = requireChild(root, 2131361955)
        val blindAvatar = requireChild(blindView, 2131361913) as VAvatar
        val blindSvga = requireChild(blindView, 2131361956) as SvgaNetView
        val blindContent = requireChild(blindView, 2131361957) as CustomConstraintLayout
        val blindLayout = blindView as ConstraintLayout
        val blindSenderText = requireChild(blindView, 2131364496) as TextView
        val blindReceiverText = requireChild(blindView, 2131364497) as TextView
        val blind = e1_2(
            blindLayout, blindAvatar, blindSvga, blindContent, blindLayout,
            blindSenderText, blindReceiverText, 5
        )
        val rootLayout = root as FrameLayout

        // The CP group holds two avatars, one for the sender and one for the receiver, unlike the
        // other groups.
        val cpView = requireChild(root, 2131362309)
        val cpSenderAvatar = requireChild(cpView, 2131361916) as VAvatar
        val cpReceiverAvatar = requireChild(cpView, 2131361917) as VAvatar
        val cpAvatars = requireChild(cpView, 2131362094) as CustomConstraintLayout
        val cpLayout = cpView as ConstraintLayout
        val cpSvga = requireChild(cpView, 2131362701) as SvgaNetView
        val cpQuantity = requireChild(cpView, 2131364571) as TextView
        val cpRelation = requireChild(cpView, 2131364573) as TextView
        val cpSenderName = requireChild(cpView, 2131364574) as TextView
        val cpReceiverName = requireChild(cpView, 2131364575) as TextView
        val cpGiftIcon = requireChild(cpView, 2131365422) as VImageView
        val cp = BannerItemBinding(
            cpLayout, cpSenderAvatar, cpReceiverAvatar, cpAvatars, cpLayout, cpSvga,
            cpQuantity, cpRelation, cpSenderName, cpReceiverName, cpGiftIcon, 1
        )

        // The normal group adds the medal and wealth-level images, which only this layout fills.
        val normalView = requireChild(root, 2131363715)
        val normalAvatar = requireChild(normalView, 2131361920) as VAvatar
        val normalContent = requireChild(normalView, 2131362106) as CustomConstraintLayout
        val normalLayout = normalView as ConstraintLayout
        val normalSvga = requireChild(normalView, 2131362703) as SvgaNetView
        val normalMedal = requireChild(normalView, 2131363308) as VImageView
        val normalWealth = requireChild(normalView, 2131363312) as ImageView
        requireChild(normalView, 2131363458) as LinearLayout
        requireChild(normalView, 2131363459) as LinearLayout
        val normalQuantity = requireChild(normalView, 2131364706) as TextView
        val normalSenderName = requireChild(normalView, 2131364894) as TextView
        val normalReceiverName = requireChild(normalView, 2131364895) as TextView
        requireChild(normalView, 2131365086) as TextView
        requireChild(normalView, 2131365245) as TextView
        val normalGiftIcon = requireChild(normalView, 2131365441) as VImageView
        val normal = BannerItemBinding(
            normalLayout, normalAvatar, normalContent, normalLayout, normalSvga, normalMedal,
            normalWealth, normalQuantity, normalSenderName, normalReceiverName, normalGiftIcon, 2
        )

        q_2(rootLayout, blind, cp, normal, 15)
    }

    /**
     * The owning widget sets this to a forwarder. Every click calls it through ?., so a null
     * listener silently drops the click.
     */
    var onClickListener: OnClickListener? = null
    /**
     * Holds the last event given to setData. It is null until then, which sends
     * getTouchableContentView to the normal layout and makes getSvgaView return null.
     */
    private var currentEvent: GiftSendCrossRoomEvent? = null

    /**
     * Sets full-width, wrap-content params on itself; these can be replaced when the view is later
     * added with params of its own.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns the clickable area of the layout that the stored event selects. The blind-box test
     * must come before the plain isNormalBanner test, because every blind-box banner is also
     * normal. Swapping them would return the normal layout's view for blind-box events.
     */
    fun getTouchableContentView(): CustomConstraintLayout {
        // Before setData this falls back to the normal layout's view rather than null, because the
        // return type is non-null.
        val msgData = currentEvent ?: return (binding.e as BannerItemBinding).secondView as CustomConstraintLayout
        return when {

            // 盲盒类型的礼物
            msgData.isNormalBanner && msgData.giftMarkType.hasMarkFlag(GiftType.BLIND_BOX_SPECIAL) -> {
                (binding.c as e1_2).f as CustomConstraintLayout
            }
            // 普通礼物样式
            msgData.isNormalBanner -> {
                (binding.e as BannerItemBinding).secondView as CustomConstraintLayout
            }
            // cp 礼物样式
            else -> {
                (binding.d as BannerItemBinding).thirdView as CustomConstraintLayout
            }
        }
    }

    /**
     * Makes the same three-way choice as setData, written as nested ifs instead of a flat when.
     * The widget exposes the result as svgaView.
     */
    fun getSvgaView(): SvgaNetView? {
        val msgData = currentEvent ?: return null
        return if (msgData.isNormalBanner) {
            if (msgData.giftMarkType.hasMarkFlag(GiftType.BLIND_BOX_SPECIAL)) {
                (binding.c as e1_2).e as SvgaNetView
            } else {
                (binding.e as BannerItemBinding).fourthView as SvgaNetView
            }
        } else {
            (binding.d as BannerItemBinding).fifthView as SvgaNetView
        }
    }

    /**
     * 设置数据
     */
    fun setData(msgData: GiftSendCrossRoomEvent) {
        // The event is stored before anything else so that the two getters, which read
        // currentEvent, agree with the layout filled below.
        currentEvent = msgData
        // Example: a non-merged event whose receiver has a special relation is not normal and goes
        // to the CP branch. The same receiver with broadcastAnimationMerge set goes to the normal
        // or blind-box branch instead.
        if (msgData.isNormalBanner) {
            if (msgData.giftMarkType.hasMarkFlag(GiftType.BLIND_BOX_SPECIAL)) {
                setBlindBoxBannerView(msgData)
                // Each branch's type and code match the statType and statCode its click passes:
                // 6/1 for blind box, 2/1 for normal, 2/2 for CP.
                AnalyticsEvent("region_ba_show", 7).apply {
                    putString("type", "6")
                    putString("code", "1")
                }.report()
                // Only the blind-box branch sends this extra event, and only when the sender's id
                // equals the current user's uid.
                val isSelf = msgData.fromUserId == LocalUserRepository.getCurrentUid()
                if (isSelf) {
                    Analytics.logEvent("region_ba_show_self_new", "type", "6")
                }
            } else {
                setNormalBannerView(msgData)
                AnalyticsEvent("region_ba_show", 7).apply {
                    putString("type", "2")
                    putString("code", "1")
                }.report()
            }
        } else {
            setCPBannerView(msgData)
            AnalyticsEvent("region_ba_show", 7).apply {
                putString("type", "2")
                putString("code", "2")
            }.report()
        }
    }

    /**
     * Shows the blind-box group and hides the other two. Because one view is reused for successive
     * events, every setter must set all three visibilities, or an earlier layout would stay on
     * screen.
     */
    private fun setBlindBoxBannerView(msgData: GiftSendCrossRoomEvent) {
        val blind = binding.c as e1_2
        (blind.g as ConstraintLayout).isVisible = true
        ((binding.d as BannerItemBinding).fourthView as ConstraintLayout).isVisible = false
        ((binding.e as BannerItemBinding).thirdView as ConstraintLayout).isVisible = false
        (blind.c as VAvatar).loadWhenAttached(msgData.fromUserFaceMerged, false, true)
        (blind.d as TextView).text = msgData.fromUserNameMerged
        (blind.h as TextView).text = getRecipientName(msgData, context)
        (blind.f as CustomConstraintLayout).setOnSafeClickListener {
            // The click listener is replaced on every bind and captures this msgData, so a click
            // reports the latest event. The recipient name is recomputed from it at click time.
            onClickListener?.onClick(
                msgData.sendType.toInt(),
                getRecipientName(msgData, context),
                "6",
                "1"
            )
        }
    }

    /**
     * Fills the normal layout after hiding the blind-box and CP groups.
     */
    private fun setNormalBannerView(msgData: GiftSendCrossRoomEvent) {
        val normal = binding.e as BannerItemBinding
        ((binding.c as e1_2).g as ConstraintLayout).isVisible = false
        ((binding.d as BannerItemBinding).fourthView as ConstraintLayout).isVisible = false
        (normal.thirdView as ConstraintLayout).isVisible = true

        (normal.avatar as VAvatar).loadWhenAttached(msgData.fromUserFaceMerged, false, true)
        (normal.senderName as TextView).text = msgData.fromUserNameMerged

        // Takes the first medal with bizType 3. A null medal list and a list with no match both
        // hide the medal view.
        val medal = msgData.fromUserActiveMedals?.firstOrNull { it.bizType == 3 }?.iconUrl
        val medalView = normal.fifthView as VImageView
        if (medal == null) {
            medalView.isVisible = false
        } else {
            medalView.loadWhenAttached(medal, false, true)

            medalView.isVisible = true
        }

        // Looks up the wealth badge by name; for example, level 5 gives drawable ic_lev_wealth_5.
        // getIdentifier returns 0 when no drawable has that name.
        val resWealth = resources.getIdentifier(
            "ic_lev_wealth_${msgData.fromUserWealthLevel}", "drawable", context.packageName
        )
        val wealthView = normal.sixthView as ImageView
        // Zero means no drawable matched, so the badge is hidden rather than left showing the
        // previous event's image.
        if (resWealth == 0) {
            wealthView.isVisible = false
        } else {
            wealthView.setImageResource(resWealth)
            wealthView.isVisible = true
        }

        (normal.receiverName as TextView).text = getRecipientName(msgData, context)
        (normal.infoText as TextView).text = msgData.giftQuantity.toString()
        // The placeholder is set before the URI so it shows while the icon loads.
        val giftIcon = normal.giftIcon as VImageView
        (giftIcon.hierarchy as ImageHierarchy).setPlaceholderImage(2131232081)
        giftIcon.setImageURI(msgData.giftIconUrl ?: "")

        (normal.secondView as CustomConstraintLayout).setOnSafeClickListener {
            onClickListener?.onClick(
                msgData.sendType.toInt(),
                getRecipientName(msgData, context),
                "2",
                "1"
            )
        }
    }

    /**
     * setData reaches this only when toUserSingle has a special relation, so toUserSingle is
     * non-null here, although it is still read with ?.; the receiver's avatar and nickname come
     * from it.
     */
    private fun setCPBannerView(msgData: GiftSendCrossRoomEvent) {
        val toUserSingle = msgData.toUserSingle
        val cp = binding.d as BannerItemBinding
        ((binding.c as e1_2).g as ConstraintLayout).isVisible = false
        (cp.fourthView as ConstraintLayout).isVisible = true
        ((binding.e as BannerItemBinding).thirdView as ConstraintLayout).isVisible = false
        (cp.avatar as VAvatar).loadWhenAttached(msgData.fromUserFaceMerged, false, true)

        val cpLvl = toUserSingle?.specialRelationLevel
        (cp.secondView as VAvatar).loadWhenAttached(toUserSingle?.faceImageMerged, false, true)
        (cp.sixthView as TextView).text = msgData.giftQuantity.toString()
        val giftIcon = cp.giftIcon as VImageView
        (giftIcon.hierarchy as ImageHierarchy).setPlaceholderImage(2131232081)
        giftIcon.setImageURI(msgData.giftIconUrl ?: "")
        (cp.senderName as TextView).text = msgData.fromUserNameMerged
        (cp.receiverName as TextView).text = toUserSingle?.nickNameMerged
        (cp.infoText as TextView).text = context.resources.getString(R.string.text_empty)
        (cp.thirdView as CustomConstraintLayout).setOnSafeClickListener {
            // Reports stat type 2 with code 2, matching the CP show event. The name comes from
            // getRecipientName, which gives the receiver's nickname unless the broadcast is
            // merged.
            onClickListener?.onClick(
                msgData.sendType.toInt(),
                getRecipientName(msgData, context),
                "2",
                "2"
            )
        }
    }

    private companion object {
        private const val ZERO = 0
        /**
         * True when the animation is a merged broadcast or the receiver lacks a special relation.
         * A null toUserSingle yields null, and null != true counts as normal. Example: merge false
         * with a receiver that has a special relation gives false, which is the CP case.
         */
        private val GiftSendCrossRoomEvent.isNormalBanner: Boolean
            get() = broadcastAnimationMerge || toUserSingle?.hasSpecialRelation() != true

        /**
         * Merged broadcasts show a group label instead of a person: sendType 2 picks
         * earthquake_n_users, and any other value picks earthquake_all.
         */
        private fun getRecipientName(msgData: GiftSendCrossRoomEvent, context: Context): String {
            return when {
                msgData.broadcastAnimationMerge -> {
                    context.resources.getString(
                        when (msgData.sendType) {
                            2 -> R.string.earthquake_n_users
                            else -> R.string.earthquake_all
                        }
                    )
                }
                else -> {
                    // Non-merged events use the single receiver's nickname, or an empty string
                    // when there is no receiver or no nickname.
                    msgData.toUserSingle?.nickNameMerged ?: ""
                }
            }
        }
    }

    /**
     * Has the same four-argument shape as BaseObvaNiaWidget$OnClickListener but is a separate
     * type; GiftBannerClickForwarder implements it to pass clicks on to the widget.
     */
    interface OnClickListener {
        fun onClick(type:Int?, name:String?, statType:String,statCode:String)
    }
}

/*
 * Binds one chat-room message into a shared row layout. bind3 first returns every view to a
 * neutral state, then fills in the sender, badges, message text, an optional quoted message and
 * the chat bubble, and finally wires click, long-click and swipe handling. A message carrying a
 * userAttribute shows only an avatar and the mysteryUserName, and every level, medal, privilege,
 * relation and new-user decoration is skipped for it. Subclasses reach the views through the
 * public fields, all taken from one RoomMessageBinding. The companion reports a menu-item click as
 * an analytics event.
 */
package chat.room.message

import loading.OnRootClickListener as HolderClickAction
import analytics.Analytics
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.h_2
import app.chat3.GestureSwipeHelper
import app.medal.view.MedalViewBuilder
import roomstate.RoomState
import app.ui.binding.RoomMessageBinding
import app.util2.AppUtils
import app.webview.util.AppHelper
import app.invite.InviteHandler
import chatroom.message.ChatRoomMessage
import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder
import com.telvilia.vgo.R
import com.telvilia.widget.widget.CustomConstraintLayout
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.ui.dispatch3.AnalyticsEvent
import ui.BundleUtils
import app.main.TouchEventHandler
import usertier.UserTier
import app.view.ViewUtils
import app.support.AppUtils.bindVipTag
import java.util.Locale

/**
 * Abstract base for message rows; its view must inflate the RoomMessageBinding layout, because the
 * binding and every view field are resolved from it at construction.
 */
abstract class RoomMessageHolder(view: View, onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick) :
    MsgViewHolder(view, onMsgItemClick) {

    @JvmField
    val msgItemClickListener: RoomMessageBaseHolder.OnMsgItemClick = onMsgItemClick
    /**
     * Every view field below is read once from this binding, so they all point into the same
     * inflated row.
     */
    val binding: RoomMessageBinding = RoomMessageBinding.bind(view)
    val msgItemContainer: CustomConstraintLayout = binding.msgItemContainer
    val avatarView: VAvatar = binding.ivAvatar
    val messageText: AppCompatTextView = binding.tvMessage
    val nicknameText: TextView = binding.tvNickname
    val userLevelIcon: ImageView = binding.ivUserLevel
    val wealthLevelIcon: ImageView = binding.ivWealthLevel
    val honorIconsLayout: LinearLayout = binding.llHonorIcons
    val srLayout: FrameLayout = binding.srView
    val srLevelText: TextView = binding.tvSrLevel
    val userNewText: TextView = binding.tvUserNew
    val svipMedalView: VImageView = binding.vivSvipMedal
    val srIcon: ImageView = binding.ivSr
    /**
     * Replaced with a fresh instance at the start of every bind3, so any swipe state from the
     * previous message is dropped.
     */
    var swipeHelper: GestureSwipeHelper = GestureSwipeHelper()

    /**
     * The reset block up to clearViews must run first: the later branches only set what applies to
     * the current message, so anything not reset here would keep the previous message's value.
     */
    override fun bind3(message: ChatRoomMessage) {
        swipeHelper = GestureSwipeHelper()
        avatarView.visibility = View.GONE
        avatarView.setOnClickListener(null as android.view.View.OnClickListener?)
        nicknameText.setOnClickListener(null as android.view.View.OnClickListener?)
        // Default nickname colour; a privilege colour found further down overrides it.
        nicknameText.setTextColor(nicknameText.resources.getColor(R.color.color_ACB3CE))
        honorIconsLayout.removeAllViews()
        // Drops the previous bubble background; the bubble block near the end sets it again for
        // this message.
        getContentView()?.background = null
        srLayout.visibility = View.GONE
        srIcon.setImageDrawable(null as android.graphics.drawable.Drawable?)
        // The srIcon width is reset here because relation type 4 widens it (the constant 33
        // instead of 24); without this reset a recycled row would keep the wider icon.
        srIcon.layoutParams.let { layoutParams ->
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.width = h_2.e(
                    h_2.g(
                        AppUtils.appContext,
                        "context"
                    ).densityDpi, 160, 24.0f, 0.5f
                ).toInt()
                srIcon.layoutParams = layoutParams
            }
        }
        srLevelText.text = null
        srLevelText.background = null as android.graphics.drawable.Drawable?
        AppUtils.isRtl(itemView.context).let { isRtl ->
            if (isRtl) {
                srLevelText.setPadding(
                    AppUtils.dpToPxRoundedValue(6),
                    0,
                    AppUtils.dpToPxRoundedValue(21),
                    0
                )
            } else {
                srLevelText.setPadding(
                    AppUtils.dpToPxRoundedValue(21),
                    0,
                    AppUtils.dpToPxRoundedValue(6),
                    0
                )
            }
        }
        (srLevelText.layoutParams).let { layoutParams ->
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.setMarginStart(
                    AppUtils.dpToPxRoundedValue(5)
                )
                srLevelText.layoutParams = layoutParams
            }
        }
        userNewText.visibility = View.GONE
        userLevelIcon.visibility = View.GONE
        wealthLevelIcon.visibility = View.GONE
        svipMedalView.setImageURI(null as String?)
        svipMedalView.visibility = View.GONE
        // Clears dynamic bubble content drawn for the previous message; it is repopulated only
        // when this message has media items.
        binding.containerChatMsg.clearViews()

        // A non-null userAttribute takes the first branch, which sets only the avatar and
        // nickname. Badges, medals, relation theme and the new-user tag then stay hidden from the
        // reset above.
        val msgUserAttribute = message.userAttribute
        if (message.userAttribute != null) {
            if (msgUserAttribute != null) {
                avatarView.visibility = View.VISIBLE
                avatarView.loadWhenAttached(msgUserAttribute.iconUrl, false, true)
                nicknameText.text = msgUserAttribute.mysteryUserName
            }
        } else {
            // With no face URL the avatar stays GONE, and the nickname is still shown.
            if (!TextUtils.isEmpty(message.faceUrl)) {
                avatarView.visibility = View.VISIBLE
                avatarView.loadWhenAttached(message.faceUrl, false, true)
            }
            nicknameText.text = message.nickName
            // Colours the nickname only when a privilege colour is found; otherwise the default
            // set in the reset stays.
            message.activePrivileges?.let { privileges ->
                BundleUtils.findPrivilegeColorInt(privileges)?.let { color ->
                    nicknameText.setTextColor(color.toInt())
                }
            }
            bindVipTag(
                message.activePrivileges,
                svipMedalView
            )
            message.userLevel?.toInt()?.let { userLevel ->
                val appResource = AppUtils.appContext
                // Levels above 100 are clamped, so 150 resolves to "ic_lev_100". A value with no
                // matching drawable makes getIdentifier return 0, and the icon stays hidden.
                val level = if (userLevel <= 100) userLevel else 100
                val resId = appResource.resources.getIdentifier(
                    "ic_lev_%s".format(Locale.US, level),
                    "drawable",
                    appResource.packageName
                )
                if (resId != 0) {
                    userLevelIcon.visibility = View.VISIBLE
                    userLevelIcon.setImageResource(resId)
                }
            }
            message.wealthLevel?.toInt()?.let { wealthLevel ->
                val appResource = AppUtils.appContext
                // Wealth level 0 skips the lookup and hides the icon; 250 is clamped and resolves
                // to "ic_lev_wealth_100".
                val resId = if (wealthLevel == 0) 0 else {
                    val level = if (wealthLevel <= 100) wealthLevel else 100
                    appResource.resources.getIdentifier(
                        "ic_lev_wealth_%s".format(Locale.US, level),
                        "drawable",
                        appResource.packageName
                    )
                }
                if (resId != 0) {
                    wealthLevelIcon.visibility = View.VISIBLE
                    wealthLevelIcon.setImageResource(resId)
                }
            }
            MedalViewBuilder.addMedalIcons(
                honorIconsLayout.context,
                message.activeMedals,
                honorIconsLayout,
                true
            )
            // Any theme makes the relation frame visible. Types 2 to 6 choose a drawable, and any
            // other type leaves srIcon empty from the reset.
            message.specialRelationTheme?.let { theme ->
                srLayout.visibility = View.VISIBLE
                when (theme.relationType) {
                    2 -> srIcon.setImageResource(R.drawable.bg_message_im_sr_01)
                    3 -> srIcon.setImageResource(R.drawable.bg_message_im_sr_02)
                    // Type 4 is the only case that changes layout. It widens the icon, raises the
                    // start padding from 21 to 23 and the margin from 5 to 12, and the reset at
                    // the top of bind3 undoes all of these.
                    4 -> {
                        (srIcon.layoutParams).let { layoutParams ->
                            if (layoutParams is FrameLayout.LayoutParams) {
                                layoutParams.width = h_2.e(
                                    h_2.g(
                                        AppUtils.appContext,
                                        "context"
                                    ).densityDpi, 160, 33.0f, 0.5f
                                ).toInt()
                                srIcon.layoutParams = layoutParams
                            }
                        }
                        AppUtils.isRtl(itemView.context).let { isRtl ->
                            if (isRtl) {
                                srLevelText.setPadding(
                                    AppUtils.dpToPxRoundedValue(6),
                                    0,
                                    AppUtils.dpToPxRoundedValue(23),
                                    0
                                )
                            } else {
                                srLevelText.setPadding(
                                    AppUtils.dpToPxRoundedValue(23),
                                    0,
                                    AppUtils.dpToPxRoundedValue(6),
                                    0
                                )
                            }
                        }
                        (srLevelText.layoutParams).let { layoutParams ->
                            if (layoutParams is FrameLayout.LayoutParams) {
                                layoutParams.setMarginStart(
                                    AppUtils.dpToPxRoundedValue(12)
                                )
                                srLevelText.layoutParams = layoutParams
                            }
                        }
                        srIcon.setImageResource(R.drawable.bg_message_im_sr_couple)
                    }
                    5 -> srIcon.setImageResource(R.drawable.bg_message_im_sr_03)
                    6 -> srIcon.setImageResource(R.drawable.bg_message_im_sr_04)
                }
                val relationLevel = theme.relationLevel
                // Level 0 leaves the text and background empty. A negative level still sets the
                // text, but the check below gives it no background.
                if (relationLevel != 0) {
                    srLevelText.text = itemView.context.getString(R.string.room_update_sr_level)
                        .format(relationLevel.toString())
                    val appResource = AppUtils.appContext
                    val resId = if (relationLevel < 1) 0 else {
                        // Background levels are capped at 5, so level 7 uses
                        // "bg_message_tv_sr_lv5".
                        val lv = if (relationLevel > 5) 5 else relationLevel
                        appResource.resources.getIdentifier(
                            "bg_message_tv_sr_lv%s".format(Locale.US, lv),
                            "drawable",
                            appResource.packageName
                        )
                    }
                    if (resId != 0) {
                        srLevelText.setBackgroundResource(resId)
                    }
                }
            }
            // The tag needs both the per-message flag and the room-wide switch.
            if (message.newUser && RoomState.roomStore.isNewUserTagEnabled) {
                userNewText.visibility = View.VISIBLE
                if (UserTier.PotentialUser.matches(message.mark)) {
                    userNewText.setBackgroundResource(R.drawable.shape_rect_fecc4a_radius_7_top_left)
                    userNewText.setTextColor(Color.parseColor("#20132D"))
                    // The event is logged each time bind3 runs for such a message, so rebinding
                    // the same row logs it again.
                    Analytics.logEvent(
                        "gold_new_user_tag_show"
                    )
                } else {
                    userNewText.setBackgroundResource(R.drawable.shape_rect_c270c3_radius_7_top_left)
                    userNewText.setTextColor(Color.WHITE)
                }
            }
        }
        // Attach swipe handling to the whole item
        val helper = swipeHelper
        val onSwipeStopCallback = InviteHandler(this, 5, message)
        // The callback and its settings are applied to the helper that was just recreated. The
        // same instance is handed to the container's touch handler below, so both act on one swipe
        // state.
        helper.attach(itemView, onSwipeStopCallback)
        helper.directionMask = 8
        helper.transX = 0.0f
        helper.horizontalMoveArea = 500.0f
        msgItemContainer.setTouchEventHandler(TouchEventHandler(swipeHelper))
        messageText.text = message.text

        val quotedMessage = message.quoteMessage?.message
        val layoutC = binding.llQuoteMsg
        // With no quoted message the quote area is hidden and its click listener cleared, so a
        // recycled row cannot open an earlier quote.
        if (quotedMessage == null) {
            layoutC.visibility = View.GONE
            layoutC.setOnClickListener(null as android.view.View.OnClickListener?)
        } else {
            layoutC.visibility = View.VISIBLE
            // Falls back to the quoted message's own nickname when the quote carries none.
            val quotedNickName = message.quoteMessage?.quotedNickName ?: quotedMessage.nickName
            binding.countText.text = quotedNickName
            binding.infoText.text = quotedMessage.text
            val quotedMessageId = message.quoteMessage?.quotedMessageId
            // A quote with a null or empty ID is shown but cannot be clicked.
            if (quotedMessageId.isNullOrEmpty()) {
                layoutC.setOnClickListener(null as android.view.View.OnClickListener?)
            } else {
                ViewUtils.setOnSafeClickListener(layoutC, HolderClickAction(this, 12, quotedMessageId))
            }
        }
        // Handle dynamic or theme-based background
        getContentView()?.let { bubbleContainer ->
            val chatTheme = message.chatTheme
            val renderSettings = chatTheme?.getInUseChatBubbleRenderSettings()
            val mediaItems = renderSettings?.mediaPositionSettings
            // A dynamic bubble is built only when the in-use render settings have at least one
            // media item. A null theme, null settings or an empty list all fall through to the
            // nine-patch path.
            val dynamicChatBubbleDto = if (mediaItems.isNullOrEmpty()) null else DynamicChatBubbleDto(
                chatTheme?.chatBubbleUrl,
                mediaItems
            )
            if (dynamicChatBubbleDto != null) {
                // The plain background is cleared so it does not stack under the dynamically drawn
                // bubble.
                bubbleContainer.background = null
                binding.containerChatMsg.apply {
                    setEnableCache(true)
                    setResource(dynamicChatBubbleDto)
                }
            } else {
                AppHelper.applyNinePatchBackground(
                    bubbleContainer,
                    chatTheme?.chatBubbleUrl,
                    chatTheme?.chatBubbleAnimationType,
                )
            }
            // Adjust spacing and paddings based on url presence
            val hasBubbleUrl = !chatTheme?.chatBubbleUrl.isNullOrBlank()
            val verticalMargin = if (hasBubbleUrl) 5.0f else 0.0f
            val appResource = AppUtils.appContext
            val pixels = h_2.e(
                h_2.g(
                    appResource,
                    "context"
                ).densityDpi, 160, verticalMargin, 0.5f
            )
            val contentVerticalMargin = pixels.toInt()
            binding.layoutB.apply {
                setPadding(paddingStart, contentVerticalMargin, paddingEnd, contentVerticalMargin)
            }
            val horizontalMargin = if (hasBubbleUrl) 15.0f else 8.0f
            val appResource2 = AppUtils.appContext
            val pixels2 = h_2.e(
                h_2.g(
                    appResource2,
                    "context"
                ).densityDpi, 160, horizontalMargin, 0.5f
            )
            (layoutC.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = pixels2.toInt()
                marginEnd = pixels2.toInt()
            }.also { params ->
                layoutC.layoutParams = params
            }
        }
        // Long-press on the text is enabled only when there is text, and it uses index 1. The
        // nickname and avatar share one listener with index 0.
        if (message.text.isNotEmpty()) {
            messageText.setOnLongClickListener(MsgLongClickListener(this, message, 1))
        } else {
            messageText.setOnLongClickListener(null as android.view.View.OnLongClickListener?)
        }
        // The avatar and nickname get separate click actions that differ only in their index (0
        // and 1).
        ViewUtils.setOnSafeClickListener(avatarView, MsgClickAction(this, message, 0))
        ViewUtils.setOnSafeClickListener(nicknameText, MsgClickAction(this, message, 1))
        val msgLongClickListener = MsgLongClickListener(this, message, 0)
        nicknameText.setOnLongClickListener(msgLongClickListener)
        avatarView.setOnLongClickListener(msgLongClickListener)
    }

    companion object {
        @JvmStatic
        fun reportMenuItemClick(viewHolder: RoomMessageHolder, chatType: String) {
            val event = AnalyticsEvent("im_msg_menu_item_lick", 7)
            event.putString("source", "0")
            event.putString("type", chatType)
            event.report()
        }
    }
}

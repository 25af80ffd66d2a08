/*
 * Renders two kinds of chat-room rows from one holder class: the constructor used decides the
 * binding type, and bind3 branches on that type. With an ItemBinding it shows a level-up notice,
 * formatting a localized title and looking up a level drawable by name. Otherwise it fills a
 * user-enter row on the CrashlyticsSettings binding. It first hides every optional view, then
 * turns on the avatar, name styling, one level badge, a medal, a new-user tag and menu, and a
 * mount image as the message data allows. The companion helpers share the name-based drawable
 * lookup, capped at level 100, and expect a holder built by the second constructor.
 */
package app.chat.holder

import android.util.TypedValue
import com.telvilia.vgo.R
import uibinding.CrashlyticsSettings
import app.binding.ItemBinding
import app.chat3.QuickActionClickListener
import app.login.LocalUserRepository
import roomstate.RoomState
import chat.room.message.MsgMenuClickListener as MenuClickListener
import app.util2.AppUtils
import android.graphics.Color
import android.view.View
import androidx.viewbinding.ViewBinding
import chat.room.message.MsgViewHolder
import chatroom.message.ChatRoomMessage
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomUserEnterData
import com.telvilia.chatroom.repository.room.proto.RoomUserLevelUpEvent
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder.OnMsgItemClick
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import analytics.Analytics
import app.view.ViewUtils
import usertier.UserTier
import java.util.Locale

class UserEnterMessageHolder : MsgViewHolder {

    /**
     * Receives the whole-row content click and, when it also implements MenuClickListener, the
     * menu-icon click.
     */
    val onMsgItemClick: OnMsgItemClick

    // The item view for a level-up holder, the button click listener for a user-enter holder
    val extra: Any

    /**
     * Its runtime type, ItemBinding or CrashlyticsSettings, is the only thing bind3 checks to
     * choose which layout to fill.
     */
    val binding: ViewBinding

    /**
     * bind3 later casts extra back to View to get a Context for drawable lookups, so extra must
     * stay the view here.
     */
    constructor(view: View, onMsgItemClick: OnMsgItemClick) : super(view, onMsgItemClick) {
        this.extra = view
        this.onMsgItemClick = onMsgItemClick
        binding = ItemBinding.bind(view)
    }

    /**
     * The companion helpers cast binding to CrashlyticsSettings, so they only work on holders
     * built with this constructor.
     */
    constructor(view: View, onMsgItemClick: OnMsgItemClick, onButtonClick: QuickActionClickListener) : super(view, onMsgItemClick) {
        this.onMsgItemClick = onMsgItemClick
        this.extra = onButtonClick
        binding = CrashlyticsSettings.bind(view)
    }

    // These rows have no separate content frame.
    override fun getContentView(): View? = null

    override fun bind3(message: ChatRoomMessage) {
        val binding = binding
        if (binding is ItemBinding) {
            val typeData = message.typeData
            // If typeData is not a RoomUserLevelUpEvent, or is neither a wealth nor a charm
            // level-up, the views are left as they were.
            val arrivalEvent = if (typeData is RoomUserLevelUpEvent) typeData else null
            if (arrivalEvent != null) {
                if (arrivalEvent.isWealthLevelUp()) {
                    binding.title.text = String.format(binding.root.getContext().getString(R.string.room_wealth_level_up_msg),
                        arrivalEvent.nickName, arrivalEvent.afterLevel.toString()
                    )
                    val res = (extra as View).getContext()
                    val level = arrivalEvent.afterLevel
                    // Levels above 100 are capped, so afterLevel 137 looks up ic_lev_wealth_100.
                    val maxWealthLevel = if (level > 100) 100 else level
                    // Level 0 skips the lookup and passes id 0. getIdentifier also returns 0 when
                    // no drawable has that name.
                    val wealthResourceId = if (maxWealthLevel == 0) 0 else {
                        res.getResources().getIdentifier(
                            java.lang.String.format(Locale.US, "ic_lev_wealth_%s", maxWealthLevel), "drawable",
                            res.getPackageName()
                        )
                    }
                    binding.icon.setImageResource(wealthResourceId)
                } else if (arrivalEvent.isCharmLevelUp()) {
                    binding.title.text = String.format(binding.root.getContext().getString(R.string.room_charm_level_up_msg),
                        arrivalEvent.nickName, arrivalEvent.afterLevel.toString()
                    )

                    val res = (extra as View).getContext()
                    // This uses the same capped lookup with the ic_lev_ prefix but has no zero
                    // shortcut, so level 0 asks for ic_lev_0.
                    val charmResourceId = res.getResources().getIdentifier(
                        java.lang.String.format(Locale.US, "ic_lev_%s", if (arrivalEvent.afterLevel > 100) 100 else arrivalEvent.afterLevel), "drawable",
                        res.getPackageName()
                    )
                    binding.icon.setImageResource(charmResourceId)
                }
            }
        } else {
            val gift = binding as CrashlyticsSettings
            var summary: String?
            gift.avatar.setImageURI(null as String?)
            // The avatar is cleared and every optional view hidden before anything is decided.
            // Each branch below then only switches on what applies, and nothing from an earlier
            // bind of this holder stays visible.
            gift.levelIcon.setVisibility(View.GONE)
            gift.medalImage.setVisibility(View.GONE)
            gift.mountImage.setVisibility(View.GONE)
            gift.newUserTag.setVisibility(View.GONE)
            gift.menuIcon.setVisibility(View.GONE)
            val context = gift.root.getResources()
            // This is the default caption. It is replaced further down when the user has a mount.
            val userEnter: String = context.getString(R.string.setting_room_display_add_desc_btn_show_desc)
            summary = userEnter
            gift.enterText.setText(summary)
            // A tap anywhere on the row goes to onContentClick with this message.
            ViewUtils.setOnSafeClickListener(
                gift.root,
                { onMsgItemClick.onContentClick(message) })

            val mysteryModeName = message.userAttribute
            // A non-null userAttribute selects mystery mode. The row then shows its icon and name
            // in gold at 18sp and skips the user's own face, level badge, medal, new-user tag and
            // menu.
            val isShowMysteryModeName: Boolean = message.userAttribute != null
            val name = gift.nickName
            val icon = gift.avatar
            if (isShowMysteryModeName) {
                val avatarUrl = if (mysteryModeName != null) {
                    mysteryModeName.iconUrl
                } else null
                icon.loadWhenAttached(avatarUrl, false, true)
                name.setTextColor(name.getResources().getColor(R.color.text_gold_color))
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                name.setText(if (mysteryModeName != null) mysteryModeName.mysteryUserName else null)
            } else {
                icon.loadWhenAttached(message.faceUrl, false, true)
                name.setText(message.nickName)
                name.setTextColor(name.getResources().getColor(R.color.text_white_color))
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                val wealthLevel = message.wealthLevel
                val charmLevel = message.userLevel
                // When both levels exist, only one badge is shown, and charm wins only if it is
                // strictly higher. For example, charm 12 and wealth 12 shows wealth. When just one
                // level exists, only that one is shown.
                if (wealthLevel != null && charmLevel != null) {
                    if (charmLevel.toInt() > wealthLevel.toInt()) {
                        //优先展示
                        showCharmLevel(message, this)
                    } else {
                        showWealthLevel(message, this)
                    }
                } else {
                    if (charmLevel != null) {
                        showCharmLevel(message, this)
                    }
                    if (wealthLevel != null) {
                        showWealthLevel(message, this)
                    }
                }
                val medals = message.activeMedals
                if (medals != null) {
                    // Only the first active medal whose bizType equals 3 is displayed. If none
                    // matches, the image stays hidden.
                    val medal = medals.firstOrNull { item: SimpleMedal -> item.bizType == 3 }
                    if (medal != null) {
                        val medalUrl = medal.iconUrl
                        gift.medalImage.loadStyled(medalUrl)
                        gift.medalImage.visibility = View.VISIBLE
                    }
                }

                val data11 = message.typeData
                // Any other typeData yields null here, which counts as not a new user below.
                val data = if (data11 is RoomUserEnterData) data11 else null

                // 如果是新用户
                if (data?.isNewUser == true) {
                    // 是自已的不显示
                    if (isShowNewUserEnter(message) && RoomState.roomStore.isNewUserTagEnabled) {
                        // The tag needs two things: the message must come from someone other than
                        // the current user, and the room store's new-user tag flag must be on.
                        gift.newUserTag.visibility = View.VISIBLE
                        val matches: Boolean = UserTier.PotentialUser.matches(message.mark)
                        // A mark matching UserTier.PotentialUser switches the tag to its alternate
                        // background and text color. It also logs an analytics event on every bind
                        // of such a row.
                        if (matches) {
                            gift.newUserTag.setBackgroundResource(R.drawable.bg_enter_new_user_tag_to_swinger)
                            gift.newUserTag.setTextColor(Color.parseColor("#20132D"))
                            Analytics.logEvent("gold_new_user_tag_show")
                        } else {
                            gift.newUserTag.setBackgroundResource(R.drawable.bg_enter_new_user_tag)
                            gift.newUserTag.setTextColor(Color.WHITE)
                        }
                    }

                    // 自已的不能操作
                    if (isShowNewUserEnter(message)) {
                        // The menu appears for other users' new-user rows even when the tag flag
                        // is off. A click does nothing unless onMsgItemClick also implements
                        // MenuClickListener.
                        gift.menuIcon.visibility = View.VISIBLE
                        gift.menuIcon.setOnClickListener { v: View? ->
                            (onMsgItemClick as? MenuClickListener)
                                ?.onMenuClick(message, v, true)
                        }
                    }
                }
            }

            // 坐骑
            val userMountIconUrl = message.userMountIconUrl
            // This runs in both mystery and normal mode. An empty URL is treated like a missing
            // one.
            if (!userMountIconUrl.isNullOrEmpty()) {
                val context = gift.root.getResources()
                val sitDown: String = context.getString(R.string.room_sit_down)
                val userEnter11 = context.getString(R.string.setting_room_display_add_desc_btn_show_desc)
                // The caption becomes the sit-down text and the enter text joined by one space.
                summary = "$sitDown $userEnter11"
                gift.enterText.setText(summary)
                val data11 = message.typeData
                val data = if (data11 is RoomUserEnterData) data11 else null

                // 他人的新用户消息不显示坐骑
                if (data?.isNewUser != true || !isShowNewUserEnter(message)) {
                    // The mount is hidden only for new-user entries sent by others, the same rows
                    // that may get the tag and menu. The current user's own entries and non-new
                    // users keep it.
                    gift.mountImage.visibility = View.VISIBLE
                    gift.mountImage.loadStyled(userMountIconUrl)
                }
            }
        }
    }

    companion object {
        // True unless the message was sent by the current user
        private fun isShowNewUserEnter(message: ChatRoomMessage): Boolean {
            val userId = message.userId
            // A missing userId counts as someone else's message, so the tag and menu can still
            // appear.
            return userId == null || userId != LocalUserRepository.getCurrentUid()
        }

        private fun showCharmLevel(message: ChatRoomMessage, holder: UserEnterMessageHolder) {
            val charmLevel = message.userLevel
            if (charmLevel != null) {
                // This uses the application context, while the level-up branch uses the item
                // view's context.
                val context = AppUtils.appContext
                val charmResourceId = context
                    .getResources().getIdentifier(
                        java.lang.String.format(
                            Locale.US,
                            "ic_lev_%s",
                            if (charmLevel.toInt() > 100) 100 else charmLevel.toInt()
                        ), "drawable", context.getPackageName()
                    )
                // A zero id means no drawable has that name, so the badge stays hidden as bind3
                // left it.
                if (charmResourceId != 0) {
                    val gift = holder.binding as CrashlyticsSettings
                    gift.levelIcon.setImageResource(charmResourceId)
                    gift.levelIcon.visibility = View.VISIBLE
                }
            }
        }

        private fun showWealthLevel(message: ChatRoomMessage, holder: UserEnterMessageHolder) {
            val wealthLevel = message.wealthLevel
            if (wealthLevel != null) {
                val context = AppUtils.appContext
                // Wealth 0 skips the lookup and leaves the badge hidden. With charm 3 and wealth 0
                // both present, charm is higher and shows; with both at 0, wealth is chosen and no
                // badge appears.
                val wealthResourceId = if (wealthLevel.toInt() == 0) 0 else {
                    context
                        .getResources()
                        .getIdentifier(
                            java.lang.String.format(
                                Locale.US,
                                "ic_lev_wealth_%s",
                                if (wealthLevel.toInt() > 100) 100 else wealthLevel.toInt()
                            ),
                            "drawable", context.getPackageName()
                        )
                }
                if (wealthResourceId != 0) {
                    // This cast holds only for holders made by the user-enter constructor, which
                    // bind3's else branch guarantees.
                    val gift = holder.binding as CrashlyticsSettings
                    gift.levelIcon.setImageResource(wealthResourceId)
                    gift.levelIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}

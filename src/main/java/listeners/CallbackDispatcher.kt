/*
 * Maps an integer branch number, fixed at construction, to one of many small UI handlers, so one
 * Function1 type can serve as a click, observer or result callback on many screens. Each call to
 * invoke casts the stored receiver and argument, and sometimes the incoming value, to the types
 * that branch expects; it then updates views, navigates, shows dialogs or reports analytics, and
 * returns Unit. The only state is the three constructor values, which never change, so one
 * instance always runs the same handler. Several branches create further callback objects from
 * other dispatch classes, each with its own branch number and target, and hand them on as
 * listeners or dialog actions.
 */
package listeners

import app.alphabet.MultiTypeAdapter as SimpleItemAdapter
import account.bind.AccountBindDialogFragment
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.TextView
import app.config2.AppConfigHolder
import app.ui.binding.ListPanelBinding
import app.ui.binding.ChatBubbleBinding as MusicPlayerBinding
import binding.RoomProfileBinding
import app.ui.binding.RoomSeatBinding
import app.ui.binding.EmotionTabPagerBinding
import app.cache.key.CoroutineMutex
import app.chatroom.calculator.RoomCalculatorFragment
import app.chatroom.calculator.TimeOption
import app.calculator2.CalculatorCharmSupportersFragment
import app.callback.CallbackDispatcher as DispatchCallback
import props.PropsCallback
import app.family.checkin.CheckInFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelationWithHeadWear
import com.telvilia.appbase.repository.user.proto.GetApplyAgentPermissionResult
import com.telvilia.appbase.repository.user.proto.SearchUserItem
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.room.component.calculator.widget.CalculatorTeamAdapter.OnCalculatorListener
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import com.telvilia.vgo.module.moment.topic.tophot.TopHotMomentTopicListFragment
import com.telvilia.vgo.module.moment.view.CommentInputView
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.vgo.module.search.SearchActivity
import com.telvilia.vgo.module.setting.account.AccountManageActivity
import com.telvilia.widget.widget.item.WidgetSettingItem
import com.telvilia.widget.widget.view.VAvatar
import app.ui2.DialogHelper
import app.dispatch.CallbackDispatcher as ClickActionLambda
import app.dispatch.CommonActionLambda
import app.dispatch.ActionDispatcher as ConfirmActionLambda
import app.dispatch.DeleteUserGameCallback
import app.dispatch.CustomBackgroundFragment as DispatchHolder
import app.emotion.play.PanelPagerAdapter
import app.emotion.play.RoomEmotionPanelFragment
import emotion.ui2.EmotionFragment
import app.analytics3.FamilyNavigator
import text.StringFormatter
import app.widget.TagChipView
import app.cache.key.ChatRoomHub
import app.navigation.RoomNavigator as ChatRoomLauncher
import login2.CaptchaResultCallback
import app.security.ChatRoomAppHolder
import app.callbacks.CallbackHub as ImagePicker
import music.MusicInfo
import app.net.error.ApiSuccess
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import app.profile.adapters.EditProfileFragment
import app.state.ContributionListFragment as RankFragment
import app.rennefen.RenneFenFragment
import app.chatroom.listeners.ChatRoomBaseViewModel as RoomSessionState
import room.search.MedalMountAdapter as SearchRoomAdapter
import room.search.SearchRoomFragment
import app.search.SearchFragment
import app.chatroom.seat.OwnerSeatWidgetWrapper
import app.chatroom.seat.StorePropsViewModel
import app.room.seat.RoomSeatFragment
import seatsetting.SeatModeAction
import app.login.LocalUserRepository
import app.ui.agent.AgentApplyFragment
import app.ui.agent.SubSettingFragment
import app.status.StorePropsFragment
import app.diff.ListenerAdapter as TabTitleStrategy
import app.calculator.AutoSlideTask
import app.topic.LoadInitialParams as TopicNavigator
import app.chat.TopicAdapter
import app.ui.dispatch3.AnalyticsEvent
import app.config.UrlConfig
import input.TextCallback
import app.prop.store.MultiTypeAdapter as SearchUserAdapter
import app.util2.AppPreferences
import app.util2.AppUtils
import app.misc2.AppHub
import app.binding2.CommentInputBinding
import app.view.ViewUtils
import app.webcache.WebBrowseLauncher

/**
 * A single callback class shared by many screens; [branch] selects which handler runs
 * with the given [receiver] and [argument].
 */
internal class CallbackDispatcher(
    private val receiver: Any?,
    private val branch: Int,
    private val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * The unchecked cast of the receiver to Function1<Any?, Any?> in the fallback branch needs
     * this suppression, because generic type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (branch) {
        0 -> {
            // Branch 0 receives the current track, or null when nothing is playing; the title view
            // is set either way, so a null track clears the name.
            val info = value as MusicInfo?
            (receiver as MusicPlayerBinding).tvMusicName.text = info?.title
            if (info == null) {
                // Progress and time texts are reset only on a null track; when the component has
                // no player binding, the safe calls skip the reset.
                val component = argument as RoomMusicPlayerComponent
                component.playerBinding?.seekBar?.progress = 0
                component.playerBinding?.tvProgress?.text = null
                component.playerBinding?.tvDuration?.text = null
            }
            Unit
        }
        1 -> {
            // Branch 1 enables the footer view only when the typed text is non-empty and a price
            // package is selected.
            val text = value as String?
            val enable: Boolean
            if (text.isNullOrEmpty()) {
                enable = false
            } else {
                val state = (argument as DispatchHolder).priceState
                // getOrNull returns null for any index outside the list, so a selectedIndex of -1
                // or one past the end leaves the footer disabled.
                val selected = state.items.getOrNull(state.selectedIndex) as PropPricePackage?
                enable = selected != null
            }
            val view = (receiver as ListPanelBinding).footerView as TextView
            view.isEnabled = enable
            Unit
        }
        2 -> {
            val adapter = receiver as SimpleItemAdapter
            val item = argument as TimeOption
            // The comparison uses equals, so clicking the option that is already selected neither
            // reassigns it nor triggers a full rebind of the list.
            if (adapter.selected as TimeOption? != item) {
                adapter.selected = item
                adapter.notifyDataSetChanged()
            }
            Unit
        }
        3 -> {
            // Branch 3 does nothing when the adapter has no calculator listener attached.
            val listener = (receiver as SimpleItemAdapter).secondaryData as OnCalculatorListener?
            listener?.onUserSelected(argument as RoomCalculatorUser)
            Unit
        }
        4 -> {
            // Branch 4 opens the profile of the clicked user only when the adapter's secondary
            // data is present; it casts that data's target to the calculator fragment.
            val listener = (receiver as SimpleItemAdapter).secondaryData as DeleteUserGameCallback?
            if (listener != null) {
                val user = argument as RoomCalculatorUser
                (listener.target as RoomCalculatorFragment).showUserProfile(user.id)
            }
            Unit
        }
        5 -> {
            // Branch 5 receives the follow relation with the owner; a null result leaves the
            // follow button untouched.
            val info = value as CheckRelationResult?
            if (info != null) {
                val concerned = info.concerned
                receiver as OwnerSeatWidgetWrapper
                // When the owner is not yet followed, the button is made visible and a click
                // handler is attached, which receives the store props view model.
                if (!concerned) {
                    receiver.binding.ivFollowOwner.apply {
                        visibility = View.VISIBLE
                    }
                    ViewUtils.setOnSafeClickListener(
                        receiver.binding.ivFollowOwner,
                        ClickActionLambda(3, argument as StorePropsViewModel)
                    )
                } else {
                    // When already followed, only the image is swapped. The delayed task is posted
                    // 2000 ms later only if the button is visible at that moment, so a hidden
                    // button stays hidden with the new image.
                    receiver.binding.ivFollowOwner.setImageResource(2131232019)
                    if (receiver.binding.ivFollowOwner.visibility == View.VISIBLE) {
                        receiver.binding.ivFollowOwner.postDelayed(AutoSlideTask(5, receiver), 2000L)
                    }
                }
            }
            Unit
        }
        6 -> {
            val listener = receiver as SimpleItemAdapter
            val propState = listener.secondaryData as CoroutineMutex?
            val sysPropItem = argument as SysPropItem
            // The confirm dialog needs the adapter's secondary data, but the analytics event below
            // is reported whether or not the dialog was shown.
            if (propState != null) {
                with(propState.target as StorePropsFragment) {
                    val context = requireContext()
                    DialogHelper.showMessageDialog(
                        context,
                        context.resources.getString(2131886304),
                        ConfirmActionLambda(this, 3, sysPropItem),
                        true,
                        null
                    )
                }
            }
            // Reports type "0" for an item whose animationType is 4, and "1" for every other
            // value.
            AnalyticsEvent("r_bg_free_to_use_click", 7).apply {
                putString(
                    key = "type",
                    value = if (sysPropItem.animationType == 4) {
                        "0"
                    } else {
                        "1"
                    }
                )
                report()
            }
            Unit
        }
        7 -> {
            // Branch 7 expects the clicked View as the value; its context starts the topic detail
            // screen.
            value as View
            receiver as TopicAdapter
            val listener = receiver.clickListener as PropsCallback?
            if (listener != null) {
                // Navigation and both analytics reports happen only when the adapter has a click
                // listener; otherwise the click is ignored.
                val momentTopicInfo = argument as MomentTopicInfo
                TopicNavigator.navigateToTopicDetail(
                    value.context,
                    momentTopicInfo.id,
                    CommonActionLambda(4, listener.target as TopHotMomentTopicListFragment)
                )
                AnalyticsEvent(
                    "moment_topic_detail_view", 7
                ).apply {
                    putString("source", "0")
                    report()
                }
                Analytics.logEvent("moment_square_hot_topic_click")
            }
            Unit
        }
        8 -> {
            val listener = receiver as SimpleItemAdapter
            // Branch 8 opens the user profile through the chat-room app interface. It uses the
            // supporters fragment's context, so that fragment must still be attached, or
            // requireContext throws.
            val propState = listener.secondaryData as DispatchCallback?
            if (propState != null) {
                val user = argument as RoomCalculatorUser
                val appInterface = ChatRoomAppHolder.chatRoomAppInterface
                appInterface.openUserProfile(
                    (propState.target as CalculatorCharmSupportersFragment).requireContext(),
                    user.id
                )
            }
            Unit
        }
        9 -> {
            val text = ((receiver as CommentInputBinding).etComment as TextView).text.toString()
            // isBlank rejects text made only of whitespace, but non-blank text is sent exactly as
            // typed, untrimmed.
            if (!text.isBlank()) {
                val inputView = argument as CommentInputView
                val listener = inputView.sendClickListener
                // Without a send listener on the input view, a non-blank comment is silently
                // dropped.
                if (listener != null) {
                    val mentions = inputView.atUsers
                    // An empty mention list is passed as a fresh empty list, so the listener never
                    // holds the view's own list.
                    listener.onSendClick(
                        text,
                        if (mentions.isNotEmpty()) mentions else emptyList(),
                        inputView.replyToUserId,
                        inputView.replyToCommentId
                    )
                }
            }
            Unit
        }
        10 -> {
            // Branch 10 passes the argument text repeated three times, followed by the original;
            // for example "ab" gives "ababab" and "ab".
            val text = argument as String
            (receiver as TextCallback).callback.invoke(
                text.repeat(3),
                text
            )
            Unit
        }
        11 -> {
            // Branch 11 enters the clicked room only when the search adapter has a listener; its
            // target must be the search room fragment.
            val callback = (receiver as SearchRoomAdapter).listener as DeleteUserGameCallback?
            if (callback != null) {
                val roomInfo = argument as RoomInfo
                val fragment = callback.target as SearchRoomFragment
                // A view model type of 1 reports the source as a room-id search; every other type
                // counts as a room-name search.
                val roomSource = if (fragment.roomViewModel.type != 1) "search_room_name" else "search_room_id"
                ChatRoomLauncher.enterRoom(
                    context = fragment.requireContext(),
                    roomId = roomInfo.roomId,
                    source = roomSource,
                    password = null, matchGameType = null, seatType = null, lastRoomId = null, flags = 1016
                )
            }
            Unit
        }
        12 -> {
            ((receiver as SearchRoomFragment).activity as? SearchActivity)?.setKeyword(
                (argument as TagChipView).getText()
            )
            Analytics.logEvent("search_history_click")
            Unit
        }
        13 -> {
            val listener = receiver as SearchUserAdapter
            val propState = listener.state as CaptchaResultCallback?
            if (propState != null) {
                val searchUserItem = argument as SearchUserItem
                // A null current user compares as null, so any result with a country code also
                // takes the toast path instead of opening the profile.
                if (LocalUserRepository.currentUser?.countryRegionCode != searchUserItem.countryRegionCode) {
                    AppUtils.postShortToastRes(2131888305)
                } else {
                    ChatRoomHub.openUserProfile(
                        context = (propState.target as SearchFragment).requireContext(),
                        userId = searchUserItem.id
                    )
                }
            }
            Unit
        }
        14 -> {
            ((receiver as SearchFragment).activity as? SearchActivity)?.setKeyword(
                (argument as TagChipView).getText()
            )
            Analytics.logEvent("search_history_click")
            Unit
        }
        15 -> {
            (receiver as WidgetSettingItem).setRedCircleVisible(false)
            val fragment = argument as SubSettingFragment
            fragment.requireActivity().let {
                it.startActivity(Intent(it, AccountManageActivity::class.java))
            }
            // The preference is written only on the first click the fragment knows of; the
            // double-bang throws if the preferences instance has not been created.
            if (!fragment.accountItemClicked) {
                AppPreferences.instance!!.putBoolean("key_account_item_click", true)
            }
            Unit
        }
        16 -> {
            // Branch 16 expects a successful API wrapper whose data is the agent permission
            // result; any other payload type throws.
            val result = (argument as ApiSuccess<*>).data as GetApplyAgentPermissionResult
            val fragment = receiver as SubSettingFragment
            // Showing a dialog fragment after its manager has saved state throws
            // IllegalStateException, so both checks drop the dialog rather than crash when the
            // result arrives late.
            if (fragment.isAdded) {
                val fragmentManager = fragment.childFragmentManager
                if (!fragmentManager.isStateSaved) {
                    AgentApplyFragment().apply {
                        agentPermission = result
                        show(fragmentManager, null)
                    }
                }
            }
            Unit
        }
        17 -> {
            val listener = receiver as SimpleItemAdapter
            // Branch 17 acts only when the adapter has a listener and the rank fragment is still
            // attached; the analytics event is logged only inside that path.
            val propState = listener.secondaryData as PropsCallback?
            if (propState != null) {
                val rankInfo = argument as RankInfo
                val fragment = propState.target as RankFragment
                val context = fragment.context
                if (context != null) {
                    // A hidden user is only opened as a profile when it is the current user
                    if (rankInfo.isMysteriousManOpen &&
                        rankInfo.userId != LocalUserRepository.getCurrentUid()
                    ) {
                        // A hidden ranking entry that belongs to someone else opens the privilege
                        // web page instead of revealing the profile.
                        WebBrowseLauncher.open(
                            12,
                            context,
                            UrlConfig.cMysteriousManPrivilege
                        )
                    } else {
                        ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(
                            fragment.requireContext(),
                            rankInfo.userId
                        )
                    }
                    Analytics.logEvent("r_contribution_click_user")
                }
            }
            Unit
        }
        18 -> {
            val view = value as View
            // Branch 18 picks the seat mode from the checked radio button and shows a confirmation
            // dialog; the action carries the mode number, for example 3 for the first button
            // handled.
            val radioBtnId = (receiver as RoomSeatBinding).radioGroup.checkedRadioButtonId
            val fragment = argument as RoomSeatFragment
            val defaultTip = 2131888226
            if (radioBtnId == 2131363853) {
                DialogHelper.showOkDialog(view.context, 2131888226, SeatModeAction(view, fragment, 3))
            } else if (radioBtnId == 2131363850) {
                // A null seat type counts as 0, so it always falls at or under the limit; with
                // seat type 3 this button shows the default tip, with 2 the alternate one.
                val tip = if ((RoomSeatFragment.getCurrentSeatType() ?: 0) <= 2) 2131888227 else defaultTip
                DialogHelper.showOkDialog(view.context, tip, SeatModeAction(view, fragment, 0))
            } else if (radioBtnId == 2131363851) {
                // This button uses a limit of 3 instead of 2, so seat type 3 still gets the
                // alternate tip and only 4 or above gets the default.
                val tip = if ((RoomSeatFragment.getCurrentSeatType() ?: 0) <= 3) 2131888227 else defaultTip
                DialogHelper.showOkDialog(view.context, tip, SeatModeAction(view, fragment, 1))
            } else if (radioBtnId == 2131363852) {
                // A checked id matching none of the four buttons, including -1 when nothing is
                // checked, shows no dialog at all.
                DialogHelper.showOkDialog(view.context, 2131888227, SeatModeAction(view, fragment, 2))
            }
            Unit
        }
        19 -> {
            val fragment = receiver as RoomEmotionPanelFragment
            // Branch 19 uses the keys of the incoming map as tab ids, in the map's own iteration
            // order; the values are ignored here.
            PanelPagerAdapter(
                fragment = fragment,
                tabIds = (value as Map<*, *>).keys,
                kindValue = 0
            ).apply {
                (argument as EmotionTabPagerBinding).viewPager.adapter = this
                owner = DispatchCallback(8, fragment)
                // The pager's adapter must be set before attach, because TabLayoutMediator throws
                // when the ViewPager2 has no adapter; the assignment inside apply comes first for
                // that reason.
                TabLayoutMediator(
                    argument.tabLayout,
                    argument.viewPager,
                    true,
                    TabTitleStrategy(12, fragment)
                ).attach()
            }
            Unit
        }
        20 -> {
            receiver as UserProfilerFragment
            // Branch 20 opens the profile of the user in the special relation, then reports the
            // click.
            val userSpecialRelation = argument as UserSpecialRelationWithHeadWear
            ChatRoomHub.openUserProfile(
                context = receiver.requireContext(),
                userId = userSpecialRelation.userId
            )
            Analytics.logEvent(
                event = AnalyticsEvent(
                    "cp_profiler_click_cp_avatar", 7
                ).apply {
                    // Relation type 1 reports "1"; every other relation type reports "2".
                    putString(
                        key = "type",
                        value = if (userSpecialRelation.relationType != 1) "2" else "1"
                    )
                }
            )
            Unit
        }
        21 -> {
            // Branch 21 opens the picture path given as the argument; the third flag is true only
            // when the viewed profile is not the current user's.
            val profilerFragment = receiver as UserProfilerFragment
            FamilyNavigator.openPicture(
                profilerFragment.requireContext(),
                argument as String,
                !profilerFragment.profileViewModel.isSelf
            )
            Unit
        }
        22 -> {
            // Branch 22 receives a Boolean choice and starts a moment post from the receiver
            // view's context, using the profile fragment's image launcher.
            val isAlbum = value as Boolean
            ImagePicker.startMomentPost(
                context = (receiver as View).context,
                activity = (argument as UserProfilerFragment).imagePickLauncher,
                source = 0,
                isCA = isAlbum
            )
            Unit
        }
        23 -> {
            val userInfoDto = value as UserInfo
            val config = AppConfigHolder
            // The required level comes from config as a string. A missing or non-numeric value
            // such as "abc" falls back to 10, so a level-9 user is then refused and a level-10
            // user passes.
            val levelVerifyMin = (config.configMap["photo_user_level_require"] as String?)?.toIntOrNull() ?: 10
            (argument as EditProfileFragment).run {
                if (userInfoDto.level >= levelVerifyMin) {
                    // The receiver itself serves as the Context here, so branch 23 must be built
                    // with a Context receiver, not a view.
                    PhotoManagerActivity.start(
                        context = receiver as Context,
                        userId = userSession.userId,
                        viewAlbum = false
                    )
                } else {
                    val message = getString(2131886551)
                    val requiredLevel = (config.configMap["photo_user_level_require"] as String?)?.toIntOrNull() ?: 10
                    com.bumptech.glide.load.engine.i_2.t(
                        arrayOf<Any?>(requiredLevel.toString()),
                        1,
                        message,
                        "format(...)"
                    )
                    // When the level is too low, the photo manager does not open and only the
                    // shortfall is logged.
                    Analytics.logEvent("album_level_no_enough")
                }
            }
            Unit
        }
        24 -> {
            // The picture listener has nothing to do on this click
            (receiver as SimpleItemAdapter).secondaryData as PropsCallback?
            Unit
        }
        25 -> {
            // Branch 25 gets the check-in result, possibly null, and passes it on unchanged after
            // clearing the loading state.
            val checkInInfoResult = value as GetActivityCheckInInfoResult?
            receiver as CheckInFragment
            val binding = receiver.binding
            if (binding != null) {
                val loadingView = binding.ivLoading
                if (loadingView != null) {
                    // The loading view is hidden and its animation stopped before the info is
                    // shown; the clicked view is made clickable again, so the user can retry after
                    // each response.
                    loadingView.visibility = View.GONE
                }
            }
            (receiver.binding?.ivLoading?.background as? AnimationDrawable)?.stop()
            (argument as View).isClickable = true
            receiver.showCheckInInfo(checkInInfoResult, true)
            Unit
        }
        26 -> {
            receiver as AccountBindDialogFragment
            // Branch 26 only shows a toast on a device that is not common; the verify page opens
            // only on a common device with an attached activity.
            if (!receiver.viewModel.isCommonDevice) {
                AppUtils.postShortToastRes(2131886174)
            } else {
                val activityCompat = receiver.activity
                if (activityCompat != null) {
                    AppHub.showAccountVerifyPage(
                        activity = activityCompat,
                        type = 3,
                        encryptPhoneOrEmail = (argument as String)
                    )
                }
            }
            // The event is reported and the dialog dismissed on every path, including the toast
            // path and the detached-activity path.
            AnalyticsEvent(
                "account_unbind_email_dialog_show", 7
            ).apply {
                putString("type", "1")
                report()
            }
            receiver.dismissDialog()
            Unit
        }
        27 -> {
            val fragment = receiver as EmotionFragment
            // Branch 27 mirrors branch 19 for the emotion fragment, with kind value 2 and its own
            // owner and tab title strategy; the adapter is again set before attach.
            PanelPagerAdapter(
                fragment = fragment,
                tabIds = (value as Map<*, *>).keys,
                kindValue = 2
            ).apply {
                (argument as EmotionTabPagerBinding).viewPager.adapter = this
                owner = DeleteUserGameCallback(12, fragment)
                TabLayoutMediator(
                    argument.tabLayout,
                    argument.viewPager,
                    true,
                    TabTitleStrategy(18, fragment)
                ).attach()
            }
            Unit
        }
        28 -> {
            val roomInfo = value as RoomInfo?
            receiver as RenneFenFragment
            // Branch 28 needs the session state to decide owner and admin rights; these are
            // re-read each time the observed room changes.
            val state = argument as RoomSessionState
            val binding = receiver.binding as RoomProfileBinding?
            if (binding != null) {
                // The settings container is shown to everyone except the room owner, and this
                // update runs even when the room info is null.
                binding.settingContainer.visibility = if (state.isRoomOwner()) View.GONE else View.VISIBLE
            }
            // With a null room info only the container visibility above changes, and the previous
            // avatar, name and id stay on screen.
            roomInfo?.let { info ->
                (receiver.binding as RoomProfileBinding?)?.let { binding2 ->
                    binding2.roomAvatar.loadWhenAttached(info.roomFaceUrl, false, true)
                    binding2.roomName.text = info.roomName
                    binding2.roomIdText.text = StringFormatter.format(
                        receiver.resources.getString(2131887048),
                        info.roomShortId
                    )
                    // The room setting icon is visible to the owner or an admin and hidden from
                    // every other member.
                    binding2.ivRoomSetting.visibility = if (!state.isRoomOwner() && !state.hasAdminRights()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            Unit
        }
        else -> {
            (receiver as Function1<Any?, Any?>).invoke(argument as VAvatar)
            // Any branch number outside 0 to 28 falls through: the argument is cast to VAvatar and
            // passed to the receiver, which must itself be a Function1. Its result is discarded
            // and Unit is returned.
            Unit
        }
    }
}

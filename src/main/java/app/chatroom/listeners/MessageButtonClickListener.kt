/*
 * Routes taps on chat room message buttons, and seat callbacks, to the components of the room
 * fragment it holds. handleMsgButtonClick switches on the button type, then reads message.typeData
 * as the payload that branch expects. Some branches show a short toast when the payload is wrong,
 * and others skip silently. Work is handed to component view models together with callback objects
 * that carry the component or fragment and the message, so results come back to the room UI.
 * Components are looked up again on each click, and a branch does nothing when its component is
 * null.
 */
package app.chatroom.listeners

import app.adapter.ActionLambda
import analytics.Analytics
import androidx.fragment.app.viewModels
import app.security.ChatRoomAppHolder
import app.jallavio.FingerWinListener
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import app.adapter.UiActionHandler
import chatroom.message.ChatRoomMessage
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyJallaVio
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyWebGameEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.msg.`MessageListAdapter$OnMsgButtonClick` as OnMsgButtonClick
import com.telvilia.selmeria.module.room.component.ownerseat.OwnerSeatListener
import eventcallbacks.EventSubscribeCallback
import app.misc2.AppHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.taltenor.ValnoToCallback
import app.chat3.MessageButtonType
import app.chatroom.newusergift.NewUserGiftDialog
import app.listeners.ConfirmClickListener
import roomstate.RoomState
import app.chatroom.roomevent.subscribeEvent
import app.chatroom.roomevent.unsubscribeEvent
import app.ui.dispatch3.AnalyticsEvent
import app.login.LocalUserRepository
import app.util2.AppUtils
import app.state3.FlagViewModel
import app.state3.checkCandleStatus
import webgameentry.WebGameEnterCallback

/**
 * The only state is the fragment, which every branch reaches its components through.
 */
class MessageButtonClickListener(val fragment: ChatRoomFragment) : OwnerSeatListener, OnMsgButtonClick {
    override fun onOwnerSeatToggled(toggled: Boolean) {
    }

    /**
     * Profile display is delegated to ChatRoomFragment's helper, which receives this listener's
     * fragment.
     */
    override fun onSeatUserSelected(userId: Long) {
        ChatRoomFragment.showUserProfile(fragment, userId)
    }

    /**
     * Branches cast typeData to the class they need. Some also use message.userId, which can be
     * null and is checked first where it matters.
     */
    override fun handleMsgButtonClick(message: ChatRoomMessage, type: MessageButtonType) {
        when (type) {
            // When valnoToComponent is null the whole branch is skipped without a toast, because
            // the toast sits inside the let.
            MessageButtonType.LUCKY_BAG_GRAB -> {
                fragment.valnoToComponent?.let { luckBagComponent ->
                    LogUtil.debug("ValnoToComponent", "click button")
                    val data = message.typeData
                    if (data is ValnoToEvent) {
                        // viewModel is a Lazy, so reading value creates the view model on first
                        // use. The callback wraps the component so the request result is handled
                        // there.
                        luckBagComponent.viewModel.value.requestValnoTo(
                            data.userId,
                            data.valnoToId,
                            data.roomId,
                            false,
                            data.type,
                            ValnoToCallback(luckBagComponent)
                        )
                    } else {
                        // Any payload other than ValnoToEvent gets a generic short toast instead
                        // of a request.
                        AppUtils.postShortToastRes(2131886546)
                    }
                }
            }
            // typeData is matched against Int codes 10, 20, 30, 40 and 50. Any other value,
            // including a non-Int payload, does nothing. The confirm callback is built for every
            // code but passed on only for code 10.
            MessageButtonType.CHAT_ROOM_REMINDER -> {
                fragment.roomReminderComponent?.let { reminderComponent ->
                    val callback = ConfirmClickListener(fragment, 13, message)

                    // typeData holds the kind of reminder the button belongs to
                    when (message.typeData) {
                        // This needs the relation result to be in resultLiveData already. If it is
                        // null, the tap does nothing. Already following is checked before already
                        // notified, so a followed user gets the follow toast even after a
                        // notification was sent.
                        10 -> {
                            val viewModel = reminderComponent.reminderViewModel
                            (viewModel.resultLiveData.value as CheckRelationResult?)?.let { checkRelationResult ->
                                when {
                                    checkRelationResult.concerned -> {
                                        AppUtils.postShortToastRes(R.string.chat_room_reminder_come_back_already_follow)
                                    }

                                    reminderComponent.hasNotified -> {
                                        AppUtils.postShortToastRes(R.string.chat_room_reminder_already_send)
                                    }

                                    else -> {
                                        val roomId =
                                            reminderComponent.roomViewModel.chatRoomLogic.roomId
                                        // When the room id is null, the generic toast is shown and
                                        // hasNotified stays false, so a later tap can try again.
                                        if (roomId != null) {
                                            // 已发出过通知，不能再次发出通知
                                            reminderComponent.hasNotified = true
                                            // The UiActionHandler carries the component, the
                                            // message and the confirm callback that was built
                                            // earlier, for handling the subscription result.
                                            viewModel.subscribeSerious(
                                                roomId,
                                                "4",
                                                UiActionHandler(reminderComponent, message, callback)
                                            )
                                        } else {
                                            AppUtils.postShortToastRes(2131886546)
                                        }
                                    }
                                }
                            }
                        }

                        // The inner fragment is reminderComponent's chatRoomFragment, which
                        // shadows this listener's fragment. The tip's result lambda ignores its
                        // argument.
                        50 -> {
                            reminderComponent.chatRoomFragment.let { fragment ->
                                fragment.getString(R.string.chat_room_reminder_invite_cohost).let {
                                    reminderComponent.roomViewModel.showTip(
                                        it,
                                        null,
                                        1,
                                        null,
                                        { _: Any? -> }
                                    )
                                }
                            }
                        }

                        // The input panel is restored only if the bottom container currently holds
                        // a BottomOperateFragment. The analytics event is logged either way.
                        20 -> {
                            reminderComponent.chatRoomFragment.run {
                                childFragmentManager.findFragmentById(R.id.bottom_operate_container).let { fragment ->
                                    if (fragment is BottomOperateFragment) {
                                        fragment.restoreInputPanel()
                                    }
                                }
                                Analytics.logEvent(AnalyticsEvent("r_msg_public_chat_click", 7))
                            }
                        }

                        30 -> {
                            reminderComponent.chatRoomFragment.run {
                                AppHub.showGiftPanel(this)
                                Analytics.logEvent(AnalyticsEvent("r_msg_gift_click", 7))
                            }
                        }

                        // The VIP click event is logged after openSydatro returns. requireContext
                        // throws if the fragment is not attached.
                        40 -> {
                            reminderComponent.chatRoomFragment.run {
                                // Passes -1 as the first argument to openSydatro.
                                ChatRoomAppHolder.chatRoomAppInterface.openSydatro(
                                    -1,
                                    requireContext()
                                )
                                Analytics.logEvent(AnalyticsEvent("r_msg_VIP_click", 7))
                            }
                        }
                    }
                }
            }
            // The opponent is the message's sender. A null sender or a payload that is not
            // FunBodyJallaVio gives the generic toast, and tapping your own invitation gives the
            // self-play toast.
            MessageButtonType.FINGER_GAME_INVITATION -> {
                fragment.roomMessageComponent?.let { component ->
                    val data = message.typeData
                    if (data is FunBodyJallaVio) {
                        val targetUserId = message.userId
                        if (targetUserId != null) {
                            if (targetUserId == LocalUserRepository.getCurrentUid()) {
                                AppUtils.postShortToastRes(R.string.finger_play_cant_start_with_yourself)
                            } else {
                                // The room id comes from the global RoomState store. When it is
                                // null, nothing happens and no toast is shown. The ActionLambda
                                // bundles the win listener, the payload, the target id and the
                                // message for the fetch result.
                                RoomState.roomStore.roomState.roomId?.let { roomId ->
                                    component.viewModel
                                        .value
                                        .fetchGameInfo(
                                            targetUserId,
                                            data.fingerGuessingId,
                                            roomId,
                                            ActionLambda(FingerWinListener(component.fragment), data, targetUserId, message, 1)
                                        )
                                }
                            }
                        } else {
                            AppUtils.postShortToastRes(2131886546)
                        }
                    } else {
                        AppUtils.postShortToastRes(2131886546)
                    }
                }
            }
            // Opens the gift panel aimed at the message's sender, whose id may be null, and
            // reports the click in every case.
            MessageButtonType.GIFT_PLAY_NEW_GIFT_RETURN -> {
                AppHub.showGiftPanel(fragment, uid = message.userId)
                AnalyticsEvent("mora_return_gift_click", 7).report()
            }
            // The dialog is skipped for a null sender or for the current user's own message. A
            // null nickname becomes an empty string. The click is logged in all cases.
            MessageButtonType.NEW_USER_SEND_GIFT -> {
                message.userId?.let { userId ->
                    if (userId != LocalUserRepository.getCurrentUid()) {
                        NewUserGiftDialog.show(fragment.parentFragmentManager, userId, message.nickName ?: "")
                    }
                }
                Analytics.logEvent("room_new_user_hi_click")
            }
            // The FlagViewModel is scoped to the fragment and created only when value is read,
            // which happens only when a game type is present. WebGameEnterCallback receives the
            // status check result.
            MessageButtonType.WEB_GAME_ENTER -> {
                val viewModel: Lazy<FlagViewModel> = fragment.viewModels<FlagViewModel>()
                val webGameEventBody = message.typeData as? FunBodyWebGameEvent
                val webGameType = webGameEventBody?.webGameEvent?.webGameType
                if (webGameType != null) {
                    viewModel.value.checkCandleStatus(webGameType, WebGameEnterCallback(fragment, webGameType))
                }
                Analytics.logEvent("r_msg_web_game_play_click")
            }
            // Toggles the subscription for the event in the payload. Both calls run on the main
            // dispatcher in GlobalScope, so they are not cancelled with the fragment. Only
            // subscribing is logged.
            MessageButtonType.SUBSCRIBE_EVENT -> {
                val complete = EventSubscribeCallback(fragment, message)

                (message.typeData as? UserEventInfo)?.let { eventInfo ->
                    if (eventInfo.isSubscribed) {
                        GlobalScope.launch(Dispatchers.Main,
                            block = { unsubscribeEvent(eventInfo, complete) })
                    } else {
                        GlobalScope.launch(Dispatchers.Main,
                            block = { subscribeEvent(eventInfo, complete) })
                        Analytics.logEvent("r_activity_subscribe_click",
                            "type",
                            "4")
                    }
                }
            }
            // Opens the gift panel with the event's gift preselected. A missing payload or gift id
            // does nothing.
            MessageButtonType.MULTIPLE_SEND_GIFT -> {
                (message.typeData as? MultipleSendGiftEvent)?.giftId?.let { giftId -> fragment.loadGiftPanel(giftId) }
            }
        }
    }
}

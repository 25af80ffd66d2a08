/*
 * Routes many of a chat room fragment's click and observer callbacks through one function object,
 * choosing the behaviour by the case number fixed at construction. Click cases take a View;
 * observer cases take a Boolean flag, a consumable Event, a list, a RoomInfo, a gift or a region
 * config, and each case casts the payload itself. Several cases set flags on the fragment
 * (isSeatsLoaded, isSelriLioPaused, isMusicPlayerShown, openGameType, anchorTipComponent) so
 * one-time setup runs once even when a source repeats a value. Case 1 registers another instance
 * with case 7, and cases 1, 5 and 7 share the fragment's MultipleUserGameViewModel.
 */
package app.chatroom.listeners

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.appbaseui.dialog.MultiEditTextDialog
import com.telvilia.chatroom.repository.explore.proto.GetRegionConfigResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget
import analytics.Analytics
import app.chatroom.reception.RoomNotifyListener
import app.chat.ui.ContactSelectWrapper
import app.entry.ObserverAdapter
import app.event.Event
import app.explore.ExploreRepository
import app.game.multiuser.MultipleUserGameFragment
import app.listeners.NoticeTextSaveListener
import app.livedata2.RoomMemberListFragment
import app.log.LogUtil
import app.login.LocalUserRepository
import app.misc2.AppHub
import roomstate.RoomState
import app.ui.dispatch3.AnalyticsEvent
import app.jaltarex.JaltaRexDialog
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.ui.binding.TextLayoutBinding
import usertier.UserTier
import app.util2.AppUtils
import kotlinx.coroutines.launch

/**
 * The caller must pass a payload of the type the chosen case casts to. A different type, or a null
 * where a non-null cast is made, fails with an exception at the cast. Any caseId outside 0 to 12
 * falls through to the RoomInfo handler in the else branch.
 */
class RoomFragmentActions(
    val fragment: ChatRoomFragment,
    val caseId: Int
) :
    (Any?) ->
    Any? {
        /**
         * Reads the fragment once into b1 and dispatches on caseId. Early exits inside a case also
         * return Unit, so callers always get Unit back.
         */
        override fun invoke(p0: Any?): Any {
            val b1 =
                fragment
            return when (caseId) {
                // Memo icon click. The dialog needs the fragment to be attached and the room join
                // data to be loaded. Otherwise the tap only produces the analytics event below.
                0 -> {
                    val view =
                        p0 as View
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    if (b1.isAdded &&
                        b1.roomViewModel.hasJoinedRoomData.value == true
                    ) {
                        val n_ =
                            b1.parentFragmentManager
                        val c1 =
                            b1.roomViewModel.chatRoomLogic.roomInfo
                                ?.roomMemo
                        val s_ =
                            b1.roomViewModel
                        val z: Boolean
                        // The owner may always edit the memo; other users get the editable dialog
                        // only when RoomState.isRoomReady is true, otherwise the dialog opens
                        // read-only with a hint title.
                        if (b1.roomViewModel.isRoomOwner()) {
                            z =
                                true
                        } else {
                            val a1 =
                                RoomState.dataSource
                            z =
                                RoomState.isRoomReady
                        }
                        val string: String
                        if (z) {
                            string =
                                AppUtils.appContext.getString(R.string.str_room_announce_input_title)
                        } else {
                            string =
                                AppUtils.appContext.getString(R.string.str_room_announce_input_hint)
                        }
                        val string1 =
                            AppUtils.appContext.getString(R.string.str_room_announce_input_tips)
                        // The initial text c1 is null when roomInfo or its memo is missing.
                        // Editing is allowed exactly when z is true, so the title string and the
                        // edit switch always agree.
                        MultiEditTextDialog().show(
                            n_,
                            string,
                            c1,
                            string1,
                            NoticeTextSaveListener(s_),
                            300,
                            enableEdit = z
                        )
                    }
                    // Logged on every tap, including taps that showed no dialog. The type is "1"
                    // for the room owner and "2" for anyone else.
                    val event =
                        AnalyticsEvent("r_announce_icon_click", 7)
                    event.putString(
                        "type",
                        if (b1.roomViewModel.isRoomOwner()) {
                            "1"
                        } else {
                            "2"
                        }
                    )
                    Analytics.logEvent(event)
                    Unit
                }

                // Receives a Boolean flag. The first true value sets up the game view model and
                // the room-info observer, and every true value may start the new-user guide check.
                1 -> {
                    var b2 =
                        p0 as Boolean
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    // isSeatsLoaded makes this block run once per fragment, so a repeated true
                    // does not register a second roomInfo observer or re-init the game view model.
                    if (b2 &&
                        !b1.isSeatsLoaded
                    ) {
                        val number =
                            LocalUserRepository.getCurrentUid()
                        // Without a current uid the game view model is not initialised, but the
                        // observer and the flag below are still set.
                        if (number != null) {
                            val longValue =
                                number.toLong()
                            val value =
                                b1.multipleUserGameViewModelLazy.value as MultipleUserGameViewModel
                            val w0 = b1.roomId
                            value.init(longValue, w0)
                        }
                        // The observer forwards each RoomInfo to a case 7 instance, which copies
                        // the owner id into the same game view model. Tying it to
                        // viewLifecycleOwner removes it when the fragment view is destroyed.
                        b1.roomViewModel.chatRoomLogic.roomInfoLiveData.observe(
                            b1.viewLifecycleOwner,
                            ObserverAdapter(
                                10,
                                RoomFragmentActions(b1, 7)
                            )
                        )
                        b1.isSeatsLoaded =
                            true
                        val roomStore =
                            RoomState.roomStore
                        // notFromHome is set only if nothing set it earlier. An intent extra
                        // "source" of "home" gives false, while any other value or a missing extra
                        // gives true.
                        if (roomStore.roomState.notFromHome == null) {
                            val stringExtra =
                                b1.activity?.intent?.getStringExtra("source")
                            roomStore.roomState.notFromHome =
                                stringExtra != "home"
                        }
                    }
                    val roomState =
                        RoomState.roomStore.roomState
                    val y_ =
                        b1.activity
                    val activity =
                        y_ as? ChatRoomActivity
                    val r: Int?
                    r = activity?.roomType
                    // The guide needs a true flag, no guide check already started, no anchor tip
                    // component (case 11 creates one for owners), the guide not yet shown, and a
                    // ChatRoomActivity with a known roomType.
                    if (b2 &&
                        !b1.isSelriLioPaused &&
                        b1.anchorTipComponent == null &&
                        roomState.newUserGuideShown != true &&
                        r != null
                    ) {
                        // Only room types 2, 4, 5 and 6 qualify. For example, roomType 3 skips the
                        // guide entirely and leaves isSelriLioPaused unchanged.
                        if (r == 2 ||
                            r == 4 ||
                            r == 5 ||
                            r ==
                            6
                        ) {
                            // Only users marked as new (by the room state or their own profile) go on, unless forced
                            if (!roomState.forceNewUserGuide &&
                                !UserTier.NewUser.matches(
                                    roomState.userMark
                                ) &&
                                !UserTier.NewUser.matches(
                                    LocalUserRepository.currentUser?.mark ?: 0L
                                )
                            ) {
                                // Returning here leaves isSelriLioPaused false, so a later true
                                // flag checks the user marks again.
                                return Unit
                            }
                            // Set before launching, so another true value arriving while
                            // GuideCheckCoroutine runs cannot start a second one.
                            b1.isSelriLioPaused =
                                true
                            b1.lifecycleScope.launch(
                                block = GuideCheckCoroutine(
                                    b1,
                                    null
                                )
                            )
                        }
                    }
                    Unit
                }

                2 -> {
                    val view =
                        p0 as View
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    // Opens the member list only when b1.isAdded holds and b1.isStateSaved does not, and
                    // reports the event only in that case.
                    if (b1.isAdded &&
                        !b1.isStateSaved
                    ) {
                        val n_ =
                            b1.parentFragmentManager
                        val f_ =
                            RoomMemberListFragment()
                        f_.chatRoomPresenter =
                            ContactSelectWrapper(
                                f_,
                                b1,
                                6,
                                false
                            )
                        f_.show(n_, "RoomMemberListFragment")
                        Analytics.logEvent("r_open_members")
                    }
                    Unit
                }

                // Music player flag. On the first true value, isMusicPlayerShown is set before
                // DispatchersHolder is launched, so later true values launch nothing. The
                // coroutine runs in the fragment's lifecycleScope and is cancelled when the
                // fragment is destroyed.
                3 -> {
                    val b2 =
                        p0 as Boolean
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    if (b2 &&
                        !b1.isMusicPlayerShown
                    ) {
                        b1.isMusicPlayerShown =
                            true
                        b1.lifecycleScope.launch(
                            block = DispatchersHolder(
                                b1,
                                null
                            )
                        )
                    }
                    Unit
                }

                // Any non-null Boolean content, true or false, opens the dialog. Null content, or
                // content already handled, does nothing.
                4 -> {
                    val a_ =
                        p0 as Event<*>
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    // getContentIfNotHandled consumes the event, so a redelivered event (for
                    // example after rotation) does not open JaltaRexDialog again.
                    if ((a_.getContentIfNotHandled() as Boolean?) != null &&
                        b1.isAdded &&
                        !b1.parentFragmentManager.isStateSaved
                    ) {
                        JaltaRexDialog().show(
                            b1.parentFragmentManager,
                            null
                        )
                    }
                    Unit
                }

                // When this list update arrives, acts on the fragment's pending openGameType.
                5 -> {
                    val list =
                        p0 as List<*>
                    b1.openGameType?.let {
                        val i =
                            it.toInt()
                        // A converted value of 0 opens nothing. For example, openGameType 3 opens
                        // MultipleUserGameFragment with game_type 3, driven by the same view model
                        // that case 1 initialised.
                        if (i !=
                            0
                        ) {
                            val e_ =
                                MultipleUserGameFragment()
                            val val1 =
                                Bundle()
                            val1.putInt("game_type", i)
                            e_.setArguments(val1)
                            val value =
                                b1.multipleUserGameViewModelLazy.value as MultipleUserGameViewModel
                            e_.baseViewModel =
                                value
                            e_.useSecondaryMode =
                                false
                            e_.show(
                                b1.parentFragmentManager,
                                null
                            )
                        }
                    }
                    // Cleared whether or not a game was opened, so each pending request is acted
                    // on at most once.
                    b1.openGameType =
                        null
                    Unit
                }

                // Exit button click. The exit widget is added over android.R.id.content with enter
                // and exit animations and goes on the back stack, so Back pops it.
                // commitAllowingStateLoss lets the commit run after state is saved, at the cost of
                // the widget being lost on restore.
                6 -> {
                    val view =
                        p0 as View
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    val n_ =
                        b1.parentFragmentManager
                    val g = b1.roomViewModel.isRoomOwner()
                    val widget =
                        RoomExitWidget()
                    val val1 =
                        Bundle()
                    val1.putBoolean("isRoomOwner", g)
                    val1.putBoolean("hideMini", false)
                    widget.setArguments(val1)
                    val d_ =
                        RoomExitListener(
                            b1
                        )
                    widget.listener =
                        d_
                    val backStackRecord =
                        n_.beginTransaction()
                    backStackRecord.setCustomAnimations(
                        R.anim.appbase_fragment_enter,
                        R.anim.appbase_fragment_exit
                    )
                    backStackRecord.addToBackStack(null)
                    backStackRecord.add(android.R.id.content, widget, null)
                    backStackRecord.commitAllowingStateLoss()
                    Unit
                }

                // Observer registered by case 1. A null RoomInfo leaves the game view model's
                // roomOwnerId unchanged.
                7 -> {
                    var info =
                        p0 as RoomInfo?
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    info?.let {
                        (b1.multipleUserGameViewModelLazy.value as MultipleUserGameViewModel).roomOwnerId =
                            it.roomOwnerId
                    }
                    Unit
                }

                // Gift message click carrying a gift id. The Event content is consumed, so the
                // panel opens and the event is logged only on the first delivery.
                8 -> {
                    val a_ =
                        p0 as Event<*>
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    val number =
                        a_.getContentIfNotHandled() as Long?
                    if (number != null) {
                        val longValue =
                            number
                        val pair: Pair<*, *>? =
                            (b1.roomGiftPanelViewModelLazy.value as RoomGiftPanelViewModel).giftIndex[longValue]
                        // An id missing from giftIndex clears the pending gift in room state,
                        // shows a toast and opens the panel with no preselection.
                        if (pair == null) {
                            val controller =
                                RoomState.roomStore
                            controller.roomState.pendingGift =
                                ""
                            controller.roomState.pendingGiftId =
                                0L
                            AppUtils.postShortToastRes(R.string.str_room_game_play_no_gift)
                            AppHub.showGiftPanel(
                                b1,
                                null,
                                false,
                                null
                            )
                        } else {
                            // The panel gets "first-id" to select the gift. For example, a pair
                            // with first 2 and a gift whose id is 1005 gives "2-1005".
                            val id =
                                (pair.second as SysGiftDto).id
                            AppHub.showGiftPanel(
                                b1,
                                null, dataToPosGift =
                                "${
                                pair.first
                                }-$id",
                                isChat = false
                            )
                        }
                        Analytics.logEvent(
                            "r_click_gift_msg",
                            "source",
                            "2")
                    }
                    Unit
                }

                9 -> {
                    val view =
                        p0 as View
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    b1.showShareDialog()
                    Unit
                }

                // Region config arrived. Together with case 11 this covers both orders: if joining
                // finished first, this call starts the anchor entry, without checking
                // excellentAnchor here.
                10 -> {
                    var result =
                        p0 as GetRegionConfigResult?
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    if (b1.roomViewModel.hasJoinedRoomData.value == true) {
                        ChatRoomFragment.initAnchorEntry(
                            b1
                        )
                    }
                    Unit
                }

                // Join flag changed. On true, it starts the anchor entry when the region config is
                // already loaded with excellentAnchor set, and gives a room owner one
                // RoomNotifyListener as anchorTipComponent.
                11 -> {
                    val b2 =
                        p0 as Boolean
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    if (b2) {
                        val value =
                            ExploreRepository.regionConfigLiveData.value as GetRegionConfigResult?
                        if (value?.excellentAnchor == true) {
                            ChatRoomFragment.initAnchorEntry(
                                b1
                            )
                        }
                    }
                    // Created only while null, so repeated true values keep the first instance.
                    // Case 1 then skips its new-user guide because anchorTipComponent is set.
                    if (b2 &&
                        b1.roomViewModel.isRoomOwner() &&
                        b1.anchorTipComponent ==
                        null
                    ) {
                        b1.anchorTipComponent =
                            RoomNotifyListener(b1)
                    }
                    Unit
                }

                // Gift selection changed. A null gift hides the combo button. Each lookup is
                // null-checked, so nothing happens when the binding is gone or the layout has no
                // combo_btn. A non-null gift changes nothing here.
                12 -> {
                    val dto =
                        p0 as SysGiftDto?
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    if (dto == null) {
                        val s0 =
                            b1.binding as RoomLayoutBinding?
                        if (s0 != null) {
                            val a1 =
                                s0.rootView
                            if (a1 != null) {
                                val button =
                                    a1.findViewById<ComboButton>(R.id.combo_btn)
                                if (button != null) {
                                    button.hide()
                                }
                            }
                        }
                    }
                    Unit
                }

                else -> {
                    // Default branch for any caseId above 12 or below 0. It refreshes the header
                    // from a RoomInfo and ignores null.
                    var info =
                        p0 as RoomInfo?
                    val d =
                        ChatRoomFragment.roomBindingHolder
                    info?.let {
                        val roomName =
                            it.roomName
                        val roomMemo =
                            it.roomMemo
                        val hashCode =
                            it.hashCode()
                        LogUtil.info(
                            "ChatRoomFragment",
                            "updateRoomInfo name:$roomName, memo:$roomMemo, instance:$hashCode"
                        )
                        val s0 =
                            b1.binding as RoomLayoutBinding?
                        if (s0 != null) {
                            // The user count text is written through a TextLayoutBinding bound to
                            // the root view on every update.
                            val b0_ =
                                TextLayoutBinding.bind(s0.rootView)
                            b0_.text.setText(
                                it.usersCount.toString()
                            )
                            val roomMemo1 =
                                it.roomMemo
                            val c1 =
                                s0.layoutRoomHeader.ivMemo as ImageView
                            // A non-empty memo always shows the icon (0 is View.VISIBLE). An empty
                            // or null memo shows it only for the owner or when
                            // RoomState.isRoomReady is true, matching who may edit in case 0;
                            // otherwise it is hidden with 8 (View.GONE).
                            if (roomMemo1 != null &&
                                roomMemo1.length !=
                                0
                            ) {
                                c1.setVisibility(
                                    0
                                )
                            } else {
                                c1.setVisibility(if (b1.roomViewModel.isRoomOwner() || RoomState.isRoomReady) 0 else 8)
                            }
                        }
                    }
                    Unit
                }
            }
        }
    }

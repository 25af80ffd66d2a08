/*
 * Builds and runs the chat room screen for the room whose id arrives in the activity intent.
 * onCreate reads the id and the optional game types, then enters the room through the room view
 * model. onCreateView and onViewCreated build the room components on the binding's stubs and
 * containers, and attach LiveData observers tied to viewLifecycleOwner. onStart, onResume and
 * onStop toggle the background player and schedule the auto-hide timer, while onDestroyView and
 * onDestroy unregister listeners, cancel timers and jobs, and release players. Several components
 * depend on fields set earlier, such as roomId, belmeNexComponent and solnoToComponent, so the
 * order of construction in onCreateView matters. Some state is static: the companion fields and
 * the RoomCallbackRegistry listener.
 */
package com.telvilia.selmeria.module.room

import account.AccountHolder
import app.view.ViewUtils
import app.confirm.ClickActionDispatcher as IndexedAction
import analytics.Analytics
import app.chatroom.reception.RoomStubBinder as AnchorEntryComponent
import app.chatroom.reception.RoomNotifyListener as AnchorTipComponent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.security.ChatRoomAppHolder as ChatRoomAppBridge
import appmessage.AppMessageDialogFragment
import app.chatroom2.ForegroundStopper as AppActions
import app.chatroom2.ForegroundStopper
import banner.BannerLiveObserver
import banner.BannerUserCallback
import app.seat.SeatsViewModel as BannerViewModel
import app.seat.SeatsLayoutHelper as RoomBannerComponent
import app.elnodex.InviteesOnlineNotifyComponent as SidebarBannerState
import app.ui.base.BaseFragmentV1 as BaseBindingFragment
import bgvideo.BackgroundVideoObserver
import app.calculator.CountdownController as CalculatorTimerComponent
import app.chatroom.listeners.ChatRoomViewModelProvider as ViewModelStoreProducer
import app.chatroom.setting.ChatRoomActionLambda as BoundCallback
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import com.telvilia.selmeria.module.room.component.game.minimize.MultiUserGameMinimizeComponent
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToComponent
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioComponent
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioTargetViewProvider
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import com.telvilia.selmeria.module.room.component.pk.PkComponent as PkBattleComponent
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxPresenter as TreasureBoxComponent
import com.telvilia.selmeria.module.room.component.treasurebox.TreasureBoxViewModel
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.chatroom.repository.room.proto.RoomConfig
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Job
import coroutines.CoroutineLauncher
import app.ui.anim.CallbackCountDownTimer as CalculatorCountDown
import dialog.ConfirmDialogs
import app.util.Dimens
import guide.GuideHolder as EntryHolder
import app.game.select.ChatRoomListener as EntryVisibilityViewModel
import app.event.Event as ValueEvent
import gameexit.ExitGameAction
import app.explore.ExploreRepository as GiftListStore
import giftpanel.LoadGiftPanelBlock
import headercallback.RoomHeaderCallback
import app.chatroom.ui.UiActionLambda as IconLinkUpdater
import java.util.Timer
import kotlin.jvm.internal.Ref
import app.log.LogUtil as Logger
import luckybagrain.RainDrop
import app.animatedview.BelriLorComponent as BelriLorResultComponent
import dispatch.MainDispatcher
import app.threading.HandlerThreads
import me.relex.circleindicator.CircleIndicator3
import app.roomjoin.MemberJoinComponent
import app.roomjoin.MemberJoinViewModel
import app.selmeria.mounts.MountsAnimComponent as MountsSvgaComponent
import chatroom.message.ChatRoomMessageCenter
import chatroom.message.ChatRoomMessage as RoomMessage
import app.calculator.ObserverFunctionAdapter
import app.util4.ErrorHandler as PermissionResults
import app.rennefen.RoomUserProfileFragment as RoomUserProfilerFragment
import app.ui.lifecycle.RoomReminderComponent as RoomReminderMessageComponent
import roombinding.FragmentChatRoomBinding
import roombinding.LayoutSidebarLuckyBagBinding
import roomcallback.RoomCallbackListener
import ui.tabs.SeatsCallback as RoomEntryComponent
import app.room.binding.FriendItemBinding as RoomHeaderViews
import roomlistener.AppRoomListener
import roommessage.RoomMessageComponent
import app.chatroom.listeners.RoomFragmentActions as ChatRoomActions
import app.chatroom.listeners.ChatRoomBaseViewModel as ChatRoomViewModel
import app.chatroom.listeners.IconLinkClickListener as GameIconClickListener
import app.chatroom.listeners.ChatRoomActionInvoker as GameStateCallback
import app.chatroom.listeners.ChatRoomGiftReceivedListener as GiftAnimListener
import app.chatroom.listeners.ChatRoomComboNotifyListener as GiftPanelActionCallback
import roompage.RoomLoadBlock
import app.chatroom.listeners.MessageButtonClickListener as RoomUserActionHandler
import app.chatroom.listeners.ChatRoomViewModelProvider as RoomViewModelProducer
import app.chatroom.listeners.NorreLorButtonListener as ShareItemCallback
import app.chatroom.listeners.RoomIconCallback as SidebarActions
import app.chatroom.listeners.ChatRoomLayoutRunnable as SidebarLayoutTask
import app.chatroom.listeners.ChatRoomStubRunnable as StubInflateTask
import roomui.ViewPostAction
import app.chatroom.seat.OwnerSeatWidgetWrapper as SeatWidgetWrapper
import app.seat.anim.SeatAnimationController as JaltaRexAnimComponent
import app.moment.feed.CallbackRouter as OwnerSeatClickListener
import app.room.binding.RoomHeaderInfoBinding as SeatDataHolder
import app.dordalix.SeatsData as SeatStore
import app.chatroom.sidebar.ChatRoomSidebarManager as SidebarComponent
import app.chatroom.preparinggame.GameMatchRecommendComponent as SidebarBannerComponent
import app.room.ui2.RoomOverlayController as SpecialGiftEntryComponent
import app.home.HomeTimerTask as RoomTimerTask
import unreadstate.UnreadMessageState
import usertier.UserTier as UserRole
import usersession.RoomCallbackRegistry
import app.chatroom.download.BackgroundVideoPlayer
import app.result.LazyFactory

/**
 * Serves three callers. Gift animations ask it where gifts should fly (getEndViews,
 * getViewForUser). The gift banner view asks it for the ids of seated users. ChatRoomActivity asks
 * it to handle back presses.
 */
class ChatRoomFragment : BaseBindingFragment<FragmentChatRoomBinding>(),
    SelriLioTargetViewProvider, GiftBannerAnimComponent.SeatUserIdProvider,
    ChatRoomActivity.BackPressedListener {

    /**
     * Static helpers take the fragment explicitly, so callers that hold only a reference can reach
     * its fields and its fragment managers.
     */
    companion object {

        /**
         * Static, so it is shared by every instance. It is set in onCreateView to an IndexedAction
         * wrapping the current binding and cleared in onDestroyView, so it only points at a
         * binding between those two calls.
         */
        @JvmField
        var roomBindingHolder: IndexedAction? = null

        /**
         * Static and shared across instances. onViewCreated observes it with ChatRoomActions index
         * 4, so a value posted here reaches every fragment whose view is currently alive.
         */
        @JvmField
        val roomStateLiveData = MutableLiveData<Any>()

        /**
         * 查看用户信息
         */
        @JvmStatic
        fun showUserProfile(fragment: ChatRoomFragment, uid: Long) {
            // The profile opens only when isAdded holds and isStateSaved does not. The tracking event is sent
            // either way.
            if (fragment.isAdded && !fragment.isStateSaved) {
                // The dialog goes on the parent's manager rather than childFragmentManager, so it
                // is a sibling of this fragment, not a child of it.
                fragment.parentFragmentManager.apply {
                    RoomUserProfilerFragment().apply {
                        setArguments(Bundle().apply {
                            // The profile dialog reads the user id from its arguments under the
                            // "uid" key; a missing key would make getLong return 0.
                            putLong("uid", uid)
                        })
                    }.show(this, "RoomUserProfilerFragment")
                }
            }
            Analytics.logEvent("r_user_prof")
        }

        @JvmStatic
        fun updateChatMessage(fragment: ChatRoomFragment, msg: RoomMessage) {
            // Does nothing when the fragment is not added. If the message list child is missing or
            // is not a ChatRoomMsgFragment, the safe cast also makes it a no-op.
            if (fragment.isAdded) {
                (fragment.childFragmentManager.findFragmentById(R.id.fcv_room_msg) as? ChatRoomMsgFragment)?.apply {
                    with(msgAdapter) {
                        // indexOf compares by equals against the adapter's current items. A
                        // message that was removed, or replaced by a non-equal copy, gives -1 and
                        // is only logged.
                        val index = items.indexOf(msg)
                        if (index != -1) {
                            refreshItem(index)
                        } else {
                            Logger.error("MessageListAdapter", "updateMsg failed, un find msg: $msg")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun initAnchorEntry(fragment: ChatRoomFragment) {
            // Idempotent: once a component exists, repeated calls return here, so at most one
            // anchor entry is built per fragment.
            if (fragment.anchorEntryComponent != null) return

            val session = AccountHolder.session
            // Both conditions are required: the account's role flags must match Anchor and the
            // session must be logged in. Otherwise nothing is built, and a later call can try
            // again.
            if (!(UserRole.Anchor.matches(session.userInfo.roleFlags) && session.isLoggedIn())) return

            // With no binding, for example after the view is gone, the field stays null, so a
            // later call with a live view can still build the component.
            val binding = fragment.binding ?: return
            fragment.anchorEntryComponent = AnchorEntryComponent(fragment, binding.vsAnchorEntry)
        }

        @JvmStatic
        fun showAppMessageDialog(binding: FragmentChatRoomBinding, fragment: ChatRoomFragment) {
            val fm = fragment.parentFragmentManager
            // Shown on the parent fragment manager; the tag lets the manager find this dialog
            // again.
            AppMessageDialogFragment().show(fm, "AppMessageDialogFragment")
            Analytics.logEvent("r_app_message_click")
            // The unread dot is hidden at click time, before the dialog has shown anything.
            binding.containerSidebar.ivAppMessageUnread.visibility = View.GONE
        }
    }

    /**
     * The timer and its task are created together in onStart and cleared together by
     * cancelAutoHideTimer. Keep them in step, because cancelAutoHideTimer only acts when the timer
     * is non-null.
     */
    var autoHideTimer: Timer? = null
    var autoHideTask: RoomTimerTask? = null
    /**
     * When true, onStart skips scheduling the auto-hide task.
     */
    var autoHideSuppressed = false
    /**
     * Read once in onCreateView and copied into the reminder component when that component is
     * built.
     */
    var selfIsSydatro = false

    var isInForeground: Boolean = false
    var isMusicPlayerShown: Boolean = false

    /**
     * Assigned in onCreateView inside binding?.apply. getEndViews, getViewForUser and onDestroy
     * read them directly, so those calls need the view to have been created first.
     */
    lateinit var ownerSeatWidgetWrapper: SeatWidgetWrapper
    lateinit var jaltaRexWidgetWrapper: SeatWidgetWrapper

    var musicPlayerComponent: RoomMusicPlayerComponent? = null
    var mountsSvgaComponent: MountsSvgaComponent? = null
    var solnoToComponent: SolnoToComponent? = null
    var treasureBoxComponent: TreasureBoxComponent? = null
    /**
     * Also handed to RoomBannerComponent in onCreateView, so it must be assigned before that
     * component is built.
     */
    @JvmField
    var familyTagComponent: RoomEntryComponent? = null
    var belmeNexComponent: BelmeNexComponent? = null
    var multiUserGameMinimizeComponent: MultiUserGameMinimizeComponent? = null
    var calculatorTimerComponent: CalculatorTimerComponent? = null
    var valnoToComponent: ValnoToComponent? = null
    var belriLorResultComponent: BelriLorResultComponent? = null
    var roomReminderComponent: RoomReminderMessageComponent? = null
    var roomMessageComponent: RoomMessageComponent? = null

    /**
     * The view model is resolved on the first read of value, which first happens in onCreate
     * through roomViewModel. The two producers, told apart by their integer, are what LazyFactory
     * uses to create it.
     */
    val roomViewModelLazy = LazyFactory.createViewModelLazy(this, ChatRoomViewModel::class,
        RoomViewModelProducer(this, 4),
        RoomViewModelProducer(this, 5)
    )

    val multipleUserGameViewModelLazy = LazyFactory.createViewModelLazy(this, MultipleUserGameViewModel::class,
        RoomViewModelProducer(this, 6),
        RoomViewModelProducer(this, 7)
    )

    val bannerViewModelLazy = LazyFactory.createViewModelLazy(this, EntryVisibilityViewModel::class,
        RoomViewModelProducer(this, 8),
        RoomViewModelProducer(this, 9)
    )

    var roomHeaderInfoEntry: RoomHeaderViews? = null
    var roomBannerComponent: RoomBannerComponent? = null
    var bannerEntryComponent: EntryHolder? = null
    var specialGiftEntryComponent: SpecialGiftEntryComponent? = null

    var sidebarComponent: SidebarComponent? = null

    val roomGiftPanelViewModelLazy = LazyFactory.createViewModelLazy(this, RoomGiftPanelViewModel::class,
        RoomViewModelProducer(this, 10),
        RoomViewModelProducer(this, 11)
    )

    var anchorEntryComponent: AnchorEntryComponent? = null
    var sidebarBannerComponent: SidebarBannerComponent? = null
    var backgroundVideoComponent: e1_2? = null
    var anchorTipComponent: AnchorTipComponent? = null

    var selriLioComponent: SelriLioComponent? = null

    var jaltaRexRecyclerBinder: JaltaRexAnimComponent? = null

    /**
     * One instance is kept for the fragment's life, so the removeRoomListener call in
     * onDestroyView is given the same object that onCreateView registered.
     */
    val chatRoomAppListenerHolder = AppRoomListener(3, this)

    var isSeatsLoaded: Boolean = false
    /** Set once the room's combo button stub was inflated (a ViewStub inflates only once). */
    var comboButtonInflated: Boolean = false
    var isSelriLioPaused: Boolean = false
    var pendingSeatIndex: Int = -1
    /**
     * Ensures the "last_room_id" observer is added at most once per view. onDestroyView resets it
     * so the next view gets its own observer.
     */
    private var lastRoomObserverAdded: Boolean = false

    val roomViewModel: ChatRoomViewModel
        get() = roomViewModelLazy.value

    /**
     * Set only when the intent carries "roomId". solnoToComponent and selriLioComponent check
     * isInitialized before reading it, but onStart reads it directly.
     */
    lateinit var roomId: String

    /**
     * Stays null unless the intent has the extra. The hasExtra check in onCreate keeps null
     * distinct from the default 0.
     */
    var matchGameType: Int? = null
    var openGameType: Int? = null

    /**
     * attachToParent is false, so the returned root is not added to parent inside this call.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentChatRoomBinding =
        FragmentChatRoomBinding.inflate(inflater, parent, false)

    /** True while the fragment is added and its views exist. */
    fun isUiActive(): Boolean = isAdded && binding != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get room id
        val id = activity?.intent?.getStringExtra("roomId")
        // Without an id the activity is asked to finish, but onCreate keeps running and roomId
        // stays uninitialized.
        if (id != null) {
            roomId = id
            // The room is entered before any view exists, so entering does not wait for view
            // creation.
            roomViewModel.enterRoom(roomId)
        } else {
            Logger.error("ChatRoomFragment", "room id is null!")
            activity?.finish()
        }
        activity?.apply {
            intent?.apply {
                if (hasExtra("matchGameType")) {
                    matchGameType = getIntExtra("matchGameType", 0)
                }
                if (hasExtra("openGameType")) {
                    openGameType = getIntExtra("openGameType", 0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class creates the binding here through createBinding. Every binding?.apply
        // block below relies on this call having run first.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding?.apply {
            // Both stubs are inflated by posted tasks, so the work runs after this method has
            // returned rather than during view creation.
            vsMountsSvgaView.post(StubInflateTask(this@ChatRoomFragment, vsMountsSvgaView, 0))
            vsDeferredLayer.post(StubInflateTask(this@ChatRoomFragment, vsDeferredLayer, 1))
            vivBgRoom.post(ViewPostAction(this@ChatRoomFragment, 4, vivBgRoom))
            val sidebarRoot = containerSidebar.rootLayout
            // The sidebar root is passed into the posted task together with the fragment.
            sidebarRoot.post(SidebarLayoutTask(this@ChatRoomFragment, sidebarRoot))
        }

        binding?.apply {
            // The header-info stub is reached by binding the same root view a second time, then
            // cast to ViewStub.
            val headerInfoStub = RoomHeaderViews.bind(rootView).vsRoomHeaderInfo as ViewStub
            roomHeaderInfoEntry = RoomHeaderViews(this@ChatRoomFragment, headerInfoStub).apply {
                vsRoomHeaderInfo = RoomHeaderCallback(8, this@ChatRoomFragment)
            }
        }

        // Observers tied to viewLifecycleOwner are removed automatically when the view is
        // destroyed, so none of these are removed by hand later.
        roomViewModel.roomInfoLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 13)))

        roomViewModel.hasJoinedRoomData.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 1)))

        // The bottom container is nullable, so the click listener is only attached when the layout
        // includes it.
        binding?.apply {
            layoutRoomBottom.bottomContainer?.apply {
                ViewUtils.setOnSafeClickListener(this, ChatRoomActions(this@ChatRoomFragment, 2))
            }
        }

        // A local delegated lazy, resolved on its first read on the next line. The view model is
        // not kept in a field.
        val roomMntVM by LazyFactory.createViewModelLazy(this, MemberJoinViewModel::class,
            RoomViewModelProducer(this, 0),
            RoomViewModelProducer(this, 1)
        )

        // Gives the member-join view model the same room context that the room view model holds.
        roomMntVM.setRoomContext(roomViewModel.roomContext)

        binding?.apply {
            mountsSvgaComponent = MountsSvgaComponent(vsMountsSvgaView, roomViewModel.roomContext)
            // Not stored in a field. mountsSvgaComponent!! cannot fail here because it was
            // assigned on the line above in the same block.
            MemberJoinComponent(this@ChatRoomFragment, vsMemberJoin, roomMntVM, mountsSvgaComponent!!)
        }

        binding?.apply {
            // The tag strings "owner_seat" and "super_seat" are what tell the two wrappers apart.
            ownerSeatWidgetWrapper = SeatWidgetWrapper(
                ownerSeat,
                this@ChatRoomFragment,
                OwnerSeatClickListener(2, this@ChatRoomFragment),
                "owner_seat"
            )
        }
        binding?.apply {
            jaltaRexWidgetWrapper = SeatWidgetWrapper(
                jaltaRex,
                this@ChatRoomFragment,
                RoomUserActionHandler(this@ChatRoomFragment),
                "super_seat"
            )
        }

        binding?.apply {
            layoutRoomHeader.apply {
                ViewUtils.setOnSafeClickListener(ivMemo as ImageView, ChatRoomActions(this@ChatRoomFragment, 0))
                ViewUtils.setOnSafeClickListener(ivMenu as ImageView, ChatRoomActions(this@ChatRoomFragment, 6))
                ViewUtils.setOnSafeClickListener(ivShare as ImageView, ChatRoomActions(this@ChatRoomFragment, 9))
            }
        }

        // show super winner component
        activity?.let { activity ->
            if (this::roomId.isInitialized) {
                // Built only when roomId is set. The minimize wiring further down uses
                // solnoToComponent!!, so it needs this branch to have run.
                solnoToComponent = SolnoToComponent(activity, this, roomId, matchGameType)
            }
        }
        // room contribution entry
        binding?.apply {
            // Mode 0 builds the contribution entry, which is not kept. The family tag below uses
            // mode 1 and is kept because the banner component needs it.
            RoomEntryComponent(this@ChatRoomFragment, vsRoomContribution, roomViewModel, 0)
        }

        binding?.apply {
            // treasure box component
            treasureBoxComponent = TreasureBoxComponent(
                this@ChatRoomFragment,
                chatRoomContainer,
                containerSidebar.vsTreasureBoxEntry as ViewStub,
                roomViewModel
            )
        }

        binding?.apply {
            // room pk component
            PkBattleComponent(
                this@ChatRoomFragment,
                vsPkBattling,
                containerSidebar.vsPkBattlingMinimizeLayout as ViewStub,
                roomViewModel.roomContext
            )
        }

        binding?.apply {
            // show room family title
            familyTagComponent = RoomEntryComponent(this@ChatRoomFragment, vsRoomFamilyTag, roomViewModel, 1)
        }

        binding?.apply {
            // calculator timer
            calculatorTimerComponent = CalculatorTimerComponent(this@ChatRoomFragment, vsCalculatorTimer, roomViewModel)
        }

        binding?.apply {
            // room lucky bag
            valnoToComponent = ValnoToComponent(
                this@ChatRoomFragment,
                valnoToRainView,
                (containerSidebar.layoutValnoTo as LayoutSidebarLuckyBagBinding).root,
                containerSidebar.vsValnoToBadge,
                vsValnoToBlessing,
                roomViewModel
            )
        }

        // sud game component
        activity?.let { activity ->
            binding?.apply {
                // Built when both the activity and the binding exist. The minimize wiring below
                // dereferences it with !!.
                belmeNexComponent = BelmeNexComponent(
                    activity,
                    vsBelmeNexRoot,
                    roomViewModel.roomContext,
                    this@ChatRoomFragment.matchGameType,
                    false
                )
            } ?: kotlin.run {
                // Reached when the binding is null, although the message refers to the activity.
                Logger.error("ChatRoomFragment", "initBelmeNexComponent failed. fragment activity is null")
            }
        } ?: kotlin.run {
            Logger.error("ChatRoomFragment", "initBelmeNexComponent failed. fragment activity is null")
        }

        // lucky gift result
        binding?.apply {
            belriLorResultComponent = BelriLorResultComponent(this@ChatRoomFragment, vsBelriLorResult)
        }

        binding?.apply roomBinding@{
            containerSidebar.apply {
                (iconLinkBanner as IconLinkSlideWidget).apply {
                    setIndicator(bannerCircle as CircleIndicator3)
                    // Each slide widget carries its own analyticType: "2" for the banner widget
                    // and "1" for the game widget.
                    analyticType = "2"
                }
                val gameWidget = iconLinkGame as IconLinkSlideWidget
                gameWidget.apply {
                    setIndicator(gameCircle as CircleIndicator3)
                    analyticType = "1"
                }

                // Here this is the sidebar binding, so the updater receives the sidebar views
                // rather than the fragment.
                roomViewModel.webGamesData.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, IconLinkUpdater(4, this)))

                gameWidget.onItemClickListener = GameIconClickListener(this@ChatRoomFragment)

                roomViewModel.gameIconLinks.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, BoundCallback(this, 15, this@ChatRoomFragment)))

                // binding is read again inside the outer block, so a null binding skips the
                // minimize wiring on its own.
                binding?.apply {
                    val minimizeComponent = MultiUserGameMinimizeComponent(
                        requireActivity(),
                        this@ChatRoomFragment,
                        containerSidebar.vivMultipleUserGameIcon
                    )
                    multiUserGameMinimizeComponent = minimizeComponent
                    // game component
                    minimizeComponent.listeners.addListener(belmeNexComponent!!)
                    multiUserGameMinimizeComponent!!.listeners.addListener(solnoToComponent!!)
                    belmeNexComponent!!.gameStateCallback = GameStateCallback(0, this@ChatRoomFragment)
                    solnoToComponent!!.gameStateCallback = GameStateCallback(1, this@ChatRoomFragment)
                }
                UnreadMessageState.unreadLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, SidebarActions(this@roomBinding, this@ChatRoomFragment)))

                // Paired with removeRoomListener in onDestroyView, which uses the same
                // chatRoomAppListenerHolder instance.
                ChatRoomAppBridge.chatRoomAppInterface.addRoomListener(chatRoomAppListenerHolder)
                // The static holder now references this view's binding until onDestroyView clears
                // it.
                roomBindingHolder = IndexedAction(6, this@roomBinding)

                ViewUtils.setOnSafeClickListener(ivAppMessageUnread, SidebarActions(
                    this@ChatRoomFragment,
                    this@roomBinding
                ))
            }
        }
        val reminderComponent = RoomReminderMessageComponent(this@ChatRoomFragment)
        roomReminderComponent = reminderComponent
        Logger.debug("RoomReminderMessageComponent", "notifySelfIsSydatro $selfIsSydatro")
        // Copies the flag's value at this moment into the new reminder component.
        reminderComponent.selfIsSydatro = selfIsSydatro

        roomMessageComponent = RoomMessageComponent(this@ChatRoomFragment)

        // A second lazy for the same view model class, made with ViewModelStoreProducer indices 28
        // and 29 instead of the field's RoomViewModelProducer pair.
        val roomGiftVMLazy = LazyFactory.createViewModelLazy(this, RoomGiftPanelViewModel::class,
            ViewModelStoreProducer(this, 28),
            ViewModelStoreProducer(this, 29)
        )
        // The bridge receives the lazy itself, not its value, so it can resolve the view model
        // when it runs.
        roomGiftVMLazy.value.roomBridge = GiftPanelActionCallback(this, roomGiftVMLazy)

        roomGiftVMLazy.value.selectedGift.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 12)))

        // A static slot: a newer fragment overwrites it, and onDestroy sets it back to null.
        RoomCallbackRegistry.callbackListener = RoomCallbackListener(10, this)

        binding?.apply {
            // familyTagComponent is passed as it is, so the banner component sees null if the
            // family tag was not built.
            val bannerComponent = RoomBannerComponent(this@ChatRoomFragment, roomViewModel, this, familyTagComponent)
            // Observes the account's user LiveData for this view's lifetime and forwards changes
            // to the banner component.
            AccountHolder.session.userInfo.userLiveData.observe(
                viewLifecycleOwner,
                BannerLiveObserver(0, BannerUserCallback(bannerComponent, 0))
            )
            roomBannerComponent = bannerComponent
        }

        binding?.apply {
            // special gift entry
            specialGiftEntryComponent = SpecialGiftEntryComponent(this@ChatRoomFragment, containerSidebar.vsSpecialGiftEntry as ViewStub)
        }

        binding?.apply {
            sidebarComponent = SidebarComponent(this@ChatRoomFragment, this, containerSidebar)
        }

        val giftGroups = GiftListStore.regionConfigLive
        // A load is only started when there is no cached value. The observer below is attached
        // either way, so it receives the value once the load posts it.
        if (giftGroups.value == null) {
            CoroutineLauncher.launch(lifecycleScope, null, null, RoomLoadBlock(2, null), 3)
        }
        giftGroups.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 10)))
        // A second observer on the same LiveData as in the earlier registration, this time with
        // ChatRoomActions index 11.
        roomViewModel.hasJoinedRoomData.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 11)))

        binding?.apply {
            sidebarBannerComponent = SidebarBannerComponent(containerSidebar, this@ChatRoomFragment)
        }

        binding?.apply {
            val videoComponent = e1_2(this@ChatRoomFragment, vivBgRoom, playerViewBackground)
            backgroundVideoComponent = videoComponent
            val viewModelLazy = videoComponent.e as Lazy<*>
            (viewModelLazy.value as ChatRoomViewModel).roomContext.backgroundInfo.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(20, BackgroundVideoObserver(videoComponent, 0))
            )
            (viewModelLazy.value as ChatRoomViewModel).roomInfoLive.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(20, BackgroundVideoObserver(videoComponent, 1))
            )
        }

        binding?.apply {

            // Looked up through the seats child fragment's view. rootView!! below requires that
            // fragment to be found, by tag, with its view already created at this point.
            var rootView: RecyclerView? = null

            childFragmentManager.findFragmentByTag("fragment_seats")?.let { fr ->
                fr.view?.let { view1 ->
                    rootView = view1.findViewById(R.id.rcv_seats)
                }
            }

            jaltaRexRecyclerBinder = JaltaRexAnimComponent(
                this@ChatRoomFragment,
                jaltaRex,
                rootView!!
            )
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // The observer is only added when the intent carries a non-empty "last_room_id" and it has
        // not already been added for this view.
        if (activity?.intent?.getStringExtra("last_room_id").isNullOrEmpty().not() && !lastRoomObserverAdded) {
            lastRoomObserverAdded = true
            roomViewModel.hasJoinedRoomData.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 3)))
        }
        (backgroundVideoComponent?.f as BackgroundVideoPlayer?)?.apply {
            // onStart runs before onResume, so playback is first held in onStart and then resumed
            // here.
            player?.setPlayWhenReady(true)
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let { context ->
            ForegroundStopper.startKeepAppForeground(0, context, roomId)
        }
        if (!autoHideSuppressed) {
            // The value is multiplied by 1000 and used as a millisecond delay by Timer.schedule.
            // For example, 3 gives a delay of 3000 ms. A negative result would make schedule
            // throw.
            val delay = app.config2.AppConfigHolder.clock.currentTime() * 1000L
            // Any earlier timer is cancelled first, so repeated onStart calls leave only one
            // scheduled task.
            cancelAutoHideTimer()
            autoHideTimer = Timer()
            val task = RoomTimerTask(5, this)
            autoHideTask = task
            // java.util.Timer runs the task on its own background thread, not on the main thread.
            autoHideTimer?.schedule(task, delay)
        }
        (backgroundVideoComponent?.f as BackgroundVideoPlayer?)?.apply {
            player?.setPlayWhenReady(false)
        }
    }

    override fun onStop() {
        super.onStop()
        (backgroundVideoComponent?.f as BackgroundVideoPlayer?)?.apply {
            player?.setPlayWhenReady(false)
        }
    }

    /**
     * Cancels the task, then the timer, purges it and clears both fields. It is a no-op when no
     * timer exists, which makes it safe to call again from onDestroy.
     */
    fun cancelAutoHideTimer() {
        if (autoHideTimer != null) {
            autoHideTask?.cancel()
            autoHideTimer?.cancel()
            autoHideTimer?.purge()
            autoHideTask = null
            autoHideTimer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentActivity = activity
        binding?.apply {
            // The animation component needs the room id, so it is only created when roomId was set
            // in onCreate.
            if (this@ChatRoomFragment::roomId.isInitialized) {
                selriLioComponent = SelriLioComponent(
                    fragmentActivity,
                    requireContext(),
                    this@ChatRoomFragment,
                    chatRoomContainer,
                    giftNormalAnimContainer,
                    this@ChatRoomFragment,
                    roomId
                ).apply {
                    onAnimListener = GiftAnimListener(this@ChatRoomFragment)
                }
            }
        }

        binding?.apply {
            // The banner view gets this fragment as its SeatUserIdProvider and calls
            // getSeatUserIds on it.
            giftBannerAnimView.setProvider(this@ChatRoomFragment)
        }

        val requiredActivity = requireActivity()
        binding?.apply {
            musicPlayerComponent = RoomMusicPlayerComponent(
                requiredActivity,
                this@ChatRoomFragment,
                viewLifecycleOwner,
                vsMusicPlayerEntry,
                vsMusicPlayer
            )
        }

        (childFragmentManager.findFragmentById(R.id.fcv_room_msg) as? ChatRoomMsgFragment)?.setOnMsgButtonClick(createGiftPanelCallback())

        // A local delegated lazy, first read when the mic-seat LiveData is observed below.
        val bannerVM by LazyFactory.createViewModelLazy(this, BannerViewModel::class,
            RoomViewModelProducer(this, 2),
            RoomViewModelProducer(this, 3),
        )

        // captured ratio shared with the banner list callback
        val fontResizeRatio = Ref.DoubleRef()
        fontResizeRatio.element = 0.25
        // The same DoubleRef object is handed to the callback, so the callback and this scope
        // share one mutable element.
        bannerVM.getMicSeatLiveData().observe(viewLifecycleOwner, ObserverFunctionAdapter(10, BoundCallback(
            fontResizeRatio,
            16,
            this@ChatRoomFragment
        )))

        roomStateLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 4)))
        bannerViewModelLazy.value.multiGamesLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 5)))

        // show share dialog check
        activity?.apply {
            // The extra is removed after showing the dialog, so a recreated view using the same
            // intent does not show it again.
            if (intent?.getBooleanExtra("showShareDialog", false) == true) {
                showShareDialog()
                activity?.intent?.removeExtra("showShareDialog")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are forwarded along with this fragment; the cast turns the array of out String
        // into Array<String> for the call.
        PermissionResults.dispatchPermissionResult(requestCode, permissions as Array<String>, grantResults, this)
    }

    /**
     * Builds gift-flight targets in this order: owner seat, super seat, seat-list views, then the
     * header avatar as padding. Example: uids [1,2,3], owner 1 seated, and the seat fragment
     * returns one view gives 2 views, so the loop adds one avatar, 3 in all.
     */
    override fun getEndViews(uids: ArrayList<Long>): ArrayList<View> {
        val views = ArrayList<View>()

        //Owner seat
        if (uids.contains(roomViewModel.getRoomOwnerId())) {
            // A null seatInfo counts as seated, because only an explicit true for userNotOnSeat
            // excludes the owner.
            if (ownerSeatWidgetWrapper.seatInfo?.userNotOnSeat != true) {
                views.add(ownerSeatWidgetWrapper.binding.root)
            }
        }

        //Super seat
        if (uids.contains(jaltaRexWidgetWrapper.seatInfo?.userId)) {
            views.add(jaltaRexWidgetWrapper.binding.root)
        }

        //Seat from fragment
        (childFragmentManager.findFragmentByTag("fragment_seats") as? SeatsFragment)?.apply {
            views.addAll(getEndViews(uids))
        }

        // remaining gifts fly to the room header avatar
        for (i in 0 until (uids.size - views.size)) {
            binding?.let { roomBinding ->
                views.add(SeatDataHolder.bind(roomBinding.rootView).avHeaderRoomFace as VAvatar)
            }
        }
        return views
    }

    /**
     * Picks one view per user with this priority: super seat, owner seat, seat list, header
     * avatar. The super seat wins even over the owner seat, because it returns at once.
     */
    override fun getViewForUser(uid: Long): View? {
        var result: View? = null

        //Seat for captain
        if (uid == roomViewModel.getRoomOwnerId()) {
            // As in getEndViews, a null seatInfo still selects the owner seat.
            if (ownerSeatWidgetWrapper.seatInfo?.userNotOnSeat != true) {
                result = ownerSeatWidgetWrapper.binding.root
            }
        }
        //JaltaRex
        if (uid == jaltaRexWidgetWrapper.seatInfo?.userId) {
            // Returning here skips both the seat-list lookup and the log lines below.
            return jaltaRexWidgetWrapper.binding.root
        }
        //Seat from fragment
        if (result == null) {
            (childFragmentManager.findFragmentByTag("fragment_seats") as? SeatsFragment)?.let {
                result = it.getViewForUser(uid)
            }
        } else {
            Logger.debug("ChatRoomFragment", "getSelriLioTargetViewByUid, use owner seat")
        }

        //Header
        if (result == null) {
            // The avatar comes from the header entry's ivShare field cast to SeatDataHolder. If
            // the header entry is null the result stays null.
            result = (roomHeaderInfoEntry?.ivShare as SeatDataHolder?)?.avHeaderRoomFace as VAvatar?
            Logger.debug("ChatRoomFragment", "getSelriLioTargetViewByUid, use room member entry")
        } else {
            Logger.debug("ChatRoomFragment", "getSelriLioTargetViewByUid, use user seat")
        }
        return result
    }

    override fun getRootView(): View? {
        return null
    }

    override fun getTopBarView(): View? {
        // The header root is cast to ConstraintLayout; a null binding gives null.
        return binding?.layoutRoomHeader?.rootLayout as ConstraintLayout?
    }

    override fun applyInsets(top: Int, bottom: Int) {
        super.applyInsets(top, bottom)
        binding?.topMessageContainer?.apply {
            // The top margin equals the top inset plus a fixed dimension. For example, an inset of
            // 80 px and a dimension of 24 px gives 104 px.
            val su = Dimens.getPixelSize(R.dimen.float_message_top, context)
            val b = layoutParams as ViewGroup.MarginLayoutParams
            b.topMargin = top + su
            // Reassigning layoutParams makes the view request a new layout with the new margin.
            layoutParams = b
        }
        binding?.containerSidebar?.rootLayout?.apply {
            // Only the bottom inset becomes padding; the other three sides are set to 0.
            this.setPadding(0, 0, 0, bottom)
        }
    }

    override fun getSeatUserIds(): List<Long> {
        // Returns an empty list unless isAdded holds. That check appears to guard against reading
        // child fragments when the fragment is not in a usable state.
        if (!isAdded) return listOf()
        val seatsFragment = childFragmentManager.findFragmentByTag("fragment_seats")
        if (seatsFragment is SeatsFragment) {
            // The ids come from the seat view model's current LiveData values, not from the views.
            val seatStore = seatsFragment.seatsViewModel.seatsData.state as SeatStore
            val list = ArrayList<Long>()
            val ownerSeat = seatStore.ownerSeatLiveData.value as RoomSeatInfo?
            if (ownerSeat != null && ownerSeat.hasUser()) {
                list.add(ownerSeat.userId!!)
            }
            val jaltaRex = seatStore.jaltaRexLiveData.value as RoomSeatInfo?
            if (jaltaRex != null && jaltaRex.hasUser()) {
                list.add(jaltaRex.userId!!)
            }
            val seats = seatStore.seatsLiveData.value as List<RoomSeatInfo>?
            if (seats != null) {
                for (info in seats) {
                    if (info.hasUser()) {
                        list.add(info.userId!!)
                    }
                }
            }
            return list
        }
        // Without a SeatsFragment under the "fragment_seats" tag the list is empty.
        return listOf()
    }

    fun showShareDialog() {
        // The dialog is shown on the parent fragment manager with the invite-friend option
        // enabled.
        val fragment: ShareDialogFragment = AppActions.run { parentFragmentManager.showShareDialog(isShowInviteFriend = true) }
        fragment.customButtonClickListener = ShareItemCallback(this)
        // Clicks in the share dialog are routed through IndexedAction index 5, bound to this
        // fragment.
        fragment.clickActionDispatcher = IndexedAction(5, this)
    }

    fun getContentHeight(): Int? {
        // Returns null without an activity. A missing system bar view counts as height 0.
        val activity = activity ?: return null
        val navigationHeight = activity.window?.decorView
            ?.findViewById<View>(android.R.id.navigationBarBackground)
            ?.height ?: 0
        val statusHeight = activity.window?.decorView
            ?.findViewById<View>(android.R.id.statusBarBackground)
            ?.height ?: 0
        val panelHeight = activity.window?.decorView?.height ?: 0
        // Example: a decor height of 2400, a status bar of 80 and a navigation bar of 120 give
        // 2200 when not fitting system windows, and 2400 otherwise.
        return if (shouldFitSystemWindow()) {
            panelHeight
        } else {
            panelHeight - statusHeight - navigationHeight
        }
    }

    /** The message buttons' handler for a chat list the bottom bar opens over this room. */
    val childFragHolder: RoomUserActionHandler
        get() = RoomUserActionHandler(this)

    fun createGiftPanelCallback(): RoomUserActionHandler {
        // Adds one more observer on each call; onViewCreated calls it once per view.
        roomGiftPanelViewModelLazy.value.showPanelEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, ChatRoomActions(this, 8)))
        return RoomUserActionHandler(this)
    }

    /**
     * The parameter shadows the roomId property and is sent to the panel as its target.
     */
    fun loadGiftPanel(roomId: Long) {
        val vm = roomGiftPanelViewModelLazy.value
        // While the categories are not loaded, only the newest target id is kept. The isLoading
        // flag stops a second load, so repeated calls just overwrite pendingTargetId.
        if (vm.categoryGiftMap.value == null) {
            vm.pendingTargetId = roomId
            if (vm.isLoading) {
                return
            }
            vm.isLoading = true
            // Launched in the app-wide scope on the main dispatcher rather than in lifecycleScope,
            // so the load is not cancelled with this fragment.
            CoroutineLauncher.launch(AppCoroutineScope.instance, MainDispatcher.dispatcher, null, LoadGiftPanelBlock(vm, null), 2)
        } else {
            // Once the data exists, the panel is opened by posting an event carrying the target
            // id.
            vm.showPanelEvent.postValue(ValueEvent(roomId))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        roomHeaderInfoEntry?.apply {
            // Clears the header callback so the header entry no longer refers to this fragment.
            vsRoomHeaderInfo = null
        }

        // The wrappers are lateinit, so this requires onCreateView to have assigned them.
        ownerSeatWidgetWrapper.release()
        jaltaRexWidgetWrapper.release()

        treasureBoxComponent?.apply {
            // Unregisters from the message center's type-12 listeners and clears the view model's
            // listener, so no more messages reach this component.
            ChatRoomMessageCenter.registry.removeTypeNotifyListener(12, this)
            (viewModelLazy.value as TreasureBoxViewModel).listener = null
        }

        calculatorTimerComponent?.apply {
            (countDownTimer as CalculatorCountDown?)?.apply {
                cancel()
                textView.visibility = View.GONE
            }
            countDownTimer = null
            cancelTimer()
        }

        valnoToComponent?.apply {
            // All three countdowns are cancelled and cleared, the type-15 listener is removed, and
            // every running rain-drop animation is cancelled.
            entryCountDown?.cancel()
            entryCountDown = null
            rainCountDown?.cancel()
            rainCountDown = null
            blessingCountDown?.cancel()
            blessingCountDown = null
            ChatRoomMessageCenter.registry.removeTypeNotifyListener(15, this)
            if (rainDrops.size != 0) {
                for (drop in rainDrops) {
                    (drop as RainDrop).animation.cancel()
                }
            }
        }

        belriLorResultComponent?.apply {
            // Removes the component from fun events and drops the queued results and views.
            ChatRoomMessageCenter.funEvents.removeListener(this)
            pendingResults.clear()
            resultViews.clear()
        }

        roomReminderComponent?.apply {
            ChatRoomMessageCenter.registry.removeTypeNotifyListener(22, this)
            // All four posted reminder tasks are removed from the main handler, so none of them
            // fires after destroy.
            HandlerThreads.getMainHandler().removeCallbacks(firstReminderTask)
            HandlerThreads.getMainHandler().removeCallbacks(secondReminderTask)
            HandlerThreads.getMainHandler().removeCallbacks(thirdReminderTask)
            HandlerThreads.getMainHandler().removeCallbacks(fourthReminderTask)
        }

        roomMessageComponent?.let {
            ChatRoomMessageCenter.funEvents.removeListener(it)
        }

        // Clears the static slot that onCreateView filled, so the registry no longer references
        // this fragment.
        RoomCallbackRegistry.callbackListener = null

        // Called again here in case onStart scheduled a timer after the last stop.
        cancelAutoHideTimer()

        roomBannerComponent?.apply {
            // layoutMode is shared across all banner component instances and is reset to 0
            // here.
            RoomBannerComponent.layoutMode = 0
            // Resets this instance's divider flag alongside the shared layout mode.
            dividerShown = false
        }

        bannerEntryComponent?.apply {
            (job as Job?)?.cancel(null)
            job = null
            child?.root?.visibility = View.GONE
            child = null
        }

        belmeNexComponent?.destroy()

        anchorEntryComponent?.apply {
            // Cancels and clears the anchor entry's stored state.
            state?.cancel(null)
            state = null
        }

        backgroundVideoComponent?.apply {
            (f as BackgroundVideoPlayer?)?.release()
            f = null
        }

        anchorTipComponent?.let {
            // Removes the anchor tip listener from the type-56 registry.
            ChatRoomMessageCenter.registry.removeTypeNotifyListener(56, it)
        }
    }

    /**
     * Animation queues, listeners and players are released before super.onDestroyView(), while the binding is
     * still readable.
     */
    override fun onDestroyView() {
        binding?.apply {
            giftBannerAnimView.animQueue.apply {
                // Clears the current animation, its listener and both queues, so no queued banner
                // plays against a destroyed view.
                currentAnim = null
                animListener = null
                pendingAnims.clear()
                priorityAnims.clear()
            }
        }
        // Paired with addRoomListener in onCreateView.
        ChatRoomAppBridge.chatRoomAppInterface.removeRoomListener(chatRoomAppListenerHolder)
        roomBindingHolder = null
        // Lets the next view's onResume add the "last_room_id" observer again.
        lastRoomObserverAdded = false

        specialGiftEntryComponent?.apply {
            (frameRenderer as RoomHeaderViews?)?.apply {
                (ivMemo as SvgaImageViewRes).releaseAnimation()
                (ivMenu as SvgaImageViewRes).releaseAnimation()
            }
        }

        sidebarComponent?.apply {
            // Removes the posted relayout task, then detaches the layout listener from every
            // sidebar view that is not null.
            rightSidebarContainer.removeCallbacks(relayoutTask)
            for (view in listOfNotNull(leftSidebarContainer, rightSidebarContainer, recyclerView, roomBinding.llSeat, seatContainer)) {
                view.removeOnLayoutChangeListener(layoutChangeListener)
            }
        }

        sidebarBannerComponent?.apply {
            // Both jobs are cancelled and cleared, the banners are emptied, and the shared static
            // listener is reset.
            loadJob?.cancel(null)
            loadJob = null
            rotateJob?.cancel(null)
            rotateJob = null
            clearBanners()
            SidebarBannerState.listener = null
        }

        mountsSvgaComponent?.animPlayer?.release()

        selriLioComponent?.animPlayer?.release()

        jaltaRexRecyclerBinder?.apply {
            ChatRoomMessageCenter.funEvents.removeListener(this)
            // The animator is stopped, the pending main-thread task removed and the queue emptied,
            // so no seat animation runs after the view is gone.
            animator?.cancel()
            animator = null
            HandlerThreads.getMainHandler().removeCallbacks(pendingTask)
            animQueue.clear()
        }
        // Called last, so every block above can still read the binding.
        super.onDestroyView()
    }

    override fun handleBackPressed(): Boolean {
        // The gift panel child is asked first; if it consumes the back press, nothing else runs.
        if ((childFragmentManager.findFragmentById(R.id.fcv_gift_panel) as? ChatRoomActivity.BackPressedListener)?.handleBackPressed() == true) {
            return true
        }
        belmeNexComponent?.let {
            // While the game view is visible, back opens an exit confirmation instead of leaving,
            // and the press counts as handled.
            if (it.gameView?.visibility == View.VISIBLE) {
                val context = it.context
                val string = context.getString(R.string.game_exit_confirm)
                ConfirmDialogs.show(context, string, ExitGameAction(it, 1), true, null)
                return true
            }
        }
        // False leaves the back press to the activity.
        return false
    }
}

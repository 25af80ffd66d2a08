package com.telvilia.selmeria.module.room.component.seats

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.base.BaseFragmentV1
import report.RoomBehaviorType
import report.reportInRoomBehavior
import app.ui.binding.SeatsFragmentBinding
import app.calculator2.CalculatorCharmSupportersFragment
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioTargetViewProvider
import events.RoomEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.callbacks.LoadCallback as SeatSpeakListener
import app.log.LogUtil
import app.room.permission.AudioPermissionHelper
import app.room.permission.MicPermissionScenario
import com.telvilia.selmeria.module.room.component.seats.menu.PopMenuAdminClickSeat as SeatActionPopup
import app.rennefen.RoomUserProfileFragment as RoomUserProfilerFragment
import pub.devrel.easypermissions.EasyPermissions
import roomstate.RoomState
import app.seat.SeatsRejoinListener
import app.seat.SeatsViewModel
import app.seat.SeatsWidgetWrapper
import app.seat.SeatsFragmentCallback
import app.event.Event
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent
import app.room.seat2.SeatQueueDialogFragment
import app.home.HomeTimerTask
import app.util2.AppUtils
import java.util.ArrayList
import java.util.Timer

class SeatsFragment : BaseFragmentV1<SeatsFragmentBinding>(), SeatGridAdapter.OnItemClickListener,
    SelriLioTargetViewProvider, EasyPermissions.PermissionCallbacks {

    var rejoinRoomListener: SeatsRejoinListener? = null
    @JvmField
    var isRejoinRegistered = false

    var timer: Timer? = null
    var timerTask: HomeTimerTask? = null

    var roomId: String? = null
    var pendingSeatIndex: Int? = null
    @JvmField
    var upSeatIndex: Int? = null
    @JvmField
    var lastSeatIndex: Int? = null
    var isRejoinPending = false

    lateinit var micPermissionCoordinator: AudioPermissionHelper
    val seatsViewModel: SeatsViewModel by activityViewModels()

    lateinit var seatsWidgetWrapper: SeatsWidgetWrapper
    val roomSharedViewModel: ChatRoomBaseViewModel by activityViewModels()

    /**
     * Does nothing while timer is null; otherwise cancels and drops both, so calling it twice is
     * harmless.
     */
    fun cancelTimerTask() {
        if (timer != null) {
            timerTask?.cancel()
            timer?.cancel()
            timer?.purge()

            timerTask = null
            timer = null
        }
    }

    /**
     * Handles the on-click event when the user requests to up seat from a specific position.
     *
     * @param position The position of the seat the user wants to up seat.
     */
    fun handleUpSeat(position: Int) {
        // Stored before the permission check so that onPermissionsGranted can repeat this call
        // with the same position.
        upSeatIndex = position
        // The seat tapped is the one taken (autoJoinEmptySeat takes the pending seat first).
        pendingSeatIndex = position

        if (context == null) {
            LogUtil.logError("SeatsFragment", "handleUpSeat context is null!")
        } else {
            // Both the allowed and denied outcomes still try to join a seat, so a refused mic
            // permission does not block going up.
            micPermissionCoordinator.checkAndRequest(
                MicPermissionScenario.UP_SEAT,
                onGranted = {
                    autoJoinEmptySeat()
                },
                onCancel = {
                    autoJoinEmptySeat()
                }
            )
        }
        Analytics.logEvent("r_up_mic")
    }

    /**
     * Auto joins an empty seat if available.
     * If no empty seat is available, displays a short toast notification.
     */
    fun autoJoinEmptySeat() {
        // A pending seat index takes priority over a searched seat: it is cleared before joinSeat
        // gets it, so it is used only once.
        if (pendingSeatIndex != null) {
            val seatIndex = pendingSeatIndex
            pendingSeatIndex = null
            seatsViewModel.joinSeat(seatIndex)
            return
        }

        // Picks the first seat with no user whose status is not 10; if none match, or the seat
        // array is null, a toast is shown instead.
        val emptySeat = seatsViewModel.seatsData.state.seatsArray
            ?.firstOrNull { it.userId == null && it.seatStatus.toInt() != 10 }

        if (emptySeat != null) {
            val seatIndex = emptySeat.seatIndex
            seatsViewModel.joinSeat(seatIndex)
        } else {
            AppUtils.postShortToastRes(R.string.room_seat_none)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()

        // Without a room id the activity is finished, and micPermissionCoordinator stays
        // uninitialised, so later permission callbacks would throw.
        val roomIdExtra = activity?.intent?.getStringExtra("roomId")
        if (roomIdExtra == null) {
            LogUtil.logError("SeatsFragment", "room id is null!")
            activity?.finish()
        } else {
            roomId = roomIdExtra
            // Assumes the host is always ChatRoomActivity; any other host throws a
            // ClassCastException here.
            val chatRoomActivity = activity as ChatRoomActivity
            micPermissionCoordinator = AudioPermissionHelper(
                this,
                chatRoomActivity.permissionDelegate
            )
            seatsViewModel.init(
                roomIdExtra,
                this,
                context,
                roomSharedViewModel.roomContext,
                micPermissionCoordinator,
                false
            )
        }

        seatsViewModel
            .mySeatInfo
            .observe(viewLifecycleOwner) { handleMicRecoverEvent(it) }

        seatsViewModel
            .micSeatLockData
            .observe(viewLifecycleOwner) { handleSeatLockEvent(it) }

        RoomState.dataSource.mutedState
            .observe(viewLifecycleOwner) { handleIsMuted(it) }

        seatsViewModel
            .inviteOnSeatLiveData
            .observe(viewLifecycleOwner) { handleIsRequestUpSeatEvent(it) }

        // Observed with viewLifecycleOwner, so this observer is removed in onDestroyView.
        roomSharedViewModel.hasJoinedRoomData
            .observe(viewLifecycleOwner) { handleTheRoomIs(it) }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleanup runs per view: the timer is cancelled, the widget released and the rejoin
        // listener removed, so onViewCreated can register them again.
        cancelTimerTask()
        if (::seatsWidgetWrapper.isInitialized) {
            seatsWidgetWrapper.release()
        }
        lastSeatIndex = null
        isRejoinRegistered = false

        rejoinRoomListener?.let { listener ->
            RoomState.roomStore.removeRejoinRoomListener(listener)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ): SeatsFragmentBinding {
        return SeatsFragmentBinding.inflate(
            inflater,
            root,
            false
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        micPermissionCoordinator
            .onPermissionsDenied(
                requestCode,
                perms,
                scenarioProvider = micPermissionCoordinator::micScenarioForRequestCode,
                onCancel = {
                    handleMicPermissionDenied(it)
                }
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // seats layout
        val seatType = activity?.intent
            ?.getIntExtra("seatType", 0)
        // A missing or zero seatType hides the grid and leaves seatsWidgetWrapper uninitialised;
        // onDestroyView checks for that before releasing it.
        if (seatType == null || seatType == 0) {
            binding?.root?.visibility = View.INVISIBLE
        } else {
            binding?.let {
                seatsWidgetWrapper = SeatsWidgetWrapper(
                    requireContext(),
                    this,
                    it.gvSeatGrid,
                    it.mask,
                    it.vsContainerCalculatorTeamBar,
                    seatType
                )
            }
            // Reached only when binding is non-null; if binding were null, the wrapper would not
            // be set and this access would throw.
            seatsWidgetWrapper.itemClickListener = this
        }

        seatsViewModel.getSeatsLiveData()
            .observe(viewLifecycleOwner) { handleNobleBroadcastEvent(it) }

        // The listener object is created once and kept across view recreations; only its
        // registration is repeated in each onViewCreated.
        if (rejoinRoomListener == null) {
            rejoinRoomListener = SeatsRejoinListener(this)
        }

        rejoinRoomListener?.let { listener ->
            RoomState.roomStore.addRejoinRoomListener(listener)
        }
        // one observer of this view (a shared one cannot observe a second room's view)
        RoomEvents.updates.observe(viewLifecycleOwner) { this
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        micPermissionCoordinator
            .onPermissionsGranted(
                requestCode,
                perms,
                onGranted = { handleUpSeat(upSeatIndex!!) }
            )
    }

    override fun onSeatAvatarClick(seat: RoomSeatInfo) {
        // Seats with no user give no id, and the click is ignored.
        val uid: Long = seat.userId?.toLong() ?: return
        // Showing a dialog after state is saved would throw, so the click is dropped instead.
        if (!parentFragmentManager.isStateSaved) {
            CalculatorCharmSupportersFragment().also {
                it.arguments = Bundle().apply {
                    putLong("user_id", uid)
                }
                it.show(parentFragmentManager, null)
                Analytics.logEvent("calculator_show_supporter_ranking")
            }
        }
    }

    override fun onSeatItemClick(view: View, position: Int, seat: RoomSeatInfo?) {
        if (seat == null) {
            LogUtil.logError("SeatsFragment", "seat is null!")
            return
        }
        when {
            // state: seat is empty
            seat.userId == null -> {
                when {
                    // state: I am the room owner or administrator
                    (seatsViewModel.roomSession?.isRoomOwner == true || seatsViewModel.isAdmin()) -> {
                        if (activity != null && !requireActivity().isFinishing) {
                            val hasAdministratorRole = seatsViewModel.isAdmin()
                            val hostActivity = activity
                            val seatsBinding = binding
                            // A seat index of -1 means no grid position, so no popup is anchored.
                            if (hostActivity != null && seatsBinding != null && seat.seatIndex != -1) {
                                val seatQueueDialog = SeatActionPopup(
                                    hostActivity,
                                    seat
                                )
                                val seatSpeakListener = SeatSpeakListener()

                                seatSpeakListener.selfFlag = hasAdministratorRole
                                seatSpeakListener.target = this

                                seatQueueDialog.listener = seatSpeakListener

                                // The grid child at seatIndex is used as the anchor, which assumes
                                // grid children are ordered by seat index.
                                val seatItemView: View = seatsBinding.gvSeatGrid.getChildAt(seat.seatIndex)
                                seatQueueDialog.show(seatItemView)
                            }
                        }
                    }

                    // Ordinary users may act only on an empty seat whose status is 0; other
                    // statuses fall through and nothing happens.
                    seat.seatStatus.toInt() == 0 -> {
                        // seat mode 1: up the seat directly
                        when (RoomState.seatModeType) {
                            // In seat mode 1 a user goes up directly; in other modes they join the
                            // queue dialog, and only while roomStatus holds no value.
                            1 -> {
                                handleUpSeat(position)
                            }
                            else -> {
                                when {
                                    roomSharedViewModel.hasJoinedRoomData.value != true -> {
                                        AppUtils.postShortToastRes(R.string.room_is_not_prepared)
                                    }
                                    else -> {
                                        if (isAdded && !parentFragmentManager.isStateSaved) {
                                            SeatQueueDialogFragment().show(parentFragmentManager, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val uid: Long = seat.userId?.toLong() ?: return

                if (isAdded && !isStateSaved) {
                    RoomUserProfilerFragment().also {
                        it.arguments = Bundle().apply {
                            putLong("uid", uid)
                        }
                    }
                        .show(parentFragmentManager, "RoomUserProfilerFragment")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Codes 100 and 102 go to this fragment's EasyPermissions callbacks, and 123 goes to the
        // view model; any other code is ignored.
        when (requestCode) {
            100,
            102,
            -> {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
            }

            123 -> {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, seatsViewModel)
            }
        }
    }

    /**
     * Uids with no seat (-1) or with no grid child are skipped, so the list can be shorter than
     * uids.
     */
    override fun getEndViews(uids: ArrayList<Long>): ArrayList<View> {
        return ArrayList<View>().also {
            uids.forEach { uid ->
                seatsViewModel.findSeatIndexByUserId(uid.toLong()).let { seatIndex ->
                    val seatsBinding = binding
                    if (seatsBinding != null && seatIndex != -1) {
                        seatsBinding.gvSeatGrid.getChildAt(seatIndex)?.let { seatItemView ->
                            it.add(seatItemView)
                        }
                    }
                }
            }
        }
    }

    override fun getViewForUser(userId: Long): View? {
        return seatsViewModel.findSeatIndexByUserId(userId).let { seatIndex ->
            val seatsBinding = binding
            if (seatsBinding != null && seatIndex != -1) {
                seatsBinding.gvSeatGrid.getChildAt(seatIndex)
            } else {
                null
            }
        }
    }

    /** A seat tap passed on from outside the grid (the take-seat guide): handled as a grid tap. */
    fun onSeatClick(view: View, position: Int, seat: RoomSeatInfo?) {
        onSeatItemClick(view, position, seat)
    }

    /** The seat waiting for the mic permission (request code 102) to be joined. */
    var waitingToJoinSeat: Int?
        get() = pendingSeatIndex
        set(value) {
            pendingSeatIndex = value
        }

    /**
     * Takes the seat [seatIndex] chosen from the admin seat menu: it is kept as the pending seat
     * while the mic permission (request code 102) is asked, and joined whatever the outcome.
     */
    fun takeSeat(seatIndex: Int) {
        pendingSeatIndex = seatIndex
        micPermissionCoordinator.checkAndRequest(
            MicPermissionScenario.dismissSecond,
            onCancel = { autoJoinEmptySeat() },
            onGranted = { autoJoinEmptySeat() }
        )
    }

    /** An invitation to go up a seat, for this user: the invite dialog is shown (once per event). */
    fun handleIsRequestUpSeatEvent(event: Event<InviteUserOnSeatEvent>) {
        SeatsFragmentCallback(this, 5).invoke(event)
    }

    /** The local user's seat (null while on none): on-seat timer, rejoin seat cache, music report. */
    fun handleMicRecoverEvent(seat: RoomSeatInfo?) {
        SeatsFragmentCallback(this, 0).invoke(seat)
    }

    /** The own seat's voice was blocked or freed: the music play status is reported again. */
    fun handleSeatLockEvent(blocked: Boolean?) {
        SeatsFragmentCallback(this, 4).invoke(null)
    }

    /** The mic was muted or unmuted (music playout follows it): the music play status is reported again. */
    fun handleIsMuted(muted: Boolean?) {
        SeatsFragmentCallback(this, 4).invoke(null)
    }

    /** Whether the room is joined: once it is, the hidden seat grid is set up and shown. */
    fun handleTheRoomIs(joined: Boolean?) {
        SeatsFragmentCallback(this, 6).invoke(joined == true)
    }

    /** The room's seats changed: grid columns, seat emotions and calculator scores follow them. */
    fun handleNobleBroadcastEvent(seats: List<RoomSeatInfo>?) {
        SeatsFragmentCallback(this, 2).invoke(seats)
    }

    /** Whether the seat widget has been set up (seatType 0 puts it off until the room is joined). */
    val hasSeatsWidget: Boolean
        get() = ::seatsWidgetWrapper.isInitialized

    /** A denied mic permission drops the seat request waiting for it (100 up-seat, 102 join). */
    fun handleMicPermissionDenied(requestCode: Int) {
        when (requestCode) {
            100 -> upSeatIndex = null
            102 -> waitingToJoinSeat = null
        }
    }

    companion object {
        private val reportMutex = Mutex()

        /**
         * Report status on playing music
         */
        @JvmStatic
        fun reportPlayMusicStatus(playing: Boolean) {
            // The status is written to the shared BehaviorType.PlayMusic value, so each report
            // sets and sends it while holding reportMutex.
            val type = RoomBehaviorType.PlayMusic
            val musicState = RoomState.dataSource.getMusicState()
            // Nothing is reported when there is no current room id; the report runs on IO in
            // GlobalScope, so it is not cancelled with any screen.
            RoomState.roomStore.roomState.roomId?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    reportMutex.withLock {
                        if (playing) {
                            // Reports status 1 only when playing is true and the music state is 1;
                            // every other case reports 0.
                            type.status = if (musicState == 1) 1 else 0
                        } else {
                            type.status = 0
                        }

                        LogUtil.info("ReportInRoomBehaviorHelper", "type 3 status " + type.status)
                        reportInRoomBehavior(type, it)
                    }
                }
            }
        }
    }
}

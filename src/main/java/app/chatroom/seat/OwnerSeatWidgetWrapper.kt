/*
 * Drives one chat-room seat avatar widget, which acts as the owner seat when type is "owner_seat"
 * and as the other seat kind otherwise, with extra handling for "super_seat". Construction
 * subscribes the wrapper to room state, seat, room-info, calculator and emotion LiveData, to
 * type-1 room notifications and to the media event source. Each subscription hands its values to a
 * SeatEventHandler, CallbackDispatcher or SeatSpeakListener built with this wrapper and an index.
 * bindSeatInfo renders a RoomSeatInfo and records seatInfo, lastUserId and currentFaceUrl, which
 * onReceiveMsg, updateSeatSize and the next bind all compare against.
 */
package app.chatroom.seat

import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.calculator.CalculatorViewModel
import app.calculator.CharmAnimHelper
import app.calculator.ObserverFunctionAdapter
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.emotion.play.EmotionPlayViewModel
import app.emotion.play.EmotionPlayViewWrapper
import app.log.LogUtil
import app.login.LocalUserRepository
import listeners.CallbackDispatcher
import com.telvilia.chatroom.manager.controller.media.MediaSdkController as RoomEventDataSource
import roomstate.RoomState
import app.dordalix.SeatsData
import app.seat.SeatImageBinder
import app.seat.SeatsViewModel
import app.chatroom.proto.RoomSeatUtil
import ui.scroll.OverScrollInterpolator as Interpolator2
import app.ui.binding.SvgaAvatarBinding
import ui.BundleUtils
import app.view.ViewUtils
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import chatroom.message.ChatRoomMessageCenter
import com.facebook.imagepipeline.nativecode.b_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.chatroom.model.seats.seatnotify.data.ChangeSeatNotify
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.ownerseat.OwnerSeatListener
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.vgo.R
import com.telvilia.widget.widget.anim.NumberAnimTextView
import com.telvilia.widget.widget.anim.WaveView

/**
 * The binding's views belong to the caller. type picks which observers the init block registers
 * and which branches bindSeatInfo and onReceiveMsg take; any value other than "owner_seat" follows
 * the non-owner paths.
 */
class OwnerSeatWidgetWrapper(
    val binding: SvgaAvatarBinding,
    val fragment: ChatRoomFragment,
    val listener: OwnerSeatListener,
    val type: String
) : RoomNotifyMsgListener {

    /**
     * Holds the occupant id from the last bindSeatInfo, or null when that seat was empty.
     * onReceiveMsg reads it to decide whether a seat-level icon may replace the avatar, and it is
     * copied into ownerUserId or superUserId on ownerSeatViewModel.
     */
    var lastUserId: Long? = null
    /**
     * All four view models are scoped to the fragment's activity, so other components in the same
     * activity share these instances and their LiveData.
     */
    val chatRoomViewModel: ChatRoomBaseViewModel by fragment.activityViewModels()
    val ownerSeatViewModel: EmotionPlayViewModel by fragment.activityViewModels()
    val charmViewModel: CalculatorViewModel by fragment.activityViewModels()
    val roomInfoViewModel: SeatsViewModel by fragment.activityViewModels()
    /**
     * Assigned only inside initSeatWaveView. removeChatRoomListener reads it, so teardown assumes
     * the init block found an activity.
     */
    lateinit var chatRoomListener: SeatSpeakListener
    /**
     * Wraps vIconOne, and playFunAnim passes it along with each fun event.
     */
    val emotionAnim = EmotionPlayViewWrapper(binding.vIconOne)
    /**
     * Latest non-empty seat-level icon URL taken from a notification. It persists across binds and
     * is drawn on an empty non-owner seat when no mic skin applies.
     */
    var iconUrl: String? = null
    /**
     * URL most recently loaded into the avatar. It is used to skip reloading the same image, and
     * is reset to null whenever a default skin or resource replaces the face.
     */
    var currentFaceUrl: String? = null
    /**
     * Last seat bound by bindSeatInfo. The next bind reads it for the previous charm score, and
     * updateSeatSize reads it to resize SVGA head wear.
     */
    var seatInfo: RoomSeatInfo? = null

    init {
        // Without an activity none of the activity-scoped view models can be reached, so the
        // wrapper only logs and stays unsubscribed. In that case chatRoomListener is never
        // assigned.
        if (fragment.activity == null) {
            LogUtil.logError("ChatRoomBase", "initOwnerSeat activity of fragment is null")
        } else {
            // Registers for notify type 1. onReceiveMsg then receives those messages until
            // removeChatRoomListener unregisters them.
            ChatRoomMessageCenter.registry.addTypeNotifyListener(1, this)
            // Observers bound to the fragment stay active until the fragment itself is destroyed,
            // while those bound to viewLifecycleOwner end with the fragment's view. Both kinds are
            // used below.
            RoomState.roomStore.roomState.liveData.observe(fragment, ObserverFunctionAdapter(7, SeatEventHandler(this, 0)))
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            // Owner seats watch the owner-seat data plus the owner emotion and fun-animation
            // streams. Every other type watches the mic-seat data and the super-seat streams
            // instead.
            if (type == "owner_seat") {
                (roomInfoViewModel.seatsModel.seatsData as SeatsData).ownerSeatLiveData
                    .observe(fragment, ObserverFunctionAdapter(7, SeatEventHandler(this, 11)))
                initSeatWaveView()
                // StorePropsViewModel is scoped to the fragment, not the activity. bindSeatInfo
                // fetches the same instance to give its loader the occupant id.
                val storePropsViewModel = ViewModelProviders.of(fragment).get(StorePropsViewModel::class.java)
                storePropsViewModel.resultLiveData.observe(fragment, ObserverFunctionAdapter(7, CallbackDispatcher(this, 5, storePropsViewModel)))
                ownerSeatViewModel.ownerSeatEmotion.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 3)))
                ownerSeatViewModel.ownerTeltaZaView.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 4)))
            } else {
                // For non-owner seats this LiveData also gates rendering: bindSeatInfo hides a
                // "super_seat" whose value is still null.
                roomInfoViewModel.getMicSeatLiveData().observe(fragment, ObserverFunctionAdapter(7, SeatEventHandler(this, 9)))
                initSeatWaveView()
                ownerSeatViewModel.jaltaRexEmotionView.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 12)))
                ownerSeatViewModel.superTeltaZaView.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 13)))
            }
            (roomInfoViewModel.seatsModel.seatsData as SeatsData).ownerSeatLiveData
                .observe(fragment, ObserverFunctionAdapter(7, SeatEventHandler(this, 7)))
            // roomInfoLive gets a second observer (index 2) in initSeatWaveView, tied to the view
            // lifecycle rather than the fragment.
            chatRoomViewModel.roomInfoLive.observe(fragment, ObserverFunctionAdapter(7, SeatEventHandler(this, 8)))
            chatRoomViewModel.roomMemoLive.observe(fragment, ObserverFunctionAdapter(7, SeatEventHandler(this, 10)))
        }
    }

    /**
     * Handles type-1 notifications as JSON ChangeSeatNotify payloads. A null message is dropped
     * silently.
     */
    override fun onReceiveMsg(msgType: Int, groupId: String?, msg: String?) {
        if (msg == null) {
            return
        }
        try {
            // Locks on the class object, so notifications are processed one at a time across every
            // wrapper instance, not just this one.
            synchronized(OwnerSeatWidgetWrapper::class.java) {
                // Payloads addressed to a different room are only logged, which keeps one room's
                // seat-level effects out of another.
                if (groupId == chatRoomViewModel.chatRoomLogic.roomId) {
                    val changeSeatNotify = Gson().fromJson(msg, ChangeSeatNotify::class.java)
                    // Either field of roomSeatLevel is applied only when it is non-empty, so a
                    // notification carrying just one of them leaves the other effect untouched.
                    val roomSeatLevelInfo = changeSeatNotify.roomSeatLevel
                    if (roomSeatLevelInfo != null) {
                        if (!roomSeatLevelInfo.mediaUrl.isNullOrEmpty()) {
                            binding.netSvgaTwo.playSvga(roomSeatLevelInfo.mediaUrl)
                        }
                        if (!roomSeatLevelInfo.iconUrl.isNullOrEmpty()) {
                            // The icon URL is stored for every seat type, but it reaches the
                            // avatar here only for a "super_seat" whose last bind found no
                            // occupant. Even then, a URL equal to currentFaceUrl is not reloaded.
                            iconUrl = roomSeatLevelInfo.iconUrl
                            if (type == "super_seat") {
                                if (lastUserId == null) {
                                    if (currentFaceUrl != iconUrl) {
                                        binding.avatar.loadWhenAttached(iconUrl, false, true)
                                        currentFaceUrl = iconUrl
                                    }
                                }
                            }
                        }
                    }
                    // The owner-seat and member-seat values are read only for the debug log and do
                    // not change the widget.
                    val isOwnerOnSeat = changeSeatNotify.ownerSeat.userId != null
                    val memberSeats = changeSeatNotify.dordaLix
                    LogUtil.debug(
                        "OwnerSeatWidgetWrapper",
                        "onReceiveMsg groupId:$groupId, owner on seat:$isOwnerOnSeat,  member seats:${RoomSeatUtil.joinSeatInfo(
                            memberSeats
                        )}"
                    )
                } else {
                    LogUtil.logError(
                        "OwnerSeatWidgetWrapper",
                        "onReceiveMsg groupId is not match cur roomId, groupId:$groupId, curRoomId:${chatRoomViewModel.chatRoomLogic.roomId}"
                    )
                }
            }
        } catch (e: JsonSyntaxException) {
            // Only JSON syntax errors are caught here. Any other exception thrown while handling
            // the message still reaches the caller.
            a_2.t("onReceiveMsg exception:", e.message, "OwnerSeatWidgetWrapper")
        }
    }

    /**
     * Called once from init for both seat kinds. It wires speaking waves and charm updates and
     * sizes the wave from isLargeSeat as it reads at that moment.
     */
    fun initSeatWaveView() {
        // Handler indexes 1, 2 and 6 feed seat updates, room info and calculator state into this
        // wrapper for the wave and charm display.
        roomInfoViewModel.micSeatUpdateData.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 1)))
        chatRoomViewModel.roomInfoLive.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 2)))
        val waveView: WaveView = binding.waveView
        waveView.style = Paint.Style.FILL
        // Default wave colour. bindSeatInfo sets the same value again for mystery-mode occupants
        // and when no privilege colour is found.
        waveView.color = -0x1
        // isLargeSeat is declared below the init block, so during construction it still reads
        // false here and the normal dimensions are chosen. The dimension is a diameter and is
        // halved into initialRadius.
        val initialRadius: Float = waveView.resources.getDimension(if (isLargeSeat) R.dimen.svga_avatar_large else R.dimen.svga_avatar_normal)
        // Starts with the no-head-wear maximum. bindSeatInfo resets it on every bind according to
        // the occupant's head wear.
        setWaveMaxRadius(waveView, false)
        waveView.initialRadius = initialRadius / 2
        waveView.interpolator = Interpolator2(2)
        waveView.autoStopInterval = 400
        // Registered on the shared media data source and kept there until removeChatRoomListener
        // removes this same instance.
        chatRoomListener = SeatSpeakListener(0, this)
        val iRoomEventDataSource: RoomEventDataSource = RoomState.dataSource
        iRoomEventDataSource.addEventListener(chatRoomListener)
        charmViewModel.running.observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(7, SeatEventHandler(this, 6)))
    }

    /** Drops what the wrapper registered (speak and notify listeners); the room screen's teardown calls it. */
    fun release() = removeChatRoomListener()

    /**
     * Reverses both registrations from construction. It needs chatRoomListener to be assigned,
     * which initSeatWaveView does.
     */
    fun removeChatRoomListener() {
        val iRoomEventDataSource: RoomEventDataSource = RoomState.dataSource
        iRoomEventDataSource.removeEventListener(chatRoomListener)
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(1, this)
    }

    /**
     * With needAnim the helper animates from oldValue to newValue; otherwise it writes newValue
     * directly. The icon and text colour then follow charmLevel.
     */
    fun updateCharmValue(numberTextView: NumberAnimTextView, oldValue: Long, newValue: Long, needAnim: Boolean, charmLevel: Long?) {
        val charmAnimHelperInit: CharmAnimHelper = CharmAnimHelper.getInstance()
        if (needAnim) {
            charmAnimHelperInit.animate(numberTextView, oldValue, newValue)
        } else {
            charmAnimHelperInit.setCharm(numberTextView, newValue)
        }
        val iconOne: ImageView = binding.iconOne
        // Levels 1, 2 and 3 show a level image with the background cleared. Any other value,
        // including null, 0 or anything above 3, clears the image and shows the generic charm
        // background.
        when (charmLevel) {
            3L -> {
                iconOne.background = null
                iconOne.setImageResource(R.drawable.ic_charm_level_3)
                numberTextView.setTextColor(Color.parseColor("#322408"))
            }

            2L -> {
                iconOne.background = null
                iconOne.setImageResource(R.drawable.ic_charm_level_2)
                numberTextView.setTextColor(Color.parseColor("#031224"))
            }

            1L -> {
                iconOne.background = null
                iconOne.setImageResource(R.drawable.ic_charm_level_1)
                numberTextView.setTextColor(Color.parseColor("#272E07"))
            }

            else -> {
                iconOne.setImageDrawable(null)
                iconOne.setBackgroundResource(R.drawable.ic_seat_right_icon_charm)
                numberTextView.setTextColor(Color.parseColor("#FDFDFD"))
            }
        }
    }

    /**
     * Passes the context, the emotion wrapper, the event and the current room id (which may be
     * null) to the helper. A false result is only logged and nothing is retried.
     */
    fun playFunAnim(event: TeltaZa) {
        if (!b_2.m(
                fragment.requireContext(),
                emotionAnim,
                event,
                roomInfoViewModel.roomSession?.roomId
            )
        ) {
            LogUtil.warn("ChatRoomLogic", "playFunAnim failed")
        }
    }

    /**
     * Chooses between the large and normal dimension sets in updateSeatSize, setWaveMaxRadius and
     * initSeatWaveView. It also hides the badge in bindSeatInfo. A change takes effect only when
     * those methods run again.
     */
    var isLargeSeat: Boolean = false

    /**
     * Resizes the avatar, head-wear, gift, seat-level and medal views for the room's seatType.
     * Seat types 2, 3 and 6 use the compact dimensions, type 1 uses the regular ones, and any
     * other value leaves the sizes untouched.
     */
    fun updateSeatSize() {
        val seatType: Int? =
            RoomState.roomStore.roomState.roomInfo?.roomConfig?.seatType
        with(binding) {
            // The root tag holds the (seatType, isLargeSeat) pair the sizes were last applied for
            val tagPair: Pair<*, *>? =
                root.tag as? Pair<*, *>
            // Example: the first call has no tag, so seatTypeTemp is null and seatType 2 triggers
            // a resize. The tag becomes (2, false), a repeat call with the same values skips the
            // work, and setting isLargeSeat to true makes the next call resize again.
            val seatTypeTemp: Int? = tagPair?.first as Int?
            val isLargeSeatTemp: Boolean? = tagPair?.second as Boolean?
            if (seatType == 2 || seatType == 3 || seatType == 6) {
                // Head wear, gift SVGA and seat-level SVGA share one head-wear size, while the
                // medal gets its own size.
                if (seatTypeTemp != seatType || isLargeSeatTemp != isLargeSeat) {
                    avatar.layoutParams =
                        (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_compact_large else R.dimen.svga_avatar_compact_normal,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    vIconTwo.layoutParams =
                        (vIconTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_compact_large_head_wear else R.dimen.svga_avatar_compact_normal_head_wear,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    giftSvga.layoutParams =
                        (giftSvga.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_compact_large_head_wear else R.dimen.svga_avatar_compact_normal_head_wear,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    netSvgaTwo.layoutParams =
                        (netSvgaTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_compact_large_head_wear else R.dimen.svga_avatar_compact_normal_head_wear,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    vIconThree.layoutParams =
                        (vIconThree.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_compact_large_medal else R.dimen.svga_avatar_compact_normal_medal,
                                AppUtils.appContext
                            )
                            width = size
                            height = size
                            // Sets the constraint circle radius equal to the medal size, so the
                            // medal's offset around its anchor grows and shrinks with the medal.
                            circleRadius = size
                        }
                    // Only SVGA head wear (animation type 2) is re-fitted to the new avatar width,
                    // because static head wear lives in vIconTwo, whose size was just set.
                    seatInfo?.userHeadWearAnimationType?.let {
                        if (it == 2) {
                            netSvga.setSizeByRatio(
                                avatar.layoutParams.width,
                                seatInfo!!.userHeadWearRenderSettings
                            )
                        }
                    }
                }
            } else if (seatType == 1) {
                if (seatTypeTemp != seatType || isLargeSeatTemp != isLargeSeat) {
                    avatar.layoutParams =
                        (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_large else R.dimen.svga_avatar_normal,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    vIconTwo.layoutParams =
                        (vIconTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_large_head_wear else R.dimen.svga_avatar_normal_head_wear,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    giftSvga.layoutParams =
                        (giftSvga.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_large_head_wear else R.dimen.svga_avatar_normal_head_wear,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    netSvgaTwo.layoutParams =
                        (netSvgaTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_large_head_wear else R.dimen.svga_avatar_normal_head_wear,
                                AppUtils.appContext
                            )
                            height = size
                            width = size
                        }
                    vIconThree.layoutParams =
                        (vIconThree.layoutParams as ConstraintLayout.LayoutParams).apply {
                            val size = ViewUtils.getDimensionPixelSize(
                                if (isLargeSeat) R.dimen.svga_avatar_large_medal else R.dimen.svga_avatar_normal_medal,
                                AppUtils.appContext
                            )
                            width = size
                            height = size
                            circleRadius = size
                        }
                    seatInfo?.userHeadWearAnimationType?.let {
                        if (it == 2) {
                            netSvga.setSizeByRatio(
                                avatar.layoutParams.width,
                                seatInfo!!.userHeadWearRenderSettings
                            )
                        }
                    }
                }
            } else {
                // An unsupported seat type is logged only when a tag already exists and the type
                // changed. A first call with such a type, or a null type, passes without a log.
                if (tagPair != null && seatType != null && seatTypeTemp != seatType) {
                    LogUtil.logError("OwnerSeatWidgetWrapper", "seatType is invalid, tag: $tagPair, seatType: $seatType")
                }
            }
            // The tag is written after every call, even an unsupported or null seatType, so the
            // next call compares against these values.
            root.tag = Pair(seatType, isLargeSeat)
        }
    }

    /**
     * Each dimension is a diameter, so it is halved into a radius; a 100px dimension gives a
     * maxRadius of 50px. Head wear selects the larger "head wear" dimension variant.
     */
    fun setWaveMaxRadius(waveView: WaveView, hasHeadWear: Boolean) {
        val maxRadius: Float = if (isLargeSeat) {
            if (!hasHeadWear) {
                waveView.resources.getDimension(R.dimen.svga_avatar_large_max) / 2
            } else {
                waveView.resources.getDimension(R.dimen.svga_avatar_large_max_head_wear) / 2
            }
        } else {
            if (!hasHeadWear) {
                waveView.resources.getDimension(R.dimen.svga_avatar_normal_max) / 2
            } else {
                waveView.resources.getDimension(R.dimen.svga_avatar_normal_max_head_wear) / 2
            }
        }
        waveView.maxRadius = maxRadius
    }

    /**
     * Shows the charm block only while the calculator is running and the seat has an occupant. A
     * null isCalculatorOpen counts as not running.
     */
    fun updateCalculatorCharm(roomSeatInfo: RoomSeatInfo?, isCalculatorOpen: Boolean?) {
        val safeStatus: Boolean = isCalculatorOpen == true
        with(binding) {
            if (safeStatus && roomSeatInfo?.userId != null) {
                // The value is initialised without animation only when the block goes from hidden
                // to visible. While it stays visible this method leaves the value for bindSeatInfo
                // to update.
                if (infoLayout.visibility != View.VISIBLE) {
                    infoLayout.visibility = View.VISIBLE
                    val oldValue: Long = 0
                    updateCharmValue(
                        numberText, oldValue, roomSeatInfo.extra?.calculator?.score ?: 0,
                        false, roomSeatInfo.extra?.calculator?.level
                    )
                    infoLayout.setOnSafeClickListener(SeatEventHandler(this@OwnerSeatWidgetWrapper, 5))
                }
            } else {
                // Hiding also drops the click listener, so a hidden charm block cannot receive
                // clicks.
                infoLayout.visibility = View.GONE
                infoLayout.setOnClickListener(null)
            }
        }
    }

    /**
     * Reports true only when the owner seat has an occupant and the room's roomOwnerStealth flag
     * is true. A missing seat value or room info counts as false.
     */
    fun updateStealthState() {
        val isSeatOccupied: Boolean =
            ((roomInfoViewModel.seatsModel.seatsData as SeatsData).ownerSeatLiveData.value?.userId != null)
        val isRoomStealth: Boolean = (chatRoomViewModel.roomInfoLive.value?.roomOwnerStealth == true)
        val result: Boolean = (isSeatOccupied && isRoomStealth)
        listener.onOwnerSeatToggled(result)
    }

    /**
     * Renders a seat from roomSeatInfo and records the seat state that later calls compare
     * against. It runs for both the owner seat and the other seat kind.
     */
    fun bindSeatInfo(roomSeatInfo: RoomSeatInfo) {
        if (type == "super_seat") {
            // A "super_seat" stays hidden until the mic-seat LiveData has a value, and nothing
            // else is bound in that case.
            if (roomInfoViewModel.getMicSeatLiveData().value == null) {
                binding.root.visibility = View.GONE
                return
            }
        }
        val extra = roomSeatInfo.getMysteriousManInfo()
        if (binding.root.visibility == View.GONE) {
            binding.root.visibility = View.VISIBLE
        }
        // Runs while seatInfo still holds the previous seat, so the block below can compare the
        // old charm score with the new one.
        updateCalculatorCharm(roomSeatInfo, charmViewModel.running.value)
        val prevSeatInfo: RoomSeatInfo? = seatInfo
        if (binding.infoLayout.visibility == View.VISIBLE) {
            val calculator = roomSeatInfo.extra?.calculator
            val oldScore: Long? = prevSeatInfo?.extra?.calculator?.score
            // Example: a previous score of 120 and a new score of 150 animate from 120 to 150. A
            // missing previous score or calculator, or an unchanged score, writes the new value
            // without animation.
            if (calculator != null && oldScore != null && calculator.score != oldScore) {
                updateCharmValue(binding.numberText, oldScore, calculator.score, true, calculator.level)
            } else {
                updateCharmValue(
                    binding.numberText, 0, roomSeatInfo.extra?.calculator?.score ?: 0,
                    false, roomSeatInfo.extra?.calculator?.level
                )
            }
        }
        // From here on seatInfo refers to the new seat, which updateSeatSize and the next bind
        // rely on.
        seatInfo = roomSeatInfo
        binding.badgeLayout.visibility = if (isLargeSeat) View.GONE else View.VISIBLE
        val userId = roomSeatInfo.userId
        with(binding) {
            if (userId != null) {
                if (root.alpha != 1F) {
                    root.alpha = 1F
                }
                avatar.tag = roomSeatInfo
                // The reload check compares against userFace. In mystery mode the image actually
                // loaded is the mystery icon from getMysteriousManInfo, which may be null.
                if (currentFaceUrl != roomSeatInfo.userFace) {
                    val userFace = if (roomSeatInfo.isMysteriousManOpen()) {
                        extra?.iconUrl
                    } else roomSeatInfo.userFace
                    avatar.loadWhenAttached(userFace, false, true)
                    currentFaceUrl = roomSeatInfo.userFace
                }
                var userName: String? = roomSeatInfo.userName
                if (roomSeatInfo.isMysteriousManOpen()) {
                    userName = extra?.mysteryUserName
                }
                titleText.text = userName
                // Mystery mode clears the gift animation, head wear and seat-level SVGA and resets
                // the wave colour. Privilege name colours and medals are skipped for this case.
                if (roomSeatInfo.isMysteriousManOpen()) {
                    giftSvga.clear()
                    vIconTwo.setImageURI(null as String?)
                    netSvga.clearSvga()
                    waveView.color = -0x1
                } else {
                    roomSeatInfo.userActivePrivileges?.let { BundleUtils.getNameColor(it) }?.let { titleText.setTextColor(it) }
                    // Only the first medal with bizType 3 is shown. When none is found, vIconThree
                    // keeps whatever image it had.
                    roomSeatInfo.userActiveMedals?.find { it.bizType == 3 }?.iconUrl?.let { vIconThree.setImageURI(it) }
                    val color: Int? = roomSeatInfo.userActivePrivileges?.let { BundleUtils.findPrivilegeColorInt(it) }
                    if (color != null) {
                        waveView.color = color
                    } else {
                        waveView.color = -0x1
                    }
                }
                // A head-wear attribute under key "4" wins over the seat's own head-wear fields.
                // Animation type 1 is a static image in vIconTwo and any other type plays as SVGA
                // on netSvga, so only one of the two views holds content.
                val headWear: UserAttribute? = roomSeatInfo.userAttributeMap?.get("4")
                if (headWear != null) {
                    if (headWear.animationType == 1) {
                        vIconTwo.setImageURI(headWear.mediaUrl)
                        netSvga.playSvga(null)
                    } else {
                        netSvga.playSvga(headWear.mediaUrl)
                        netSvga.setSizeByRatio(avatar.layoutParams.width, headWear.renderSettings)
                        vIconTwo.setImageURI(null as String?)
                    }
                } else {
                    // Falls back to the seat's head-wear fields only outside mystery mode.
                    // Animation types other than 1 and 2 leave both head-wear views as they were.
                    if (!roomSeatInfo.isMysteriousManOpen()) {
                        if (roomSeatInfo.userHeadWearAnimationType == 1) {
                            vIconTwo.setImageURI(roomSeatInfo.userHeadWearUrl)
                            netSvga.playSvga(null)
                        } else if (roomSeatInfo.userHeadWearAnimationType == 2) {
                            netSvga.playSvga(roomSeatInfo.userHeadWearUrl)
                            netSvga.setSizeByRatio(
                                avatar.layoutParams.width,
                                roomSeatInfo.userHeadWearRenderSettings
                            )
                            vIconTwo.setImageURI(null as String?)
                        }
                    }
                }
                val charmLevel: Long? = roomSeatInfo.extra?.calculator?.level
                // An animation is chosen only while the calculator is running and the level is
                // above 0. Gender byte 2 selects the girl files and any other value the boy files,
                // and every level from 3 up maps to lv3; a level of 5 with gender 2 plays
                // "lv3_girl.data".
                val calculatorAnim: String? = when {
                    charmViewModel.running.value == true && charmLevel != null && charmLevel > 0 -> {
                        val isMale: Boolean = (roomSeatInfo.userGender != 2.toByte())
                        when (charmLevel) {
                            1L -> if (isMale) "lv1_boy.data" else "lv1_girl.data"
                            2L -> if (isMale) "lv2_boy.data" else "lv2_girl.data"
                            else -> if (isMale) "lv3_boy.data" else "lv3_girl.data"
                        }
                    }

                    else -> null
                }
                if (calculatorAnim != null) {
                    giftSvga.play(calculatorAnim)
                } else {
                    giftSvga.clear()
                }
                lastUserId = roomSeatInfo.userId
                if (type == "owner_seat") {
                    // The non-null assertion holds because this branch runs only when userId is
                    // non-null.
                    val userIdNotNull = roomSeatInfo.userId!!
                    val currentUid: Long? = LocalUserRepository.getCurrentUid()
                    // The store-props loader is given the occupant's id only when the occupant is
                    // not the signed-in user, or when no current uid is known.
                    if (currentUid == null || userIdNotNull != currentUid) {
                        val storePropsModel: StorePropsViewModel =
                            ViewModelProviders.of(fragment).get(StorePropsViewModel::class.java)
                        storePropsModel.loader.initUserId(userIdNotNull)
                    }
                } else {
                    if (roomSeatInfo.admin) {
                        iconFour.visibility = View.VISIBLE
                        iconFour.setImageResource(R.drawable.ic_svg_chat_room_owner)
                    } else {
                        iconFour.visibility = View.GONE
                        iconFour.setImageDrawable(null)
                    }
                }
            } else {
                // Clearing lastUserId lets later seat-level notifications replace the avatar of an
                // empty super seat.
                lastUserId = null
                if (type == "owner_seat") {
                    // An owner who is flagged userNotOnSeat keeps their face at half opacity.
                    // Otherwise the room's mic skin default is drawn and currentFaceUrl is cleared
                    // so the next face will load.
                    if (roomSeatInfo.userNotOnSeat) {
                        if (currentFaceUrl != roomSeatInfo.userFace) {
                            val userFace = if (roomSeatInfo.isMysteriousManOpen()) {
                                extra?.iconUrl
                            } else roomSeatInfo.userFace
                            avatar.loadWhenAttached(userFace, false, true)
                            currentFaceUrl = roomSeatInfo.userFace
                        }
                        root.alpha = 0.5F
                    } else {
                        SeatImageBinder.setSeatMicSkinDefault(
                            avatar,
                            0,
                            chatRoomViewModel.roomInfoLive.value?.roomConfig?.micSkin,
                            false,
                            false,
                            96
                        )
                        currentFaceUrl = null
                        root.alpha = 1F
                    }
                    titleText.text = null as String?
                } else {
                    if (roomSeatInfo.seatStatus == 10.toByte()) {
                        SeatImageBinder.setSeatMicSkinDefault(
                            avatar,
                            0,
                            chatRoomViewModel.roomInfoLive.value?.roomConfig?.micSkin,
                            true,
                            false,
                            32
                        )
                        currentFaceUrl = null
                    } else {
                        val micSkin: MicSkin? = chatRoomViewModel.roomInfoLive.value?.roomConfig?.micSkin
                        // seatInfo was just set to roomSeatInfo, whose userId is null in this
                        // branch. The mic skin therefore wins whenever it exists, before the
                        // stored iconUrl or the ordinary mic image is considered.
                        if ((seatInfo?.userId == null) && micSkin != null) {
                            SeatImageBinder.setSeatMicSkinDefault(avatar, 0, micSkin, false, false, 32)
                        } else if (iconUrl.isNullOrEmpty()) {
                            avatar.setActualImageResource(R.drawable.v3_ic_mic_ordinary_on)
                            currentFaceUrl = null
                        } else {
                            if (currentFaceUrl != iconUrl) {
                                avatar.loadWhenAttached(iconUrl, false, true)
                                currentFaceUrl = iconUrl
                            }
                        }
                    }
                    iconFour.visibility = View.GONE
                    iconFour.setImageDrawable(null)
                    titleText.setText(R.string.seat_empty_title)
                    titleText.setTextColor(Color.WHITE)
                }
                // Every empty seat has its head wear, medal and gift animation cleared, and its
                // avatar tag dropped.
                avatar.tag = null
                vIconTwo.setImageURI(null as String?)
                netSvga.clearSvga()
                vIconThree.setImageURI(null as String?)
                giftSvga.clear()
            }
            // Publishes the occupant id (null when empty) to the shared view model and installs
            // the click handler for the avatar.
            if (type == "owner_seat") {
                ownerSeatViewModel.ownerUserId = lastUserId
                // isClosedOnly is true only for an empty owner seat whose owner is flagged
                // userNotOnSeat, and it is passed to the click handler.
                val isClosedOnly = (roomSeatInfo.userId == null && roomSeatInfo.userNotOnSeat)
                avatar.setOnSafeClickListener(RoomActionHandler(0, this@OwnerSeatWidgetWrapper, isClosedOnly))
            } else {
                ownerSeatViewModel.superUserId = lastUserId
                avatar.setOnSafeClickListener(SeatEventHandler(this@OwnerSeatWidgetWrapper, 14))
                // The non-owner seat shows iconThree only while the seat's blockVoice flag is set.
                val isMuted: Boolean = roomSeatInfo.blockVoice

                if (isMuted) {
                    iconThree.visibility = View.VISIBLE
                } else {
                    iconThree.visibility = View.GONE
                }
            }
            // The wave's maximum radius uses the head-wear size only when a head-wear URL exists
            // and mystery mode is off. This matches the head-wear clearing above.
            if (roomSeatInfo.userHeadWearUrl.isNullOrEmpty() || roomSeatInfo.isMysteriousManOpen()) {
                setWaveMaxRadius(waveView, false)
            } else {
                setWaveMaxRadius(waveView, true)
            }
        }
    }
}

/*
 * Drives a chat room's lucky bag badges: incoming type 15 room notifications are parsed into
 * events, filtered to the current room and kept in a queue ordered by openAt. Each enqueue bounces
 * the matching badge, the world badge for type 3 and the title badge for the rest, then asks the
 * shared activity-scoped view model for the earliest bag of each kind. The view model holds a
 * RoomSwitchRequest back to this component and, through it, redraws the badges, starts the
 * falling-bag rain in rainView and runs the timers kept here. The title and blessing bindings are
 * inflated lazily from their ViewStubs on first use.
 */
package com.telvilia.selmeria.module.room.component.valnoto

import android.os.CountDownTimer
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import ui.loading.SpinnerAnimationListener
import binding.BlessingTextBinding
import app.ui.binding.RelativeTextBinding
import app.ui.binding.TitleTextBinding
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import app.callbacks.LoadCallback
import app.log.LogUtil
import app.taltenor.FadeInView
import app.taltenor.ValnoToCallback
import app.taltenor.BagResultHandler
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import chatroom.message.ChatRoomMessageCenter
import observer.CallbackObserver
import roomstate.RoomState
import sync.RoomMessageLock
import app.ui.anim.ValnoToCountDownTimer

class ValnoToComponent(
    val fragment: ChatRoomFragment,
    val rainView: RelativeLayout,
    val worldBadgeView: View,
    val vsBadge: ViewStub,
    val vsBlessing: ViewStub,
    val roomBase: ChatRoomBaseViewModel
): RoomNotifyMsgListener {

    var isRunning = false

    /**
     * Countdown timers for the title badge, the world badge and the rain; each is cancelled before
     * it is replaced, so at most one of each ticks.
     */
    var badgeTimer: CountDownTimer? = null
    var worldBadgeTimer: CountDownTimer? = null
    var fallTimer: CountDownTimer? = null

    /**
     * activityViewModels shares one view model across the activity's fragments and keeps it across
     * this fragment's view recreation; the Lazy is resolved on first access, which init makes
     * happen during construction.
     */
    val viewModel = fragment.activityViewModels<ValnoToViewModel>()
    /**
     * Read once at construction from RoomState.roomStore; saveToChatMessages keeps its shown-bag
     * list there, outside this component.
     */
    val roomState = RoomState.roomStore.roomState
    val valnoToViewModel: ValnoToViewModel
        get() = viewModel.value

    /** The lucky bag view model ([valnoToViewModel]). */
    fun getViewModel(): ValnoToViewModel = valnoToViewModel

    /** The room's view model the component was built with. */
    fun getRoomViewModel(): ChatRoomBaseViewModel = roomBase

    /**
     * Received bags, kept in ascending openAt order by enqueue; enqueue, updateBadge and the view
     * model's greeting step lock on this list.
     */
    val pendingEvents = ArrayList<ValnoToEvent>()

    // 按需初始化
    val relativeLazy = lazy {
        // Binds the already inflated worldBadgeView; init touches it, so this binding exists from
        // construction.
        RelativeTextBinding.bind(worldBadgeView)
    }

    val relativeBinding: RelativeTextBinding
        get() = relativeLazy.value

    val titleLazy = lazy {
        // A ViewStub can be inflated only once, so the lazy holder keeps the single binding; first
        // access replaces the stub with the title badge, whose click runs ValnoToCallback with
        // index 1.
        TitleTextBinding.bind(vsBadge.inflate())
            .also { it.root.setOnClickListener { v -> ValnoToCallback(this, 1)(v) } }
    }
    val titleBinding: TitleTextBinding
        get() = titleLazy.value

    val blessingLazy = lazy {
        // Inflated from vsBlessing on first access, held lazily for the same once-only reason.
        BlessingTextBinding.bind(vsBlessing.inflate())
    }

    val blessingBinding: BlessingTextBinding
        get() = blessingLazy.value

    /**
     * Drop views of the current rain; the view model's startAnimation fills this list and
     * clearRain cancels their animators and empties it.
     */
    val badgeViews = ArrayList<FadeInView>()

    val loadCallback = LoadCallback(this)

    init {
        // Type 15 is the only type onReceiveMsg acts on.
        ChatRoomMessageCenter.registry.addTypeNotifyListener(15, this)
        // The badges open the detail of their first bag: the room's (the title badge) and the world's.
        relativeBinding.root.setOnClickListener { v -> ValnoToCallback(this, 2)(v) }
        // The view model outlives this component, so this back-reference is how onCountdownFinish
        // and startAnimation reach the current component; a newly built component overwrites it.
        valnoToViewModel.callBack = RoomSwitchRequest(this)
        // Bound to the fragment's view lifecycle, so the observer is removed when the view is
        // destroyed; the component must be built while the fragment has a view, since
        // viewLifecycleOwner throws otherwise.
        roomBase.hasJoinedRoomData.observe(
            fragment.viewLifecycleOwner,
            CallbackObserver(ValnoToCallback(this@ValnoToComponent, 3))
        )
    }

    fun enqueue(event: ValnoToEvent
    ) {
        // Insertion, bounce and checkAndShow all run under the queue lock, so concurrent enqueues
        // cannot interleave.
        synchronized(pendingEvents) {
            if (pendingEvents.size == 0) {
                pendingEvents.add(event)
                LogUtil.debug("ValnoToComponent",
                    "add event when size = 0, event.openAt: ${event.openAt} event.openIn: ${event.openIn}"
                )
            } else {
                var inserted = false
                // Inserts before the first element with a strictly later openAt, so equal openAt
                // values keep arrival order: with openAt 10, 20, 20, 30 a new 20 lands at index 3,
                // just before 30.
                for ((index, event2) in pendingEvents.withIndex()) {
                    if (event2.openAt > event.openAt) {
                        pendingEvents.add(index, event)
                        inserted = true
                        LogUtil.debug("ValnoToComponent",
                            "add event insert in index $index, index event.openAt: ${event2.openAt} index event.openIn: ${event2.openIn} " +
                                    "event.openAt: ${event.openAt} event.openIn: ${event.openIn}"
                        )
                        break
                    }
                }
                // No later element was found, so the event goes last.
                if (!inserted) {
                    pendingEvents.add(event)
                    LogUtil.debug("ValnoToComponent",
                        "add event last, event.openAt: ${event.openAt} event.openIn: ${event.openIn}"
                    )
                }
            }

            // Only the new event's badge bounces; type 3 uses the world badge, any other type the
            // title badge.
            if (event.type == 3) {
                val relativeLayout = relativeBinding.root
                playBounceAnimation(relativeLayout)
            } else {
                val constraintLayoutTitle = titleBinding.root
                playBounceAnimation(constraintLayoutTitle)
            }
            checkAndShow()
        }
    }

    override fun onReceiveMsg(
        type: Int,
        roomId: String?,
        data: String?
    ) {
        LogUtil.debug(TAG, "onReceiveMsg, data: $data")
        LogUtil.debug(TAG, "thread is main: ${Looper.myLooper() == Looper.getMainLooper()}")
        // 15 为福袋通知类型
        if (type == 15 && data != null) {
            try {
                // A malformed payload throws into the catch below before anything is queued.
                val event = Gson().fromJson(data, ValnoToEvent::class.java)
                // The joined room id is compared under RoomMessageLock; an event for another room,
                // or any event while no room id is set, is dropped.
                synchronized(RoomMessageLock::class.java) {
                    val res = roomBase
                        .chatRoomLogic.roomId
                    if (res != null && res == roomId) {
                        LogUtil.debug(TAG, "handle lucky bag event, data: $data")
                        enqueue(event)
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged and the message is dropped.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                    "handleReceiveValnoToEvent exception:", e.message, TAG
                )
            }
        }
    }

    fun checkAndShow() {
        LogUtil.debug(TAG, "checkAndShow")
        // animShown == true blocks new requests while a rain is showing; null counts as not shown.
        if (valnoToViewModel.animShown == true) {
            return
        }
        if (pendingEvents.size == 0) {
            return
        }

        // Because the queue is ordered by openAt, these are the earliest non-world bag and the
        // earliest world bag, and both kinds can be requested in one pass.
        val res1 = pendingEvents.firstOrNull() {
            it.type != 3
        }
        val res2 = pendingEvents.firstOrNull() {
            it.type == 3
        }
        if (res1 != null) {
            // otherValnoTo = true routes this kind to the view model's rainJob, so a newer request
            // cancels one still running; the result handler gets index 0 here and 1 for the world
            // kind below.
            valnoToViewModel.requestValnoTo(
                userId = res1.userId,
                valnoToId = res1.valnoToId,
                roomId = res1.roomId,
                otherValnoTo = true,
                type = res1.type,
                callback = { BagResultHandler(0, this, res1)(it as ValnoToResult) }
            )
        }
        if (res2 != null) {
            valnoToViewModel.requestValnoTo(
                userId = res2.userId,
                valnoToId = res2.valnoToId,
                roomId = res2.roomId,
                otherValnoTo = true,
                type = res2.type,
                callback = { BagResultHandler(1, this, res2)(it as ValnoToResult) }
            )
        }
    }

    fun clearRain() {
        // Removes the drop views from the layout and cancels each animator before the list is
        // emptied, so no animation keeps running on a detached view.
        rainView.removeAllViews()
        badgeViews.forEach {
            it.animator.cancel()
        }
        badgeViews.clear()
    }

    fun playBounceAnimation(constraintLayout: ConstraintLayout) {
        // Scales from 1x to 2x around the view's centre; with repeatCount 1 and REVERSE it grows
        // for 600 ms and shrinks back for another 600, 1200 ms in all.
        val scaleAnimation = ScaleAnimation(
            1f, 2f,
            1f, 2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        scaleAnimation.duration= 600L // 动画持续时间
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE // 动画循环模式，可以是 RESTART 或 REVERSE

        scaleAnimation.setAnimationListener(
            SpinnerAnimationListener(constraintLayout, this)
        )
        constraintLayout.startAnimation(scaleAnimation)
    }

    /**
     * Adds each lucky bag to the chat at most once, keyed by valnoToId; a duplicate returns
     * early.
     */
    fun saveToChatMessages(
        event: ValnoToEvent
    ) {
        // Nothing is saved while no room id is set.
        roomBase.chatRoomLogic.roomId?.let { roomId ->
            with (roomState) {
                shownLuckyBags.forEach {
                    if (it.valnoToId == event.valnoToId) {
                        // This return leaves saveToChatMessages itself, because forEach, with and
                        // let are all inline.
                        return
                    }
                }
            }

            with(ChatRoomMessageCenter.roomTextChat) {
                val chatMsg = event.convertToChatRoomMessage()
                addRoomMessage(chatMsg, roomId)
            }
            with (roomState) {
                shownLuckyBags.add(event)
            }
        }
    }

    fun startBadgeTimer(
        type: Int,
        openIn: Long
    ) {
        // Any coroutine held in the view model's job is cancelled first, whichever badge is
        // started.
        valnoToViewModel.job?.cancel()
        if (type == 3) {
            // The old world timer is cancelled before replacement, so only one countdown writes to
            // secondText.
            worldBadgeTimer?.cancel()
            worldBadgeTimer = null
            val tvCountDown = relativeBinding.secondText
            tvCountDown.let { tv_txt ->
                val timer = ValnoToCountDownTimer(
                    this, openIn, tv_txt
                )
                timer.start()
                worldBadgeTimer = timer
            }
        } else {
            // Same replacement for the title badge's subtitleView.
            badgeTimer?.cancel()
            badgeTimer = null
            val tvCountDown = titleBinding.subtitleView
            tvCountDown.let { tv_txt ->
                val timer = ValnoToCountDownTimer(
                    this, openIn, tv_txt
                )
                timer.start()
                badgeTimer = timer
            }
        }
    }

    fun updateBadge() {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.j(
            pendingEvents.size, "updateBadge queue size: ", TAG
        )
        synchronized(pendingEvents) {
            if (pendingEvents.size > 0) {
                // Counts split by kind: with queued types 3, 1, 3 the world badge shows 2 and the
                // title badge 1.
                val worldBadgeSize = pendingEvents.filter {
                    it.type == 3
                }.size

                val minorBadgeSize = pendingEvents.filter {
                    it.type != 3
                }.size

                relativeBinding.firstText.text = worldBadgeSize.toString()
                titleBinding.titleView.text = minorBadgeSize.toString()

                // A badge shows only when it has bags and no rain is running; animShown null
                // counts as not running.
                if (worldBadgeSize > 0 && valnoToViewModel.animShown != true) {
                    relativeBinding.root.visibility = View.VISIBLE
                } else {
                    relativeBinding.root.visibility = View.GONE
                }
                if (minorBadgeSize > 0 && valnoToViewModel.animShown != true) {
                    titleBinding.root.visibility = View.VISIBLE
                } else {
                    titleBinding.root.visibility = View.GONE
                }

                // Only the head, the earliest openAt, is checked; when its openIn is zero or less,
                // both countdown texts are hidden.
                val firstItem = pendingEvents.first()
                if (firstItem.openIn <= 0L) {
                    relativeBinding.secondText.visibility = View.GONE
                    titleBinding.subtitleView.visibility = View.GONE
                }
            } else {
                // An empty queue hides both badges; this also inflates the title stub if it was
                // never shown.
                titleBinding.root.visibility = View.GONE
                relativeBinding.root.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "ValnoToComponent"
    }

    /** The timers under the names the room screen uses when it is destroyed. */
    var entryCountDown: CountDownTimer?
        get() = badgeTimer
        set(value) { badgeTimer = value }
    var rainCountDown: CountDownTimer?
        get() = fallTimer
        set(value) { fallTimer = value }
    var blessingCountDown: CountDownTimer?
        get() = worldBadgeTimer
        set(value) { worldBadgeTimer = value }

    /** Set once the room's pending lucky bags have been loaded after joining, so they load once. */
    var effectShown = false

    /** A pending lucky bag that is already due joins the queue and is shown at once. */
    fun openNow(event: ValnoToEvent) {
        // enqueue already bounces the badge and calls checkAndShow, so no timer or badge update
        // follows here.
        enqueue(event)
    }

    /** A pending lucky bag that opens later joins the queue with its badge counting down. */
    fun schedule(event: ValnoToEvent) {
        // Enqueued first so that updateBadge's counts include this event; the badge for its type
        // then counts down from openIn.
        enqueue(event)
        startBadgeTimer(event.type, event.openIn)
        updateBadge()
    }

    /**
     * Set when a bag starts falling; the end of the fall reports the head bag's result once and
     * clears it.
     */
    var needReport = false

    /** The falling drops of the current rain (luckybagrain.RainDrop); their animations are cancelled on destroy. */
    val rainDrops = ArrayList<Any>()
}

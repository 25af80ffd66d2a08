/*
 * Holds one of five unrelated roles, picked by the constructor, in the same five loosely typed
 * fields. The roles are an animated-image frame renderer that delegates to a compositor; a lazily
 * inflated gift button for a chat room; a callback queue that holds callbacks until it is flushed;
 * the seat wave and emotion setup for a game room; and the state of a moment view-count reporter.
 * Each method casts the fields to the types its own constructor stored, so calling it on an
 * instance built by another constructor throws ClassCastException.
 */
package app.room.ui2

import android.graphics.Color
import app.net.error.ApiResult

import com.telvilia.vgo.R
import app.norrelor.ViewActionLambda
import views.ViewLookup
import app.ui.bridge.AnimatorCallbackAdapter
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.log.LogUtil
import app.room.binding.FriendItemBinding
import callbacks.RendererCallback
import app.chatroom.listeners.ChatRoomBaseViewModel
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.fresco.animation.bitmap.BitmapFrameRenderer
import com.facebook.imagepipeline.animated.base.AnimatedDrawableBackend
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.StatisticMomentViewCountReq
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.game.room.GameRoomFragment
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.widget.widget.anim.WaveView
import com.telvilia.widget.widget.view.VImageView
import app.room.inactive.FunctionObserver
import app.emotion.play.EmotionPlayViewModel
import app.emotion.play.EmotionPlayViewWrapper
import giftbutton.GiftButtonObserver
import zaltatra.SpecialGiftViewModel as GiftButtonViewModel
import ui.scroll.OverScrollInterpolator as Interpolator2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import app.media.effect.ActivityShareBinding
import com.facebook.common.logging.FLog
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import app.moment2.StatisticMomentViewCountCall
import roomstate.RoomState
import app.calculator.ObserverFunctionAdapter
import app.seat.SeatsViewModel
import app.game.callbacks.SeatUpdateHandler
import app.chatroom.seat.SeatSpeakListener
import sync.SyncLocks
import app.view.ViewUtils
import java.util.concurrent.locks.ReentrantLock

class RoomOverlayController : BitmapFrameRenderer {

    /**
     * Its meaning depends on the role: the compositor flag for the renderer, the flushed flag for
     * the callback queue, the constructor flag for the game room, and passThrough for the
     * reporter.
     */
    var enableFrameLoading: Boolean = false
    /**
     * Assigned exactly once in every constructor, because it is a val, and never reassigned
     * afterwards.
     */
    val frameLoader: Any?
    var fragment: Any? = null
    var pendingFrame: Any? = null
    var frameRenderer: Any? = null

    /**
     * Builds the moment reporter role that is described above the state property.
     */
    constructor() {
        // Starts true, so the first scroll may schedule a report.
        enableFrameLoading = true
        frameLoader = ArrayList<Any?>()
        fragment = LinkedHashSet<Any?>()
        pendingFrame = LinkedHashSet<Any?>()
        // Read back through state as a Mutex, so this object must be a Mutex or state throws.
        frameRenderer = SyncLocks.create()
    }

    /**
     * Frame rendering is delegated to the compositor held in pendingFrame.
     */
    constructor(
        bitmapFrameCache: BitmapFrameCache,
        animatedDrawableBackend: AnimatedDrawableBackend,
        enableFrameLoading: Boolean,
    ) {
        this.frameLoader = bitmapFrameCache
        this.fragment = animatedDrawableBackend
        this.enableFrameLoading = enableFrameLoading
        // Kept in frameRenderer as well as handed to the compositor, so setBounds can pass the
        // same callback to any compositor it rebuilds.
        val rendererCallback = RendererCallback(28, this)
        this.frameRenderer = rendererCallback
        pendingFrame = AnimatedImageCompositor(animatedDrawableBackend, enableFrameLoading, rendererCallback)
    }

    /**
     * The ViewStub is not inflated here; giftButtonLayout inflates it on its first call.
     */
    constructor(fragment: ChatRoomFragment, vs: ViewStub) {
        this.frameLoader = fragment
        this.fragment = vs
        val giftButtonViewModelLazy = fragment.createViewModelLazy(
            GiftButtonViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { fragment.defaultViewModelProviderFactory },
        )
        // Stores the Lazy itself, not the view model it produces.
        this.pendingFrame = giftButtonViewModelLazy
        fragment.createViewModelLazy(
            ChatRoomBaseViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { fragment.defaultViewModelProviderFactory },
        ).value.roomStateLive
            .observe(fragment, ObserverFunctionAdapter(19, GiftButtonObserver(this, 0)))
        // Reading value creates the gift button view model now, so the observer is attached before
        // the constructor returns.
        giftButtonViewModelLazy.value.taskResultLiveData
            .observe(fragment, ObserverFunctionAdapter(19, GiftButtonObserver(this, 1)))
    }

    /**
     * The flushed flag starts at its default of false, so callbacks are queued until
     * flushCallbacks runs or flushCondition returns true.
     */
    constructor(
        callbackInvoker: (Any?) -> Unit,
        flushCondition: (() -> Boolean)?,
    ) {
        this.frameLoader = callbackInvoker
        this.fragment = flushCondition
        this.pendingFrame = ReentrantLock()
        this.frameRenderer = ArrayList<Any?>()
    }

    constructor(
        binding: ActivityShareBinding,
        fragment: GameRoomFragment,
        mainThreadExecutor: Boolean,
    ) {
        this.frameLoader = binding
        this.fragment = fragment
        this.enableFrameLoading = mainThreadExecutor
        val emotionPlayViewModelLazy = fragment.createViewModelLazy(
            EmotionPlayViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { fragment.defaultViewModelProviderFactory },
        )
        val seatsViewModelLazy = fragment.createViewModelLazy(
            SeatsViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { fragment.defaultViewModelProviderFactory },
        )
        // Wraps the emotion image view and is kept in pendingFrame for this role.
        val emotionPlayViewWrapper = EmotionPlayViewWrapper(binding.vivEmotion as VImageView)
        this.pendingFrame = emotionPlayViewWrapper
        seatsViewModelLazy.value.seatListLiveData
            .observe(fragment, ObserverFunctionAdapter(15, SeatUpdateHandler(this, 0)))
        val waveView = binding.seatWaveView as WaveView
        waveView.setStyle(Paint.Style.FILL)
        waveView.setColor(Color.WHITE)
        // The dimensions are diameters, so each radius is half of one; a start size of 40px gives
        // an initial radius of 20px.
        val dimension = waveView.resources.getDimension(R.dimen.dimen_avatar_mic_start_size)
        waveView.setMaxRadius(waveView.resources.getDimension(R.dimen.dimen_avatar_mic_end_size) / 2.0f)
        waveView.setInitialRadius(dimension / 2.0f)
        waveView.setInterpolator(Interpolator2(2))
        val roomState = RoomState.dataSource
        waveView.setAutoStopInterval(400)
        val seatSpeakListener = SeatSpeakListener(2, this)
        // RoomState.dataSource outlives this screen, so the listener is removed when the view is
        // destroyed; otherwise it would keep this controller reachable.
        roomState.addEventListener(seatSpeakListener)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                roomState.removeEventListener(seatSpeakListener)
            }
        })
        val chatRoomViewModelLazy = fragment.createViewModelLazy(
            ChatRoomBaseViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { fragment.defaultViewModelProviderFactory },
        )
        // The room context is set before the emotion LiveData is observed, so the first update
        // already has it.
        emotionPlayViewModelLazy.value.setRoomContext(
            chatRoomViewModelLazy.value.roomContext,
        )
        emotionPlayViewModelLazy.value.normalSeatEmotionView
            .observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(15,
                SeatUpdateHandler(this, 1)))
    }

    /**
     * Returns the cached binding's root after the first call; this matters because a ViewStub can
     * only be inflated once and is detached from its parent afterwards.
     */
    fun giftButtonLayout(): ConstraintLayout {
        val friendItemBinding = this.frameRenderer as FriendItemBinding?
        if (friendItemBinding != null) {
            return friendItemBinding.root as ConstraintLayout
        }
        val view = (this.fragment as ViewStub).inflate()
        // Tracks the ID currently being looked up, so the exception below names the first required
        // child that is missing.
        var i = R.id.svga_gift_button_gray
        val svgaImageViewGray =
            ViewLookup.findChildViewById(R.id.svga_gift_button_gray, view) as SvgaImageViewRes?
        if (svgaImageViewGray != null) {
            i = R.id.svga_gift_button
            val svgaImageView = ViewLookup.findChildViewById(R.id.svga_gift_button, view) as SvgaImageViewRes?
            if (svgaImageView != null) {
                i = R.id.tv_gift_button
                val appCompatTextView =
                    ViewLookup.findChildViewById(R.id.tv_gift_button, view) as TextView?
                if (appCompatTextView != null) {
                    i = R.id.vv_gift_button_bg
                    val vImageView =
                        ViewLookup.findChildViewById(R.id.vv_gift_button_bg, view) as VImageView?
                    if (vImageView != null) {
                        val constraintLayout = view as ConstraintLayout
                        val friendItemBinding2 = FriendItemBinding(
                            constraintLayout,
                            svgaImageViewGray,
                            svgaImageView,
                            appCompatTextView,
                            vImageView,
                            11,
                        )
                        // Cached before the animation and click listener are set up, so any later
                        // call takes the early return.
                        this.frameRenderer = friendItemBinding2
                        svgaImageView.play("gift_button.data")
                        ViewUtils.setOnSafeClickListener(
                            constraintLayout,
                            ViewActionLambda(this, 9, friendItemBinding2),
                        )
                        val friendItemBinding3 = this.frameRenderer as FriendItemBinding?
                        return friendItemBinding3!!.root as ConstraintLayout
                    }
                }
            }
        }
        // Reached only when one of the four child views is missing; the message ends with that
        // view's resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    i,
                ),
            ),
        )
    }

    // Marks the queue as flushed and runs every queued callback once, outside the lock.
    fun flushCallbacks(): Boolean {
        // An unlocked fast path for the flushed case; the check is repeated under the lock because
        // another thread may flush in between.
        if (this.enableFrameLoading) {
            return false
        }
        val reentrantLock = this.pendingFrame as ReentrantLock
        reentrantLock.lock()
        val arrayList = try {
            if (this.enableFrameLoading) {
                return false
            }
            // The flag is set before the queue is copied and cleared, all under the lock, so any
            // registration after unlock runs directly instead of landing in a queue nobody
            // flushes.
            this.enableFrameLoading = true
            val pending = this.frameRenderer as ArrayList<Any?>
            val snapshot = pending.toList()
            pending.clear()
            snapshot
        } finally {
            reentrantLock.unlock()
        }
        // Callbacks run after the lock is released, so no user code runs while the lock is held.
        // Each queued callback runs once, in registration order.
        for (listener in arrayList) {
            (this.frameLoader as (Any?) -> Unit).invoke(listener)
        }
        return true
    }

    // Runs the callback at once when already flushed, otherwise queues it.
    fun registerCallback(listener: Any?) {
        // Stays true when the callback must run here rather than wait in the queue. If
        // flushCondition returns true, earlier queued callbacks A and B run before this callback
        // C.
        var z = true
        val flushCondition = this.fragment as (() -> Boolean)?
        if (flushCondition != null && flushCondition.invoke()) {
            flushCallbacks()
        }
        val callbackInvoker = this.frameLoader as (Any?) -> Unit
        if (this.enableFrameLoading) {
            callbackInvoker.invoke(listener)
            return
        }
        val reentrantLock = this.pendingFrame as ReentrantLock
        try {
            reentrantLock.lock()
            // Rechecked under the lock: if a flush happened after the unlocked check, z stays true
            // and the callback runs directly instead of being added to a cleared queue.
            if (!this.enableFrameLoading) {
                (this.frameRenderer as ArrayList<Any?>).add(listener)
                z = false
            }
        } finally {
            reentrantLock.unlock()
        }
        if (z) {
            callbackInvoker.invoke(listener)
        }
    }

    /**
     * Returns false only when the compositor throws IllegalStateException, which is logged at
     * error level; other exceptions propagate to the caller.
     */
    override fun renderFrame(frameNumber: Int, targetBitmap: Bitmap): Boolean {
        return try {
            (this.pendingFrame as AnimatedImageCompositor).renderFrame(
                frameNumber,
                targetBitmap,
            )
            true
        } catch (e: IllegalStateException) {
            if (FLog.isLoggable(6)) {
                FLog.e(
                    RoomOverlayController::class.java.simpleName,
                    "Rendering of frame unsuccessful. Frame number: ".plus(
                        frameNumber,
                    ),
                    e,
                )
            }
            false
        }
    }

    /** A new backend for [bounds] gets a new compositor (as Fresco's backend frame renderer does). */
    override fun setBounds(bounds: android.graphics.Rect?) {
        val backend = this.fragment as AnimatedDrawableBackend
        val newBackend = backend.forNewBounds(bounds)
        // An identity check, because forNewBounds may return the same backend; in that case the
        // current compositor is kept.
        if (newBackend !== backend) {
            this.fragment = newBackend
            // The callback stored by the frame-renderer constructor is reused, so it must
            // implement AnimatedImageCompositor.Callback.
            this.pendingFrame = AnimatedImageCompositor(newBackend, enableFrameLoading, frameRenderer as AnimatedImageCompositor.Callback)
        }
    }

    /**
     * Read from the current backend, so after a setBounds that replaced the backend this reflects
     * the new one.
     */
    override val intrinsicWidth: Int
        get() = (this.fragment as AnimatedDrawableBackend).width

    override val intrinsicHeight: Int
        get() = (this.fragment as AnimatedDrawableBackend).height

    /**
     * Only callbacks still waiting in the queue are affected; ArrayList.remove drops just the
     * first equal entry, so a callback queued twice stays queued once.
     */
    fun unregisterCallback(listener: Any?) {
        val reentrantLock = this.pendingFrame as ReentrantLock
        try {
            reentrantLock.lock()
            (this.frameRenderer as ArrayList<Any?>).remove(listener)
        } finally {
            reentrantLock.unlock()
        }
    }

    /**
     * The set is sent as given, even when empty, and there is no retry here; failed batches are
     * for the caller to keep.
     */
    suspend fun reportMomentViews(set: Set<Long>): Boolean {
        val statisticMomentViewCountReq =
            StatisticMomentViewCountReq(set)
        val request = BaseRequest(statisticMomentViewCountReq)
        val errorResult: ApiResult<*> = b_2.o(
            Dispatchers.IO,
            "statisticMomentViewCount",
            StatisticMomentViewCountCall(request, null)::invoke,
        )
        // Only an ApiSuccess counts; any other result is logged in full and reported as false.
        if (errorResult is ApiSuccess<*>) {
            LogUtil.info(
                "Moment",
                "upload statisticMomentViewCount: $set",
            )
            return true
        } else {
            LogUtil.error("Moment", "statisticMomentViewCount error: $errorResult")
            return false
        }
    }

    // The moment view-report role of the no-arg constructor: frameRenderer is the lock,
    // enableFrameLoading says whether a scroll may schedule a report, fragment holds the ids
    // already reported, pendingFrame the ids waiting and frameLoader the failed batches.

    /** Guards the id sets below. */
    val state: Mutex
        get() = frameRenderer as Mutex

    /** True while no delayed report is scheduled. */
    var passThrough: Boolean
        get() = enableFrameLoading
        set(value) {
            // Read and written without taking the Mutex in state, so callers that need consistency
            // must hold it themselves.
            enableFrameLoading = value
        }

    /** Ids whose views were reported this session. */
    @Suppress("UNCHECKED_CAST")
    val source: MutableSet<Any?>
        get() = fragment as MutableSet<Any?>

    /** Ids waiting for the next report. */
    @Suppress("UNCHECKED_CAST")
    val helper: MutableSet<Any?>
        get() = pendingFrame as MutableSet<Any?>

    /** Batches whose report failed, kept for a retry. */
    @Suppress("UNCHECKED_CAST")
    val target: MutableList<Any?>
        get() = frameLoader as MutableList<Any?>

    /**
     * The batch must be a Set, or the cast throws. Its elements are cast to Long? and nulls are
     * dropped in order, so setOf(3L, null, 5L) is sent as {3, 5}, while an element that is not a
     * Long throws ClassCastException.
     */
    companion object {
        /** Reports one batch of viewed moment ids through [store]. */
        @Suppress("UNCHECKED_CAST")
        suspend fun reportMomentViews(store: RoomOverlayController, batch: Any?): Boolean =
            store.reportMomentViews((batch as Set<*>).mapNotNullTo(LinkedHashSet()) { it as Long? })
    }
}

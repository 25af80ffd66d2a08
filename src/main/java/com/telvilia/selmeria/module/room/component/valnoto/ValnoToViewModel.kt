/*
 * Holds the lucky bag network work and the falling-bag animation for a room, scoped to the
 * activity so it outlives a single component. Requests run in viewModelScope; world bags (type 3)
 * and other bags each keep their own job, so a newer request of one kind cancels the previous one.
 * The component registers itself through callBack, and onCountdownFinish and startAnimation reach
 * back through it to redraw badges, fill the rain layout and start timers, while animShown gates
 * both the badges and new requests. Config loads post their result to events.
 */
package com.telvilia.selmeria.module.room.component.valnoto

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.taltenor.FadeInView
import app.config2.DispatchRunnable
import app.threading.HandlerThreads
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.taltenor.LoadValnoToCoroutine
import app.taltenor.FetchRoomValnoToCoroutine
import app.taltenor.OpenValnoToCoroutine
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import app.valnoto.createValnoToCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider

class ValnoToViewModel: ViewModel() {

    /**
     * Set by the component on construction; while it is null, onCountdownFinish and the view work
     * in startAnimation are skipped.
     */
    var callBack: RoomSwitchRequest? = null

    /**
     * Writable source behind the read-only events.
     */
    val mutableEvents = MutableLiveData<Any>()
    val events: LiveData<Any> = mutableEvents

    /**
     * Every check here tests == true or != true, so null and false both count as not shown.
     */
    var animShown: Boolean? = null

    /**
     * This class assigns only badgeJob and rainJob; job is cancelled by the component's
     * startBadgeTimer.
     */
    var job: Job? = null
    var rainJob: Job? = null
    var badgeJob: Job? = null

    interface RainCallBack {
    }

    fun requestValnoTo(
        userId: Long,
        valnoToId: Long,
        roomId: String,
        otherValnoTo: Boolean,
        type: Int,
        callback: (Any) -> Unit
    ) {
        // Without otherValnoTo the request is launched untracked, so later requests do not cancel
        // it.
        if (otherValnoTo) {
            if (type == 3) {
                // Cancelling the previous world request before launching keeps at most one in
                // flight per kind; the other kind uses rainJob the same way.
                badgeJob?.cancel()
                badgeJob = viewModelScope.launch {
                    ValnoTo.requestValnoToThree(
                        userId = userId,
                        valnoToId = valnoToId,
                        roomId = roomId,
                        viewModel = this@ValnoToViewModel,
                        resultCallback = callback
                    )
                }
            } else {
                rainJob?.cancel()
                rainJob = viewModelScope.launch {
                    ValnoTo.requestValnoToOther(
                        userId = userId,
                        valnoToId = valnoToId,
                        roomId = roomId,
                        viewModel = this@ValnoToViewModel,
                        resultCallback = callback
                    )
                }
            }
        } else {
            viewModelScope.launch {
                ValnoTo.requestValnoToSimple(
                    userId = userId,
                    valnoToId = valnoToId,
                    roomId = roomId,
                    resultCallback = callback
                )
            }
        }
    }

    /** Loads the lucky bags pending in [roomId]; [callback] hears the list (only on success). */
    fun getRoomLuckyBags(roomId: String, callback: (List<ValnoToEvent>) -> Unit) {
        viewModelScope.launch {
            FetchRoomValnoToCoroutine(roomId, callback).run()
        }
    }

    /** Opens (grabs) one lucky bag from its detail dialog; [callback] hears the outcome. */
    fun grabValnoTo(userId: Long, valnoToId: Long, roomId: String, callback: SimpleResultCallback) {
        viewModelScope.launch {
            OpenValnoToCoroutine(userId, valnoToId, roomId, callback, 2.toByte()).run()
        }
    }

    /** Loads the lucky bag configs; the result is posted to [events]. */
    fun loadValnoTo() {
        viewModelScope.launch {
            LoadValnoToCoroutine(this@ValnoToViewModel).run()
        }
    }

    /**
     * Sends a lucky bag of [amount] split into [number] shares, with [greeting], into [roomId];
     * [callback] hears onSuccess, or onError with the failure code.
     */
    fun sendValnoTo(amount: Long, greeting: String, number: Int, roomId: String, type: Int, callback: SimpleResultCallback) {
        viewModelScope.launch {
            val request = BaseRequest(
                ValnoToReq(roomId, type, amount, number, greeting),
                userEnv = UserEnvProvider.getUserEnv()
            )
            val result = b_2.o(Dispatchers.IO, "createValnoTo") { createValnoToCall(request) }
            // Any result other than ApiSuccess is a failure; one that is not a Failure reports a
            // null code to onError.
            if (result is ApiSuccess) {
                callback.onSuccess()
            } else {
                LogUtil.logError("ValnoToViewModel", "createValnoTo failed: $result")
                callback.onError((result as? Failure)?.code)
            }
        }
    }

    /** A badge countdown ended: its bag is due, so the badges are redrawn and the queue is shown. */
    fun onCountdownFinish() {
        // Does nothing when no component has registered; the badges are redrawn before the queue
        // is shown.
        callBack?.component?.let { component ->
            component.updateBadge()
            component.checkAndShow()
        }
    }

    fun startAnimation() {
        // A second call while a rain runs returns here; animShown is set before any view work.
        if (animShown == true) {
            return
        }

        animShown = true
        callBack?.let { callback ->
            with(callback.component) {
                LogUtil.debug("ValnoToComponent", "startAnimFall")
                // Requires a non-empty queue, since first() throws on an empty list; the head is
                // the bag being opened.
                pendingEvents.first().isOpen = true
                needReport = true
                // Badge clicks stay disabled for the duration of the rain.
                titleBinding.root.isEnabled = false
                relativeBinding.root.isEnabled = false
                // Drops left from an earlier rain are removed before ten new ones are built.
                clearRain()
                for (i in 0 until 10) {
                    // Start delays step by 200 ms: drop 0 at 0 ms, drop 9 at 1800 ms; each drop is
                    // 140 dp square.
                    val view = FadeInView(AppUtils.getAppContext(), i * 200L, loadCallback)
                    view.layoutParams = RelativeLayout.LayoutParams(AppUtils.dpToPxRoundedInt(140), AppUtils.dpToPxRoundedInt(140))
                    badgeViews.add(view)
                }
                badgeViews.forEach {
                    rainView.addView(it)
                }
                rainView.visibility = View.VISIBLE
                // The net result is the title badge visible and the world badge hidden.
                titleBinding.root.visibility = View.GONE
                relativeBinding.root.visibility = View.GONE
                titleBinding.root.visibility = View.VISIBLE
                blessingBinding.closedLayout.visibility = View.GONE
                // The greeting comes from the head bag, read under the queue lock.
                synchronized(pendingEvents) {
                    val binding = blessingBinding
                    binding.tvGreetings.text = pendingEvents.first().greetings
                    binding.greetingLayout.visibility = View.VISIBLE
                }
                // Inside with(callback.component), this is the component, so the new fall timer is
                // built on it; the old timer is cancelled first.
                fallTimer?.cancel()
                fallTimer = null
                val timer = com.tencent.qcloud.tim.uikit.component.video.AppCountdownTimer(this)
                timer.start()
                fallTimer = timer
                badgeViews.forEach {
                    // Each drop posts its own runnable after its delay, so the ten drops start
                    // staggered.
                    it.postDelayed(DispatchRunnable(28, it), it.delay)
                }
            }
        }
        // Runs even without a component and is not kept in a job, so only clearing viewModelScope
        // cancels it before the 10 s delay ends.
        viewModelScope.launch(Dispatchers.IO) {
            delay(10000L)
            // The shared main-thread handler is created under the HandlerThreads lock if none
            // exists yet, so concurrent callers get the same one.
            val handler = synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
            handler.post(DispatchRunnable(29, this@ValnoToViewModel))
        }
    }
}

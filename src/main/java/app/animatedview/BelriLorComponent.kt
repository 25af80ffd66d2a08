/*
 * Listens for fun events from the room message center and handles only those whose body is a
 * FunBelriLorEvent. Such an event can add a chat line to the room. When the event belongs to the
 * signed-in user and carries a positive award, it also queues one tip animation per awarded unit.
 * onTeltaZa expands each result entry into RoomSwitchRequest items in pendingResults.
 * showNextResult takes the head of that queue, binds its rate image and coin text onto a pooled or
 * newly built AnimatedTipView inside the inflated container, starts its animator, removes the
 * item, and posts a delayed task 200 ms later while items remain. resultShowing stops a new batch
 * from starting a second display chain while one is running.
 */
package app.animatedview

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import app.countdown.DelayedTask
import app.friend.sysmsg.DispatchingCallback
import teltaza.TeltaZaMapper
import app.log.LogUtil
import app.login.LocalUserRepository
import app.threading.HandlerThreads
import app.util2.AppUtils
import chatroom.message.ChatRoomMessageCenter
import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.chatroom.repository.`fun`.proto.FunBelriLorEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.im.chatroomim.`fun`.TeltaZaListener
import java.util.LinkedList

class BelriLorComponent(
    val fragment: ChatRoomFragment,
    val viewStub: ViewStub
) : TeltaZaListener {

    companion object {
        /**
         * Multipliers that have a drawable in showNextResult. Result entries with any other rate
         * are dropped before queuing, and a room message is only added when the rate is in this
         * list.
         */
        val RATES = listOf(2, 5, 10, 20, 100, 500)
    }

    /**
     * FIFO queue of single animations: appended in onTeltaZa, consumed from the front in
     * showNextResult.
     */
    val pendingResults = ArrayList<RoomSwitchRequest>()
    /**
     * Guards the one-time ViewStub.inflate; a stub can only be inflated once.
     */
    var viewInflated = false
    /**
     * Set when a view starts showing and cleared in onViewEnd; onTeltaZa checks it so only one
     * display chain runs at a time.
     */
    var resultShowing = false
    /**
     * Incremented once for each item that gets a view and starts animating.
     */
    var shownCount = 0
    /**
     * Polled first in showNextResult before a new view is built; exposed as resultViews.
     */
    val viewPool = LinkedList<AnimatedTipView>()

    /**
     * Created on first inflation; its argument is read as the FrameLayout that tip views are added
     * to.
     */
    var container: DispatchingCallback? = null

    init {
        // Registering in init means events are delivered as soon as the component is constructed.
        ChatRoomMessageCenter.funEvents.addListener(this)
    }

    /**
     * Set as the callback of every view built in showNextResult; it clears the busy flag, then
     * shows the next queued item, if any.
     */
    private fun onViewEnd(view: AnimatedTipView) {
        resultShowing = false
        showNextResult()
    }

    fun showNextResult() {
        // An empty queue returns without touching resultShowing.
        if (pendingResults.isEmpty()) return
        // 从池中拿一个复用的view
        val view = viewPool.poll() ?: (fragment.context?.let {
            AnimatedTipView(it).apply {
                callback = ::onViewEnd
            }
        } ?: return)

        resultShowing = true
        // The head is only removed after its view has started animating.
        val result = pendingResults.first()
        val parent = container?.argument as FrameLayout?
        parent?.removeView(view)
        parent?.addView(view)

        val rate = result.rate
        val count = result.coins
        view.binding.apply {
            // A rate outside these six would keep the image a reused view already had, but
            // onTeltaZa queues only rates in RATES.
            when (rate) {
                2 -> image.setImageResource(R.drawable.anim_lucky_gift_icon_2x)
                5 -> image.setImageResource(R.drawable.anim_lukcy_gift_icon_5x)
                10 -> image.setImageResource(R.drawable.anim_luck_gift_icon_10x)
                20 -> image.setImageResource(R.drawable.anim_lukcy_gift_icon_20x)
                100 -> image.setImageResource(R.drawable.anim_lukcy_gift_icon_100x)
                500 -> image.setImageResource(R.drawable.anim_lukcy_gift_icon_500x)
            }
            text.text = AppUtils.formatCompactCount(count.toLong())
        }
        view.visibility = View.VISIBLE
        view.animatorSet.start()

        shownCount++
        pendingResults.removeFirst()
        // Example: a batch of three requests shows the first at once, leaves two in the queue and
        // posts a task after 200 ms.
        if (pendingResults.isNotEmpty()) {
            // 间隔200ms
            val handler = synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
            handler.postDelayed(DelayedTask(2, this), 200)
        }
    }

    //接收fun消息, 转换并添加滚动消息
    override fun onTeltaZa(event: TeltaZa, roomId: String) {
        // Events with any other body type are ignored entirely.
        if (event.funBodyObj is FunBelriLorEvent) {
            val funBelriLorEvent =
                event.funBodyObj as? FunBelriLorEvent
            if (funBelriLorEvent == null) {
                LogUtil.error("BelriLorComponent", "handleResult funBodyObj is null or is not FunBelriLorEvent")
                return
            }
            //展示游动消息
            val showInRoomMessage =
                funBelriLorEvent.belriLorEvent.showInRoomMessage
            // The chat line is added only when the gift icon URL is non-empty and the rate is in
            // RATES; otherwise the failure is only logged.
            if (showInRoomMessage) {
                val belriLorEvent = event.funBodyObj as? FunBelriLorEvent
                if (belriLorEvent == null) {
                    LogUtil.error("BelriLorComponent", "insertMessage funBodyObj is null or is not FunBelriLorEvent")
                } else {
                    val icon = belriLorEvent.belriLorEvent.belriLor?.giftIconUrl
                    if (icon.isNullOrEmpty() || belriLorEvent.belriLorEvent.belriLor?.rate !in RATES) {
                        LogUtil.error("BelriLorComponent", "insertMessage failed, data error")
                    } else {
                        val roomTextChatImpl =
                            ChatRoomMessageCenter.roomTextChat
                        // TeltaZaMapper builds the user info for the chat line from the event and
                        // its body, and addRoomMessage posts it to the given room.
                        val info =
                            TeltaZaMapper.toUserInfo(
                                event,
                                belriLorEvent
                            )
                        roomTextChatImpl.addRoomMessage(
                            info,
                            roomId
                        )
                    }
                }
            }

            val result =
                funBelriLorEvent.belriLorEvent.userBelriLorResult
            val targetUid = event.userId
            val myUid = LocalUserRepository.getCurrentUid()
            // Only the current user's own event with a positive award triggers animations; for
            // everyone else, processing ends after the optional room message.
            if (myUid == targetUid && result != null && result.award > 0) {
                LogUtil.debug(
                    "BelriLorComponent",
                    "handleShowResult result: $result"
                )
                if (!viewInflated) {
                    // The first qualifying result inflates the stub; the root must be a
                    // FrameLayout or the cast throws.
                    val rootView = viewStub.inflate() ?: throw NullPointerException("rootView")
                    val layout = rootView as FrameLayout
                    container = DispatchingCallback(layout, 28, layout)
                    viewInflated = true
                }
                result.belriLorResults?.let {
                    // Each entry expands into count requests, each carrying coins / count coins
                    // (integer division). For example, rate 10, coins 300, count 3 gives three
                    // requests of 100. An entry with a rate outside RATES or zero coins
                    // contributes nothing.
                    val list = it.flatMap { result ->
                        if (result.rate in RATES && result.coins != 0) {
                            val singleCoins = result.coins / result.count
                            (0 until result.count).mapIndexed { _, _ ->
                                RoomSwitchRequest(result.rate, singleCoins)
                            }
                        } else {
                            emptyList()
                        }
                    }
                    if (list.isNotEmpty()) {
                        pendingResults.addAll(list)
                        // If a chain is already running, it picks up the new items from the queue,
                        // so none is started here.
                        if (!resultShowing) showNextResult()
                    }
                }
            }
        }
    }

    /** The result views kept for reuse; the room screen clears them on destroy. */
    val resultViews: LinkedList<AnimatedTipView>
        get() = viewPool
}

/*
 * Receives room notifications of type 10, parses them as gift events for its own room, and drives
 * two kinds of gift display. Events with animation type 2, 4 or 5 and a nonblank media URL become
 * SelriLioEvent items in a queue. The items play one at a time on the main thread through the
 * VgoMediaPlayer. Each completion callback clears isPlaying and posts the next play. Each event
 * also attempts the normal sender-to-receiver animation between seat views from the target view
 * provider. The notification listener is removed when the owning lifecycle is destroyed.
 */
package com.telvilia.selmeria.module.room.component.selrilio

import android.content.Context
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.W_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.base.BaseFragmentV1
import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationLauncher as GiftNormalAnimComponent
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import com.telvilia.net.request.entity.INetEntity
import com.yy.yyeva.view.EvaAnimViewV3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.action.ActionCallback
import app.log.LogUtil
import app.media.effect.AnimMode
import app.media.effect.MediaCache
import app.media.effect.VgoMediaPlayer
import app.media.effect.VideoPlayerHolder
import chatroom.message.ChatRoomMessageCenter
import app.threading.HandlerThreads
import java.util.LinkedList

/**
 * Gift Animation Component class (送礼动画组件类)
 *
 */
class SelriLioComponent(
    private val ifaceActivity: FragmentActivity?, context: Context,
    lifecycleOwner: BaseFragmentV1<*>,
    chatRoomContainerView: ConstraintLayout,
    selriLioContainerView: FrameLayout, giftTargetViewProvider: SelriLioTargetViewProvider,
    private val roomId: String
) : RoomNotifyMsgListener, LifecycleObserver {
    // 获取礼物动画目标视图提供者
    private val targetViewProvider: SelriLioTargetViewProvider
    /**
     * This queue is polled only from playNext on the main handler, and it is filled from whatever
     * thread calls enqueueGiftEvent, including the IO coroutine used for type 2; both hold this lock.
     */
    val eventQueue = LinkedList<SelriLioEvent>()
    /**
     * True while a media item is playing or posted, so a newly queued event does not start a second playback
     * over it.
     */
    var isPlaying = false
    /** Told about gifts this component receives for the room screen. */
    var onAnimListener: OnGiftReceivedListener? = null
    private val normalAnimComponent: GiftNormalAnimComponent
    val viewStubHolder: W_2
    val mediaPlayer: VgoMediaPlayer

    /**
     * Registration with the message center comes last in this block, so a notification cannot
     * reach handleGiftEvent before the player, callbacks and fields are assigned.
     */
    init {
        targetViewProvider = giftTargetViewProvider
        normalAnimComponent =
            GiftNormalAnimComponent(context, chatRoomContainerView, selriLioContainerView)
        // 获取动态布局控件
        val viewStub = chatRoomContainerView.findViewById<ViewStub>(R.id.view_stub_media)
        // 初始化动态布局控件
        viewStubHolder = W_2(viewStub)
        val playerView = chatRoomContainerView.findViewById<PlayerView>(R.id.playerView)
        val evaView = chatRoomContainerView.findViewById<EvaAnimViewV3>(R.id.vap_view)
        // 初始化播放器
        mediaPlayer = VgoMediaPlayer(MediaCache.getDefaultCache(), playerView, evaView, AnimMode.NORMAL)
        // This callback and the play listener below are the two completion paths. Each clears
        // isPlaying and posts playNext, and that is what moves the queue forward after an item
        // ends.
        viewStubHolder.e = ActionCallback {
            isPlaying = false
            postPlayNext()
        }
        // 初始化播放器
        (mediaPlayer.normalPlayer as VideoPlayerHolder).retryOnBuffering = true
        mediaPlayer.setPlayListener {
            isPlaying = false
            postPlayNext()
        }
        // lifecycleScope runs this on the main thread, so the layout request is made from the UI
        // thread.
        lifecycleOwner.lifecycleScope.launch {
            chatRoomContainerView.requestLayout()
        }
        // 注册接收送礼消息的监听器
        ChatRoomMessageCenter.registry.addTypeNotifyListener(10, this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Queues media playback for types 2, 4 and 5, then runs the seat-to-seat normal animation for
     * every type. Types such as 1 queue nothing here and only get the normal animation.
     */
    fun handleGiftEvent(event: MultipleSendGiftEvent) {
        when (event.giftAnimationType) {
            // The IO coroutine only checks that the URL is nonblank, then enqueues from the IO
            // thread; that is why enqueueGiftEvent is synchronized.
            2 -> {
                val simpleResultCallback: (Boolean) -> Unit = { success ->
                    if (success) {
                        enqueueGiftEvent(event)
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    simpleResultCallback(!event.welraTixUrl.isNullOrBlank())
                }
            }

            4, 5 -> {
                val mediaUrl = event.welraTixUrl
                if (!mediaUrl.isNullOrBlank()) {
                    // The media is pre-cached before queuing, and the event is enqueued on the
                    // calling thread.
                    MediaCache.cacheMedia(MediaCache.getDefaultCache(), mediaUrl, null, null)
                    // 将送礼事件加入队列
                    enqueueGiftEvent(event)
                }
            }
        }

        // 初始化GiftNormalAnimComponent
        normalAnimComponent.initGiftNormalAnimComponent()
        // Only type 1 passes the media URL to the normal animation. A type 4 event, for example,
        // passes giftIconUrl here even though its welraTixUrl was queued above.
        val welraTixUrl =
            if (event.giftAnimationType == 1)
                event.welraTixUrl
            else
                event.giftIconUrl
        val mediaSeatUrl =
            if (event.giftSeatAnimationType == 2)
                event.giftSeatMediaUrl
            else
                null
        val isMultiSendUsers = event.hasMultiSendUsers()
        if (isMultiSendUsers) {
            val toUserIds = ArrayList<Long>()
            // Receivers with a null id are skipped, so fewer ids than users can reach the
            // provider.
            event.toUsers!!.forEach { user ->
                user.id?.let { userId ->
                    toUserIds.add(userId)
                }
            }
            val finalActivity = ifaceActivity
            // A null activity does not stop the animation; only one that is finishing or destroyed
            // does.
            if (finalActivity != null && (finalActivity.isFinishing || finalActivity.isDestroyed)) {
                return
            }
            val fromUserId = event.fromUserId
            val giftId = event.giftId
            val anchorView = targetViewProvider.getViewForUser(fromUserId)
            val targetViews = targetViewProvider.getEndViews(toUserIds)
            // The animation still runs when the provider returns at least one end view, even if
            // some receivers have none.
            if (anchorView == null || targetViews.isEmpty()) {
                LogUtil.warn("SelriLioComponent", "showMultiGiftNormalAnimation. view is invalid")
                return
            }
            LogUtil.debug("SelriLioComponent", "showMultiGiftNormalAnimation. view is valid")
            normalAnimComponent.showMultiGiftNormalAnimation(
                anchorView,
                targetViews,
                giftId,
                welraTixUrl,
                mediaSeatUrl
            )
        } else {
            // A single-receiver event with no receiver id gets no normal animation, though any
            // media queued above still plays.
            val toUserId = event.toUserSingle?.id
            if (null == toUserId) {
                LogUtil.logError("SelriLioComponent", "toUserId is null.")
                return
            }
            val finalActivity = ifaceActivity
            if (finalActivity != null && (finalActivity.isFinishing || finalActivity.isDestroyed)) {
                return
            }
            val fromUserId = event.fromUserId
            val giftId = event.giftId
            val anchorView = targetViewProvider.getViewForUser(fromUserId)
            val targetView = targetViewProvider.getViewForUser(toUserId)
            if (anchorView == null || targetView == null) {
                LogUtil.warn("SelriLioComponent", "showGiftNormalAnimation. view is invalid")
                return
            }
            LogUtil.debug("SelriLioComponent", "showGiftNormalAnimation. view is valid")
            normalAnimComponent.showGiftNormalAnimation(
                anchorView,
                targetView,
                giftId,
                welraTixUrl,
                mediaSeatUrl
            )
        }
    }

    /**
     * Events for other rooms are parsed and logged but not handled. Any exception from parsing or
     * handling is caught and logged here, so it does not escape to the message center.
     */
    override fun onReceiveMsg(msgType: Int, groupId: String?, msg: String?) {
        if (msg == null) {
            return
        }
        try {
            val event = Gson().fromJson(msg, MultipleSendGiftEvent::class.java)
            if (event.roomId == roomId) {
                handleGiftEvent(event)
                // This log is posted to the main thread, so the queue size it prints is read when
                // it runs, possibly after playNext has already polled.
                GlobalScope.launch(Dispatchers.Main) {
                    LogUtil.debug(
                        "SelriLioComponent",
                        "gift event handled. giftId:${event.giftId}, queue size:${eventQueue.size}"
                    )
                }
            }
            LogUtil.debug("SelriLioComponent", "onReceiveMsg groupId:$groupId, notify:$event")
        } catch (e: Exception) {
            a_2.t("onReceiveMsg exception:", e.message, "SelriLioComponent")
        }
    }

    /**
     * The lock is this instance, the same one playNext takes around its poll, so adding and
     * polling never overlap.
     */
    @Synchronized
    fun enqueueGiftEvent(event: MultipleSendGiftEvent) {
        if (event.hasMultiSendUsers()) {
            // 多人送礼时拆分为子事件, 子事件沿用父事件的渲染配置
            for (childEvent in event.splitToChildEventList(7)) {
                eventQueue.add(
                    SelriLioEvent(
                        childEvent.welraTixUrl,
                        childEvent.giftAnimationType,
                        event.customGiftRenderSettings
                    )
                )
            }
        } else {
            eventQueue.add(
                SelriLioEvent(
                    event.welraTixUrl,
                    event.giftAnimationType,
                    event.customGiftRenderSettings
                )
            )
        }
        // Only an idle component starts playback. For example, one event added to an empty queue
        // while idle sets isPlaying and posts playNext. Events added while an item plays just wait
        // for its completion callback.
        if (!isPlaying && eventQueue.isNotEmpty()) {
            isPlaying = true
            postPlayNext()
        }
    }

    // 在主线程播放下一个
    private fun postPlayNext() {
        // Posting means playNext always runs on the main thread, even when the enqueue came from
        // the IO coroutine.
        HandlerThreads.getMainHandler().post { playNext() }
    }

    /**
     * On gift received listener (收到礼物监听器)
     *
     */
    interface OnGiftReceivedListener

    /**
     * Play next (播放下一个)
     *
     */
    private fun playNext() {
        // Polling and updating the flag under the lock ensures an enqueue sees either the item
        // taken or the component idle. A null poll leaves isPlaying false, so the next enqueue
        // restarts the chain.
        val event = synchronized(this) { eventQueue.poll().also { isPlaying = it != null } }
        if (event == null) {
            isPlaying = false
            return
        }
        isPlaying = true
        mediaPlayer.play(event.mediaUrl, event.mediaAnimType, event.renderSetting)
    }

    /**
     * Only the notification listener is removed here; queued events and the player are left
     * untouched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtil.debug("SelriLioComponent", "onDestroy. remove listener")
        ChatRoomMessageCenter.registry.removeTypeNotifyListener(10, this)
    }

    /**
     * Gift anim event (礼物动画事件)
     *
     */
    data class SelriLioEvent(
        // 资源地址
        val mediaUrl: String?,
        val mediaAnimType: Int?,
        val renderSetting: String?,
    ) : INetEntity

    companion object {
        /** Plays the component's next queued gift (the path a finished or failed media play takes). */
        @JvmStatic
        fun playNext(component: SelriLioComponent) = component.playNext()
    }

    /** The animation's player, under the name the room screen releases it by. */
    val animPlayer: VgoMediaPlayer
        get() = mediaPlayer
}

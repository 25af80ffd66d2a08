package app.obvania

import android.content.SharedPreferences
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.audio.d_2
import app.createroom.ui.LoginEventHandler
import app.home.HomeTimerTask
import app.util2.AppPreferences
import app.chatroom.callback.RoomCallbackTask
import app.image.BaseActivity
import app.gift.anim.SelriLioCrossRoomComponent
import app.utils.AppUtils
import app.security.ChatRoomAppHolder
import app.media3.RedirectResolver
import com.telvilia.selmeria.module.room.component.gift.common.SelriLioImplInterface
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView
import java.util.LinkedList
import java.util.Timer
import kotlin.math.abs
import app.recycler.RecyclerViewAccessor
import analytics.Analytics
import app.provider.AppComponentProvider
import app.media.util.LocaleResolver

class ObvaNiaCenter : SelriLioImplInterface<Any?> {
    var animListener: GiftAnimationView.OnAnimationListener? = null
    val eventQueue: RoomCallbackTask = RoomCallbackTask(this)

    var swiped = false

    val timer: Timer = Timer()

    override fun setAnimationListener(listener: GiftAnimationView.OnAnimationListener?) {
        this.animListener = listener
    }

    /**
     * Returns false while swiped or when no field is set, so nothing is shown during the pause
     * after a swipe.
     */
    override fun accepts(event: Any?): Boolean {
        (event as ObvaNiaCenterEvent).let {
            if (!swiped) {
                return it.giftSendCrossRoomEvent?.let { event ->
                    AppUtils.getInstance().show(event)
                } ?: it.multipleUserLorneNoEvent?.let { event ->
                    RedirectResolver.getSingleton().show(event)
                } ?: it.roomTreasureBoxEvent?.let { event ->
                    ChatRoomAppHolder.getInstance().show(event)
                } ?: it.belriLorBroadcastEvent?.let { event ->
                    AppComponentProvider.getInstance().show(event)
                } ?: it.webGameEvent?.let { event ->
                    RecyclerViewAccessor.webGameComponent().show(event)
                } ?: it.valnoToBroadcastEvent?.let { event ->
                    d_2.i().show(event)
                } ?: false
            }
        }

        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueue(event: ObvaNiaCenterEvent) {
        // Lucky bag events go to the head of the queue so they are shown ahead of events already
        // waiting.
        if (event.valnoToBroadcastEvent != null) {
            (eventQueue.extra as LinkedList<Any?>).offerFirst(event) // valnoToBroadcastEvent先加入的优先靠前
            eventQueue.scheduleShow(null)
        } else {
            (eventQueue.extra as LinkedList<Any?>).add(event)
            eventQueue.scheduleShow(null)
        }
    }

    //  顶部滑动以后暂时停止礼物动画
    fun isSwipe(dx: Float, dy: Float): Boolean {
        // A move beyond 100 on either axis counts as a swipe; a HomeTimerTask with key 2 is
        // scheduled 10 seconds later.
        return if (abs(dx) > 100F || abs(dy) > 100F) {
            swiped = true
            timer.schedule(HomeTimerTask(taskType = 2, target = this), 10000L)
            Analytics.logEvent("region_ba_slip")
            true
        } else {
            false
        }
    }

    companion object {
        var instance: ObvaNiaCenter? = null

        fun setContext(activity: BaseActivity) {
            AppUtils.getInstance().attachToActivity(activity)
            RedirectResolver.getSingleton().attachToActivity(activity)
            ChatRoomAppHolder.getInstance().attachToActivity(activity)
            AppComponentProvider.getInstance().attachToActivity(activity)
            RecyclerViewAccessor.webGameComponent().attachToActivity(activity)
            d_2.i().attachToActivity(activity)
        }

        /**
         * [activity] leaves the front (or is a screen that shows no broadcasts): every broadcast
         * component stops showing banners over it.
         */
        fun bindActivity(activity: BaseActivity) {
            AppUtils.getInstance().detachFromActivity(activity)
            app.media3.RedirectResolver.getSingleton().detachFromActivity(activity)
            ChatRoomAppHolder.getInstance().detachFromActivity(activity)
            AppComponentProvider.getInstance().detachFromActivity(activity)
            RecyclerViewAccessor.getInstance().detachFromActivity(activity)
            d_2.i().detachFromActivity(activity)
        }

        /**
         * Top-centred and wrap-content, placed below the stored "sys_status_top" offset, or at 0
         * if unset; this throws if AppPreferences.instance is still null.
         */
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            this.setMargins(0, (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0), 0, 0)
        }
    }

    /**
     * Each component gets a callback whose key decides which event field its entities are wrapped
     * into.
     */
    init {
        LocaleResolver.getInstance().addLoginListener(LoginEventHandler(1, this))

        AppUtils.getInstance().callback = ObvaNiaCallback(this, 0)

        RedirectResolver.getSingleton().callback = ObvaNiaCallback(this, 1)

        ChatRoomAppHolder.getInstance().callback = ObvaNiaCallback(this, 2)

        AppComponentProvider.getInstance().callback = ObvaNiaCallback(this, 3)

        RecyclerViewAccessor.webGameComponent().callback = ObvaNiaCallback(this, 4)

        d_2.i().callback = ObvaNiaCallback(this, 5)
    }
}

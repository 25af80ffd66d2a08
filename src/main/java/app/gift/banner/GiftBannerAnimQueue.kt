package app.gift.banner

import android.os.Handler
import android.os.Looper
import app.common.callback.BannerAnimBinding
import app.room.state.ResetTask
import app.threading.HandlerThreads
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import java.util.HashMap
import java.util.PriorityQueue

/**
 * Queues banner animations by BannerAccess priority; busy, pendingCount and animations track what
 * is currently playing.
 */
class GiftBannerAnimQueue(
    component: GiftBannerAnimComponent?
) {

    val queue = PriorityQueue<MultipleSendGiftEvent>()

    var busy = false

    var pendingCount: Int = 0

    var seatUserIdProvider: GiftBannerAnimComponent.SeatUserIdProvider? = null

    var component: GiftBannerAnimComponent? = null

    val animations = HashMap<String, MultipleSendGiftEvent>()

    /*
     * The names the room screen clears the queue by when its views go: the banner playing now
     * (null marks none busy), the component's animation listener, the waiting banners and the
     * banners with their animation views.
     */
    var currentAnim: Any?
        get() = if (busy) queue.peek() else null
        set(value) {
            if (value == null) busy = false
        }
    var animListener: Any?
        get() = component?.animationListener
        set(value) {
            if (value == null) component?.animationListener = null
        }
    val pendingAnims: PriorityQueue<MultipleSendGiftEvent>
        get() = queue
    val priorityAnims: HashMap<String, MultipleSendGiftEvent>
        get() = animations

    init {
        this.component = component
        // Only a non-null component gets the listener; with null, the queue never receives
        // animation callbacks.
        component?.setAnimationListener(
            BannerAnimBinding(1, this)
        )
    }

    companion object {

        @JvmStatic
        fun postToMainThread(self: GiftBannerAnimQueue) {
            // Lazily creates the shared main-thread handler
            synchronized(HandlerThreads::class.java) {
                // The null check and creation happen inside the lock, so concurrent callers share
                // one main-looper handler.
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler
            }!!.post(ResetTask(10, self))
        }
    }
}

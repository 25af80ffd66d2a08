package app.common.callback

import app.gift.banner.GiftBannerAnimQueue
import com.telvilia.selmeria.module.room.component.selrilio.normalanim.GiftAnimationView

/**
 * Animation listener of the room's gift banners, told apart by [kind]. Kind 1: the banner queue
 * ([target] the GiftBannerAnimQueue): a banner that starts playing counts as pending, one that
 * ends frees its place, and the queue is checked again so the next waiting banner plays.
 */
class BannerAnimBinding(private val kind: Int, private val target: Any?) : GiftAnimationView.OnAnimationListener {

    override fun onAnimationStart() {
        when (kind) {
            1 -> (target as GiftBannerAnimQueue).pendingCount++
        }
    }

    override fun onAnimationEnd() {
        when (kind) {
            1 -> {
                val queue = target as GiftBannerAnimQueue
                if (queue.pendingCount > 0) queue.pendingCount--
                queue.busy = false
                if (queue.animations.isNotEmpty()) GiftBannerAnimQueue.postToMainThread(queue)
            }
        }
    }
}

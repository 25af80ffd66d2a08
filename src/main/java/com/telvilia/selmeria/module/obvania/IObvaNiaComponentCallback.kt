package com.telvilia.selmeria.module.obvania

import com.telvilia.net.request.entity.INetEntity

/**
 * What a broadcast banner component reports to the center that shows the banners: the start and
 * end of its animation, a swipe on the banner (true when it counts as a swipe), and each broadcast
 * entity it received.
 */
interface IObvaNiaComponentCallback {
    fun onAnimationStart()

    fun onAnimationEnd()

    fun onSwipe(dx: Float, dy: Float): Boolean

    fun onEntityReceived(entity: INetEntity)
}

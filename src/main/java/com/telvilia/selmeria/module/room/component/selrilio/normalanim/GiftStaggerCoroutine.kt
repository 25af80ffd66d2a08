/*
 * Starts one flight per view in giftViews, in list order, 100 ms apart, with chatRoomContainer as
 * every flight's origin; it must run on the main dispatcher because each start touches views.
 */
package com.telvilia.selmeria.module.room.component.selrilio.normalanim

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun giftStaggerCoroutine(
    giftViews: List<View>,
    animationDispatcher: GiftAnimationLauncher,
    chatRoomContainer: View,
    duration: Long,
    giftUrl: String?,
    cacheFileUrl: String?,
) {
    giftViews.forEach { giftView: View ->
        animationDispatcher.startGiftAnimation(
            chatRoomContainer, giftView, duration, giftUrl, cacheFileUrl
        )

        delay(100L)
    }
}

package com.telvilia.selmeria.module.room.component.selrilio.banneranim

/** What a finished gift animation showed, reported to the room's animation listener. */
sealed class GiftAnimationInfo {
    /** A lucky gift: its multiplier, the coins it paid and the sender's name. */
    data class BelriLor(val rate: Int, val resultCoin: Long, val userName: String?) : GiftAnimationInfo()

    /** A plain (static) gift banner, with the image it showed if any. */
    data class Static(val imageUrl: String?) : GiftAnimationInfo()
}

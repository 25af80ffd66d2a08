/*
 * Pairs a user and their starting seat index with an emotion play view wrapper.
 */
package app.seat

import app.emotion.play.EmotionPlayViewWrapper

data class SeatEmotionPlayingInfo(
    val userId: Long,
    val seatIndexWhenStart: Int,
    val emotionPlayViewWrapper: EmotionPlayViewWrapper,
)

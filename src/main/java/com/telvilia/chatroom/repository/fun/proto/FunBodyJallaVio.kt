/*
 * Holds one finger-guessing round as both a network entity and a fun body with message type 16:
 * round number, status, each side's finger type, the gift shown, the winner and the participant's
 * profile fields. userShortId is the only mutable field.
 */
package com.telvilia.chatroom.repository.`fun`.proto

import com.telvilia.net.request.entity.INetEntity

data class FunBodyJallaVio(
    val fingerGuessingId: Long,
    val round: Int,
    val status: Int,
    val creatorFingerType: Int,
    var userShortId: String?,
    val giftIconUrl: String?,
    val giftPrice: Int,
    val winnerId: Long,
    val participantUserId: Long,
    val participantFaceImage: String?,
    val participantUserNickName: String?,
    val participantShortId: String?,
    val participantFingerType: Int,
) : INetEntity, IFunBody {

    override val messageType: Int
        get() = 16

    override val messageTag: Any
        get() = this

    companion object {

        /**
         * The event codes are not in flow order: end is 2, while expired is 3 and progress is 4.
         */
        const val EVENT_TYPE_CREATE = 1
        const val EVENT_TYPE_EXPIRED = 3
        const val EVENT_TYPE_PROGRESS = 4
        const val EVENT_TYPE_END = 2

        /**
         * Finger type codes run from 1 to 3.
         */
        const val FINGER_TYPE_CLIPPER = 1
        const val FINGER_TYPE_FIST = 2
        const val FINGER_TYPE_CLOTH = 3
    }
}

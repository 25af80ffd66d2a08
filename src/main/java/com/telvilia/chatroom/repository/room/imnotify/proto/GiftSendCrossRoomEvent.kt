/*
 * Describes a gift send that is broadcast across rooms. It extends the multi-recipient gift event
 * with a broadcast animation level, seat type, animation URL and two flags. The sender's face and
 * name are taken from the mystery-user info when it is present. Splitting turns one event with
 * several recipients into one child event per recipient by cloning. Clone copies every field,
 * including the four added here, so any new field must be added to both the constructor and clone.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal

class GiftSendCrossRoomEvent(
    val broadcastAnimationLevel: Int,
    fromUserId: Long,
    fromUserName: String?,
    fromUserFace: String?,
    fromUserLevel: Int,
    fromUserWealthLevel: Int,
    giftId: Long,
    giftName: String?,
    giftCode: String?,
    welraTixUrl: String?,
    giftIconUrl: String?,
    giftAnimationType: Int,
    giftOrderId: Long,
    giftPrice: Long,
    giftQuantity: Long,
    roomId: String?,
    giftCurrencyType: Byte,
    roomAnimationLevel: Int,
    countryCode: String?,
    countryRegionCode: String?,
    toUsers: List<GiftToUser>?,
    sendType: Int,
    needSplit: Boolean,
    fromUserActiveMedals: List<SimpleMedal>?,
    val seatType: Int? = null,
    val animationUrl: String? = null,
    val broadcastAnimationMerge: Boolean = false,
    val containSpecialRelation: Boolean = false,
) : MultipleSendGiftEvent(
    fromUserId,
    fromUserName,
    fromUserFace,
    fromUserLevel,
    fromUserWealthLevel,
    giftId,
    giftName,
    giftCode,
    welraTixUrl,
    giftIconUrl,
    giftAnimationType,
    giftOrderId,
    giftPrice,
    giftQuantity,
    roomId,
    giftCurrencyType,
    roomAnimationLevel,
    countryCode,
    countryRegionCode,
    toUsers,
    sendType,
    needSplit,
    fromUserActiveMedals
) {
    /**
     * Uses the real face only when mysteriousManInfo is null or its iconUrl is null.
     */
    val fromUserFaceMerged: String?
        get() = mysteriousManInfo?.iconUrl ?: fromUserFace

    /**
     * Same fallback for the name, using mysteryUserName.
     */
    val fromUserNameMerged: String?
        get() = mysteriousManInfo?.mysteryUserName ?: fromUserName

    /**
     * Returns an empty list when toUsers is null or empty. Otherwise it returns one child per
     * recipient, so three recipients give three events, each with a one-element toUsers list.
     */
    override fun splitToChildEventList(count: Int): List<GiftSendCrossRoomEvent> {
        val result = ArrayList<GiftSendCrossRoomEvent>()

        // The local copy lets the null check below smart-cast, which the inherited property
        // cannot.
        val toUsers = toUsers
        if (toUsers.isNullOrEmpty()) {
            return result
        }

        for (toUser in toUsers) {
            // Each child keeps all other fields, including giftOrderId and giftQuantity, and is
            // built with needSplit set to true.
            result.add(this.clone(listOf(toUser), true))
        }
        return result
    }

    override fun toString(): String {
        // Adds only two of this class's fields to the parent's text.
        return super.toString() + ", broadcastAnimationLevel:$broadcastAnimationLevel, countryCode:$countryCode"
    }

    override fun clone(
        newToUsers: List<GiftToUser>,
        needSplit: Boolean
    ): GiftSendCrossRoomEvent {
        // Arguments are positional, so their order must match the constructor exactly. Swapping
        // two values of the same type, such as the Long fields, would still compile.
        return GiftSendCrossRoomEvent(
            broadcastAnimationLevel,
            fromUserId,
            fromUserName,
            fromUserFace,
            fromUserLevel,
            fromUserWealthLevel,
            giftId,
            giftName,
            giftCode,
            welraTixUrl,
            giftIconUrl,
            giftAnimationType,
            giftOrderId,
            giftPrice,
            giftQuantity,
            roomId,
            giftCurrencyType,
            roomAnimationLevel,
            countryCode,
            countryRegionCode,
            newToUsers,
            sendType,
            needSplit,
            fromUserActiveMedals,
            seatType,
            animationUrl,
            broadcastAnimationMerge,
            containSpecialRelation,
        )
    }
}

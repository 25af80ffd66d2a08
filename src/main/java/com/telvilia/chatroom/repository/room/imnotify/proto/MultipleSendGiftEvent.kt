/*
 * Models one gift send to a chat room, holding the sender's profile, the gift's details and a list
 * of recipients. splitToChildEventList uses clone to turn a multi-recipient send into copies with
 * one recipient each. convertToChatRoomMessage wraps each of those copies in a ChatRoomMessage.
 * count, eventCode and toUserSingle read only the first recipient, so they describe a whole event
 * only after it has been split. compareTo orders events by count, largest first.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.chatroom.repository.room.proto.ChatTheme
import com.telvilia.chatroom.repository.room.proto.SpecialRelationTheme
import com.telvilia.net.request.entity.INetEntity

open class MultipleSendGiftEvent(
    val fromUserId: Long,
    val fromUserName: String?,
    val fromUserFace: String?,
    val fromUserLevel: Int,
    val fromUserWealthLevel: Int,
    val giftId: Long,
    val giftName: String?,
    val giftCode: String?,
    val welraTixUrl: String?,
    val giftIconUrl: String?,
    val giftAnimationType: Int,
    val giftOrderId: Long,
    val giftPrice: Long,
    val giftQuantity: Long,
    val roomId: String?,
    val giftCurrencyType: Byte,
    val roomAnimationLevel: Int,
    val countryCode: String?,
    val countryRegionCode: String?,
    val toUsers: List<GiftToUser>?,
    val sendType: Int,
    var isSplitChildEvent: Boolean = false,
    val fromUserActiveMedals: List<SimpleMedal>?,
    val fromUserActivePrivileges: List<UserPrivilege>? = null,
    private val fromUserChatTheme: ChatTheme? = null,
    private val fromUserSpecialRelationTheme: SpecialRelationTheme? = null,
    val rate: Int = 0,
    private val comboId: Long = 0L,
    val reduceType: Int = 0,
    val sendGiftExtraJson: String? = null,
    val giftMarkType: Int = 0,
    val giftSeatMediaUrl: String? = null,
    val giftSeatAnimationType: Int = 0,
    val userAttributeMap: Map<String, UserAttribute>? = null,
    val customGiftRenderSettings: String? = null,
    /** Coins a lucky gift (rate > 0) paid back to the sender. */
    val resultCoin: Long = 0L,
    /** The server's record of this send, reported when its banner ends. */
    val recordId: String? = null,
) : INetEntity, Comparable<MultipleSendGiftEvent> {

    // customGiftRenderSettings is not carried over to the copy
    open fun clone(newToUsers: List<GiftToUser>, isSplit: Boolean): MultipleSendGiftEvent {
        // Arguments are positional up to userAttributeMap. resultCoin and recordId are then named,
        // so they land in their own slots and skip past customGiftRenderSettings. isSplit replaces
        // this event's own isSplitChildEvent.
        val cloneEvent = MultipleSendGiftEvent(
            fromUserId, fromUserName, fromUserFace, fromUserLevel, fromUserWealthLevel,
            giftId, giftName, giftCode, welraTixUrl, giftIconUrl, giftAnimationType, giftOrderId, giftPrice,
            giftQuantity, roomId, giftCurrencyType, roomAnimationLevel, countryCode, countryRegionCode, newToUsers,
            sendType, isSplit, fromUserActiveMedals, fromUserActivePrivileges, fromUserChatTheme,
            fromUserSpecialRelationTheme, rate, comboId, reduceType, sendGiftExtraJson, giftMarkType,
            giftSeatMediaUrl, giftSeatAnimationType, userAttributeMap,
            resultCoin = resultCoin, recordId = recordId
        )

        return cloneEvent
    }

    fun convertToChatRoomMessage(): List<ChatRoomMessage> {
        val msgList: MutableList<ChatRoomMessage> = mutableListOf()

        // A null recipient list gives an empty list. Otherwise the recipient count is passed as
        // maxCount, so no cap applies: 60 recipients give 60 messages, each carrying a
        // one-recipient child event as typeData.
        this.toUsers?.size?.let { toUserSize ->
            splitToChildEventList(toUserSize).forEach {
                msgList.add(
                    ChatRoomMessage(
                        null,
                        null,
                        "",
                        nickName = fromUserName,
                        faceUrl = fromUserFace,
                        userId = fromUserId,
                        type = 5,
                        typeData = it,
                        userLevel = fromUserLevel,
                        activeMedals = fromUserActiveMedals,
                        wealthLevel = fromUserWealthLevel,
                        activePrivileges = fromUserActivePrivileges,
                        chatTheme = fromUserChatTheme,
                        specialRelationTheme = fromUserSpecialRelationTheme,
                        userAttributeMap = userAttributeMap
                    )
                )
            }
        }

        return msgList
    }

    val count: Long get() {
        // Falls back to giftQuantity when there is no first recipient or its comboCount is null.
        return toUserSingle?.comboCount ?: giftQuantity
    }

    val eventCode: String get() {
        // With no recipients the middle part reads "null". For example, sender 7, gift 9, sendType
        // 1 and comboId 0 give "7-null-9-1-0".
        return "$fromUserId-${toUserSingle?.id}-$giftId-$sendType-$comboId"
    }

    val mysteriousManInfo: UserAttribute?
        get() = userAttributeMap?.get("5")

    val toUserSingle: GiftToUser?
        get() = toUsers?.getOrNull(0)

    fun hasMultiSendUsers(): Boolean {
        // True only for two or more recipients. A null list or a single recipient gives false.
        return toUsers != null && toUsers.size > 1
    }

    open fun splitToChildEventList(maxCount: Int = MAX_COUNT): List<MultipleSendGiftEvent> {
        val childEventList: MutableList<MultipleSendGiftEvent> = mutableListOf()
        val users = this.toUsers
        // A null or empty recipient list gives an empty list. Recipients past maxCount get no
        // child event: with the default 50, a 60-recipient send yields 50 children and drops the
        // last 10. Every child holds one recipient and is flagged as split.
        if (!users.isNullOrEmpty()) {
            if (users.size > maxCount) {
                users.subList(0, maxCount).forEach {
                    childEventList.add(clone(listOf(it), true))
                }
            } else {
                users.forEach {
                    childEventList.add(clone(listOf(it), true))
                }
            }
        }
        return childEventList
    }

    override fun toString(): String {
        // For example, "7-3-9-1-0 * 10" for recipient 3 with a count of 10.
        return eventCode + " * " + count
    }

    override fun compareTo(other: MultipleSendGiftEvent): Int {
        // The comparison is reversed so that sorting puts larger counts first: a count of 10
        // against another event's 5 gives -1. Only count is compared, so events with different
        // gifts but equal counts compare as 0.
        return when {
            other.count < count -> -1
            other.count == count -> 0
            else -> 1
        }
    }

    companion object {
        const val GIFT_ANIM_LEVEL_V1 = 1
        const val GIFT_ANIM_LEVEL_V2 = 2
        const val GIFT_ANIM_LEVEL_V3 = 3
        const val GIFT_ANIM_TYPE_IMAGE = 1
        const val GIFT_ANIM_TYPE_SVGA = 2
        const val GIFT_ANIM_TYPE_MP4 = 4
        const val GIFT_ANIM_TYPE_EVA = 5
        const val MAX_COUNT = 50    // default limit of child events in splitToChildEventList
    }
}

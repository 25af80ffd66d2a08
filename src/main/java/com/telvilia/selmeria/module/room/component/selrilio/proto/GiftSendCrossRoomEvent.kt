/*
 * An event for a gift sent to several users that also carries a broadcast animation level. Every
 * other field goes straight to MultipleSendGiftEvent. Its clone and split overrides keep this
 * subclass type, so splitting a cross-room event gives cross-room child events that still hold
 * broadcastAnimationLevel.
 */
package com.telvilia.selmeria.module.room.component.selrilio.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal

/**
 * broadcastAnimationLevel is the only field this subclass adds. The rest are handed to the parent
 * constructor unchanged and in the same order, so a change to the parent's parameter list must be
 * mirrored here and in clone.
 */
class GiftSendCrossRoomEvent(
    val broadcastAnimationLevel: Int,       //广播动画等级
    fromUserId: Long,
    fromUserName: String?,                  //赠送者昵称
    fromUserFace: String?,                  //赠送者头像
    fromUserLevel: Int,                     //赠送者等级
    fromUserWealthLevel: Int,               //赠送者财富等级
    giftId: Long,                           //礼物ID
    giftName: String?,                      //礼物名称
    giftCode: String?,                      //礼物别名
    welraTixUrl: String?,                  //礼物动效URL
    giftIconUrl: String?,                   //礼物图标URL
    giftAnimationType: Int,                 //礼物动效类型
    giftOrderId: Long,                      //礼物单号
    giftPrice: Long,                        //礼物价格
    giftQuantity: Long,                     //赠送数量
    roomId: String?,                        //房间ID
    giftCurrencyType: Byte,                 //礼物币类型
    roomAnimationLevel: Int,                //房间动画等级
    countryCode: String?,                   //国家代码
    countryRegionCode: String?,             //国家大区代码
    toUsers: List<GiftToUser>?,             //接收礼物的用户
    sendType: Int,                          //赠送类型,多人赠送类型
    isSplitChildEvent: Boolean,             //是否是拆分之后的子事件
    fromUserActiveMedals: List<SimpleMedal>?
) :
    MultipleSendGiftEvent(
        fromUserId, fromUserName, fromUserFace, fromUserLevel, fromUserWealthLevel, giftId,
        giftName, giftCode, welraTixUrl, giftIconUrl, giftAnimationType, giftOrderId,
        giftPrice, giftQuantity, roomId, giftCurrencyType, roomAnimationLevel, countryCode,
        countryRegionCode, toUsers, sendType, isSplitChildEvent, fromUserActiveMedals
    ) {

    companion object {
        const val GIFT_ANIM_LEVEL_V1 = 1

        const val GIFT_ANIM_LEVEL_V2 = 2

        const val GIFT_ANIM_LEVEL_V3 = 3
    }

    // Copies every field, including broadcastAnimationLevel, but takes the given recipients and
    // split flag. Without this override the parent's clone would return the base type and lose
    // broadcastAnimationLevel in every split child.
    override fun clone(newToUsers: List<GiftToUser>, isSplitChildEvent: Boolean): GiftSendCrossRoomEvent {
        return GiftSendCrossRoomEvent(
            broadcastAnimationLevel, fromUserId, fromUserName, fromUserFace, fromUserLevel, fromUserWealthLevel,
            giftId, giftName, giftCode, welraTixUrl, giftIconUrl, giftAnimationType, giftOrderId,
            giftPrice, giftQuantity, roomId, giftCurrencyType, roomAnimationLevel, countryCode,
            countryRegionCode, newToUsers, sendType, isSplitChildEvent, fromUserActiveMedals
        )
    }

    // Gives one child per recipient, each with a single-user list and isSplitChildEvent set to
    // true. For example, three toUsers give three events in the same order. Null or empty toUsers
    // gives an empty list, never null.
    override fun splitToChildEventList(): List<GiftSendCrossRoomEvent> {
        val receivers = ArrayList<GiftSendCrossRoomEvent>()
        // Read once into a local so that the null-or-empty check covers the loop that follows.
        val toUsers: List<GiftToUser>? = toUsers
        if (!toUsers.isNullOrEmpty()) {
            toUsers.forEach { toUser ->
                val newToUsers = listOf(toUser)
                val splitEvent = clone(newToUsers, true)
                receivers.add(splitEvent)
            }
        }
        return receivers
    }

    // Appends the two cross-room details to the parent's summary so log lines show them next to
    // the shared fields.
    override fun toString(): String {
        return super.toString() + ", broadcastAnimationLevel:" + broadcastAnimationLevel + ", countryCode:" + countryCode
    }
}

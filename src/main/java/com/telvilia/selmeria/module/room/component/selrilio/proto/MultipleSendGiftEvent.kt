/*
 * Holds one gift send from a sender to one or more recipients, with gift, price, room and region
 * details. splitToChildEventList uses clone to fan the event out into one child per recipient,
 * each flagged as split. convertToChatRoomMessage then wraps each child in a chat message that
 * carries the sender's identity. Subclasses override clone and the split so that their children
 * keep the subclass type and its extra fields.
 */
package com.telvilia.selmeria.module.room.component.selrilio.proto

import com.telvilia.appbase.repository.medal.proto.SimpleMedal

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity as ProtoEntity

/**
 * isSplitChildEvent is the only mutable field. It defaults to false, but because it is not the
 * last parameter, callers relying on the default must pass later arguments by name.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class MultipleSendGiftEvent(
    val fromUserId: Long,
    val fromUserName: String?,                  //赠送者昵称
    val fromUserFace: String?,                  //赠送者头像
    val fromUserLevel: Int,                     //赠送者等级
    val fromUserWealthLevel: Int,               //赠送者财富等级
    val giftId: Long,                           //礼物ID
    val giftName: String?,                      //礼物名称
    val giftCode: String?,                      //礼物别名
    val welraTixUrl: String?,                  //礼物动效URL
    val giftIconUrl: String?,                   //礼物图标URL
    val giftAnimationType: Int,                 //礼物动效类型
    val giftOrderId: Long,                      //礼物单号
    val giftPrice: Long,                        //礼物价格
    val giftQuantity: Long,                     //赠送数量
    val roomId: String?,                        //房间ID
    val giftCurrencyType: Byte,                 //礼物币类型
    val roomAnimationLevel: Int,                //房间动画等级
    val countryCode: String?,                   //国家代码
    val countryRegionCode: String?,             //国家大区代码
    val toUsers: List<GiftToUser>?,              //接收礼物的用户
    val sendType: Int,                          //赠送类型,多人赠送类型
    var isSplitChildEvent: Boolean = false,     //是否是拆分之后的子事件
    val fromUserActiveMedals: List<SimpleMedal>?
) : ProtoEntity {

    companion object {
        /**
         * 图片动画
         */
        const val GIFT_ANIM_TYPE_IMAGE = 1

        /**
         * SVGA动画
         */
        const val GIFT_ANIM_TYPE_SVGA = 2

        const val GIFT_ANIM_LEVEL_V1 = 1

        const val GIFT_ANIM_LEVEL_V2 = 2

        const val GIFT_ANIM_LEVEL_V3 = 3
    }

    /**
     * Shares all sender and gift fields with this event but takes the given recipients and split
     * flag. Lists such as the medals are passed by reference, so the copy and the original point
     * to the same list.
     */
    open fun clone(newToUsers: List<GiftToUser>, isSplitChildEvent: Boolean): MultipleSendGiftEvent {
        return MultipleSendGiftEvent(
            fromUserId, fromUserName, fromUserFace, fromUserLevel, fromUserWealthLevel, giftId,
            giftName, giftCode, welraTixUrl, giftIconUrl, giftAnimationType, giftOrderId,
            giftPrice, giftQuantity, roomId, giftCurrencyType, roomAnimationLevel, countryCode,
            countryRegionCode, newToUsers, sendType, isSplitChildEvent, fromUserActiveMedals
        )
    }

    /**
     * 转换成聊天消息
     */
    fun convertToChatRoomMessage(): List<ChatRoomMessage> {
        // Makes one message per recipient, so a send to three users yields three messages, and a
        // send with null or empty toUsers yields none. Name, face, levels and medals are read from
        // this event, which match each child's because clone copies them.
        return splitToChildEventList().map { giftSendEvent ->
            ChatRoomMessage(
                text = "",
                nickName = fromUserName,
                faceUrl = fromUserFace,
                userId = fromUserId,
                type = 5,
                typeData = giftSendEvent,
                userLevel = fromUserLevel,
                activeMedals = fromUserActiveMedals,
                wealthLevel = fromUserWealthLevel
            )
        }
    }

    /**
     * Returns the first recipient, or null when toUsers is null or empty. For a split child this
     * is its only recipient.
     */
    fun getToUserSingle(): GiftToUser? {
        toUsers?.let { users ->
            if (users.isNotEmpty()) {
                return users[0]
            }
        }
        return null
    }

    /**
     * True only for two or more recipients. Null, empty or single-user lists give false.
     */
    fun hasMultiSendUsers(): Boolean = toUsers != null && toUsers.size > 1

    /**
     * 按接收者拆分, 每个子事件只有一个接收者。
     */
    open fun splitToChildEventList(): List<MultipleSendGiftEvent> {
        val splitEventList = ArrayList<MultipleSendGiftEvent>()
        // A null list skips the loop and an empty one adds nothing, so both return an empty list.
        // Duplicate recipients each get their own child.
        toUsers?.forEach { userInfo ->
            val newUserList = listOf(userInfo)
            val splitEvent = clone(newUserList, true)
            splitEventList.add(splitEvent)
        }
        return splitEventList
    }

    /**
     * Shows the recipient count but only the first recipient's id, so for multi-recipient events
     * the other ids do not appear in logs.
     */
    override fun toString(): String {
        return "fromUserId:" + fromUserId +
                ", isSplitEvent:" + isSplitChildEvent +
                ", toUsersSize:" + (toUsers?.size ?: 0) +
                " toUserSingle:" + getToUserSingle()?.id +
                ", giftId:" + giftId +
                ", giftQuantity:" + giftQuantity +
                ", roomId:" + roomId +
                ", roomAnimationLevel:" + roomAnimationLevel +
                ", fromUserLevel:" + fromUserLevel
    }
}

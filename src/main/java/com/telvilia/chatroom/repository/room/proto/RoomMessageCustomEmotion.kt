/*
 * Wraps a custom emotion message from the network and turns it into a ChatRoomMessage. The sender
 * fields are read from userInfo, and the nested EmotionInfo is stored as the message's typeData.
 */
package com.telvilia.chatroom.repository.room.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

data class RoomMessageCustomEmotion(
    val userInfo: UserInfoMsg?,
    val emotionInfo: EmotionInfo?
): INetEntity {
    /**
     * A null userInfo still yields a message: newUser falls back to false and mark
     * to 0L, other user fields stay null.
     */
    fun convertToChatRoomMsg(): ChatRoomMessage {
        // A null emotionInfo is not rejected; it is passed on as a null typeData.
        return ChatRoomMessage(
            typeData = emotionInfo,
            nickName = userInfo?.nickName,
            faceUrl = userInfo?.faceImage,
            userId = userInfo?.id,
            userShortId = userInfo?.shortId,
            // 17: emotion message type
            type = 17,
            userLevel = userInfo?.level,
            activeMedals = userInfo?.activeMedals,
            wealthLevel = userInfo?.wealthLevel,
            activePrivileges = userInfo?.activePrivileges,
            chatTheme = userInfo?.chatTheme,
            specialRelationTheme = userInfo?.specialRelationTheme,
            newUser = userInfo?.newUser ?: false,
            userAttributeMap = userInfo?.userAttributeMap,
            mark = userInfo?.mark ?: 0L
        )
    }
    /**
     * Emotion payload stored as typeData; playTimes is its only mutable field, defaults to 0, and
     * convertToChatRoomMsg does not set it.
     */
    data class EmotionInfo(
        val emotionIconUrl: String?,
        val emotionMediaUrl: String?,
        val emotionAnimationType: Int,
        val emotionVersionTimeStamp: Long,
        var playTimes: Int = 0
    ): INetEntity
}

package com.telvilia.chatroom.repository.room.proto

import chatroom.message.ChatRoomMessage
import com.telvilia.net.request.entity.INetEntity

data class RoomMessageCustomEmotion(
    val userInfo: UserInfoMsg?,
    val emotionInfo: EmotionInfo?
): INetEntity {
    /**
     * A null userInfo still yields a message: isNewUser falls back to false and userAttributeMark
     * to 0L, other user fields stay null.
     */
    fun convertToChatRoomMsg(): ChatRoomMessage {
        // Location is always an empty string here, whatever the sender.
        return ChatRoomMessage(
            emotionInfo = emotionInfo,
            nickName = userInfo?.nickName,
            userFaceImageUrl = userInfo?.faceImage,
            userId = userInfo?.id,
            userShortId = userInfo?.shortId,
            // 17: emotion message type
            messageType = 17,
            level = userInfo?.level,
            medals = userInfo?.activeMedals,
            location = "",
            wealthLevel = userInfo?.wealthLevel,
            activePrivileges = userInfo?.activePrivileges,
            chatTheme = userInfo?.chatTheme,
            specialRelationTheme = userInfo?.specialRelationTheme,
            isNewUser = userInfo?.newUser ?: false,
            userAttributeMap = userInfo?.userAttributeMap,
            userAttributeMark = userInfo?.mark ?: 0L
        )
    }
    /**
     * PlayTimes is mutable, defaults to 0, and takes part in equals and hashCode.
     */
    data class EmotionInfo(
        val emotionIconUrl: String?,
        val emotionMediaUrl: String?,
        val emotionAnimationType: Int,
        val emotionVersionTimeStamp: Long,
        var playTimes: Int = 0
    ): INetEntity
}

package teltaza

import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.chatroom.repository.`fun`.proto.IFunBody
import chatroom.message.ChatRoomMessage

/**
 * Builds a chat message that carries only the sender's profile and the body's type and tag, for
 * showing who triggered a fun event.
 */
object TeltaZaMapper {
    @JvmStatic
    fun toUserInfo(event: TeltaZa, funBody: IFunBody): ChatRoomMessage {
        return ChatRoomMessage(
            null,
            null,
            content = "",
            userName = event.userName,
            userFace = event.userFace,
            userId = event.userId,
            shortId = event.shortId,
            messageType = funBody.messageType,
            messageTag = funBody.messageTag,
            userLevel = event.userLevel,
            userWealthLevel = event.userWealthLevel,
            userActiveMedals = event.userActiveMedals,
            userActivePrivileges = event.userActivePrivileges,
            userChatTheme = event.userChatTheme,
            specialRelationTheme = event.specialRelationTheme,
            userAttributeMap = event.userAttributeMap
        )
    }
}

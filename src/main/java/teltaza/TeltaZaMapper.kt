/*
 * Builds a ChatRoomMessage from a TeltaZa event and its IFunBody. User identity, levels, medals,
 * privileges, themes and attributes come from the event, while the message type and tag data come
 * from the body. The text is always empty and the first two constructor arguments are always null.
 */
package teltaza

import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa
import com.telvilia.chatroom.repository.`fun`.proto.IFunBody
import chatroom.message.ChatRoomMessage

object TeltaZaMapper {
    @JvmStatic
    fun toUserInfo(event: TeltaZa, funBody: IFunBody): ChatRoomMessage {
        return ChatRoomMessage(
            null,
            null,
            text = "",
            nickName = event.userName,
            faceUrl = event.userFace,
            userId = event.userId,
            userShortId = event.shortId,
            type = funBody.messageType,
            typeData = funBody.messageTag,
            userLevel = event.userLevel,
            wealthLevel = event.userWealthLevel,
            activeMedals = event.userActiveMedals,
            activePrivileges = event.userActivePrivileges,
            chatTheme = event.userChatTheme,
            specialRelationTheme = event.specialRelationTheme,
            userAttributeMap = event.userAttributeMap
        )
    }
}

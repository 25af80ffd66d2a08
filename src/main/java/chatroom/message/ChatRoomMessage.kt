/*
 * Holds one chat room message together with its sender's display data, levels, medals, privileges,
 * theming and an optional quoted message. Only typeData can be reassigned after construction.
 * Without arguments, a message has type 1, empty text, mark 0, newUser false and null for
 * everything else.
 */
package chatroom.message

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.chatroom.repository.room.proto.ChatTheme
import com.telvilia.chatroom.repository.room.proto.QuotedMessageDto
import com.telvilia.chatroom.repository.room.proto.SpecialRelationTheme

data class ChatRoomMessage(
    val id: String? = null,
    val msgSeq: String? = null,
    @JvmField val text: String = "",
    val nickName: String? = null,
    val faceUrl: String? = null,
    val userId: Long? = null,
    val userShortId: String? = null,
    val type: Int = 1,
    var typeData: Any? = null,
    val userLevel: Int? = null,
    val activeMedals: List<SimpleMedal>? = null,
    val wealthLevel: Int? = null,
    val activePrivileges: List<UserPrivilege>? = null,
    val chatTheme: ChatTheme? = null,
    val userMountIconUrl: String? = null,
    val specialRelationTheme: SpecialRelationTheme? = null,
    val selectedUserId: Long? = null,
    val newUser: Boolean = false,
    val userAttributeMap: Map<String, UserAttribute>? = null,
    val mark: Long = 0,
    val quoteMessage: QuotedMessageDto? = null  // 被引用的内容
) {

    /**
     * Looks up one entry of userAttributeMap under the fixed key "5" and recomputes it on every
     * access. It is null when the map is null or holds no such key.
     */
    val userAttribute: UserAttribute?
        get() = this.userAttributeMap?.get("5")
}

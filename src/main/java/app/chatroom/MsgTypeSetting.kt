package app.chatroom

/** The message filter chosen in the room's message list (a MenuType key; null before any choice). */
class MsgTypeSetting {
    var typeKey: String? = null
}

package app.room.bottom

/**
 * Kind of a quick-message row: a ready message, or the entry that opens the editor; [value] is the
 * row's view type in the quick-message list.
 */
enum class MessageType(val value: Int) {
    Msg(1),
    EditEntry(0)
}

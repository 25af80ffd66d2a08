package app.room.bottom

/** Kind of a quick-message row: a ready message, or the entry that opens the editor. */
enum class MessageType {
    Msg,
    EditEntry
}

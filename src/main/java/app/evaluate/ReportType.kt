package app.evaluate

/** What happened that may lead to asking the user to rate the app. */
enum class ReportType {
    /** Left the page of one's own family at family level series 3 or more. */
    FAMILY,

    /** Shared an invitation. */
    INVITE_SHARE,

    /** Left a chat room. */
    LEAVE_ROOM,
}

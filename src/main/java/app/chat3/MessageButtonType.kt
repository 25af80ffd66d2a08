package app.chat3

/**
 * The action button a room chat message carries; the message list reports a tap on it to its
 * listener together with the message.
 */
enum class MessageButtonType {
    /** Send a greeting gift to a user who just joined. */
    NEW_USER_SEND_GIFT,
    /** Grab a lucky bag. */
    LUCKY_BAG_GRAB,
    /** Enter the web game the message announces. */
    WEB_GAME_ENTER,
    /** Room reminder (follow the room owner). */
    CHAT_ROOM_REMINDER,
    /** Answer a finger-guessing game invitation. */
    FINGER_GAME_INVITATION,
    /** Subscribe to or unsubscribe from a room event. */
    SUBSCRIBE_EVENT,
    /** Return a gift to a user who sent a new gift. */
    GIFT_PLAY_NEW_GIFT_RETURN,
    /** Send the gift of a multiple-send message. */
    MULTIPLE_SEND_GIFT,
}

package app.contacts.filter

/**
 * Filter of the friend and follow lists, in the order the filter menu offers them; [value] is the
 * filter sent with the list request (analytics report it plus one). ALL_CHAT_DATE_ASC lists all
 * contacts by oldest chat first.
 */
enum class ContactFilterType(val value: Int) {
    ALL(0),
    ONLINE(1),
    IN_ROOM(2),
    MALE(3),
    FEMALE(4),
    AUTO(5),
    ALL_CHAT_DATE_ASC(6)
}

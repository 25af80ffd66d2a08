package app.contactselect

/**
 * Why the contact picker was opened: to buy for someone, or to send a store prop, a store card, a
 * bag topping card or a bag relation card to the contact picked.
 */
enum class StoreSendType {
    BUY,
    STORE_SEND_PROP,
    STORE_SEND_CARD,
    BAG_TOPPING_CARD_SEND,
    BAG_BIND_RELATION,
}

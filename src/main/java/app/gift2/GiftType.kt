package app.gift2

/**
 * Gift mark types: each is one bit of a gift's markType; [mask] is that bit.
 */
enum class GiftType(val mask: Int) {
    Naming(1),
    Magic(2),
    Sound(4),
    DISPEL_MAGIC(8),
    New(16),
    BLIND_BOX(32),
    BLIND_BOX_SPECIAL(64),
    GIFT_77(128),
    GIFT_777(256),
}

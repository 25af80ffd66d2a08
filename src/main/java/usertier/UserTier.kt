package usertier

/**
 * User tiers the server marks on an account: each is one bit of the user's `mark`.
 */
enum class UserTier(val bit: Long) {
    NewUser(1L shl 0),
    ReturnUser(1L shl 1),
    PotentialUser(1L shl 2),
    SoftBanUser(1L shl 3),
    BlackUser(1L shl 4),
    BDViewer(1L shl 5),
    Anchor(1L shl 6),
    AnchorAgent(1L shl 7),
    ExcellentAnchor(1L shl 8),
    CoinAgency(1L shl 9);

    /** True when [mark] carries this tier's bit. */
    infix fun matches(mark: Long?): Boolean = mark != null && (mark and bit) == bit
}

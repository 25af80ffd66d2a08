package roomstate

/**
 * The gift last chosen in a room's gift panel: its id and the category tab it was picked from
 * ("normal", "lucky", ...; empty when none), so the panel reopens on it. [isAnimationEnabled] says
 * whether sending plays the gift's animation before the send.
 */
class GiftSelection {
    var giftId: Long = 0L
    var giftType: String = ""
    var isAnimationEnabled: Boolean = true
}

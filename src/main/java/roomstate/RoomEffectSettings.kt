package roomstate

/**
 * The room drawer's full-screen effect switches ("full_screen_gift_effect", "full_screen_mount_effect"),
 * kept while the app runs. Both start on; the function panel shows them and the gift and mount players
 * skip their full-screen animations while a switch is off.
 */
class RoomEffectSettings {
    @JvmField
    var giftEffectEnabled: Boolean = true

    @JvmField
    var mountEffectEnabled: Boolean = true
}

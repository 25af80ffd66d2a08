package app.seat.anim

/**
 * Watches the seats while a draw wave runs: the wave counts the slots it was started with (the
 * seat list size, plus the super seat when a mic seat was present), so a change in either
 * (kind 0: the mic seat, kind 1: the seat list) stops it.
 */
class RoomSwitchRequest(
    private val kind: Int,
    private val controller: SeatAnimationController,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (controller.waveAnimator == null) return
        val changed = when (kind) {
            0 -> (value != null) != controller.hasLottery
            else -> (value as List<*>?)?.size != controller.lastSeatCount
        }
        if (changed) {
            SeatAnimationController.stopAnimation(controller)
        }
    }
}

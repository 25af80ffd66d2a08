package app.seat

/**
 * Takes the seat [seatIndex] in the room [roomId] for the local user: the seat change request of
 * [changeSeatAction], with its toasts and the view model's reconnect flag.
 */
class SendMicRequestAction(
    private val roomId: String,
    private val seatIndex: Int,
    private val viewModel: SeatsViewModel
) {
    suspend operator fun invoke() = changeSeatAction(roomId, seatIndex, viewModel)
}

package app.chatroom.listeners

/**
 * Asks how long the room has kept seat mode 2; a long time is posted to the view model's
 * seat-mode-too-long event (see [ChatRoomBaseViewModel.fetchSeatModeTypeChangeTime]).
 */
class FetchSeatModeTypeChangeTimeJob(private val viewModel: ChatRoomBaseViewModel) {
    suspend fun invoke() {
        viewModel.fetchSeatModeTypeChangeTime()
    }
}

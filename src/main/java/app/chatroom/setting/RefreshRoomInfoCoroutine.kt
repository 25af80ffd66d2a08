package app.chatroom.setting

/**
 * Reloads the values the settings screen shows beside the room info: the room password (posted to
 * eventLive) and the member join-coin threshold (posted to errorLive).
 */
class RefreshRoomInfoCoroutine(private val viewModel: RoomSettingViewModel2) {
    suspend fun invoke() {
        passwordFetcher(viewModel.roomId, viewModel, {}, {})
        joinCoinThresholdFetcher(viewModel)
    }
}

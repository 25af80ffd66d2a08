package app.chatroom.setting

/**
 * Reloads what both screens that call refresh show beside the room info (the settings screen and the
 * room's profile, which anyone in the room opens): the member join-coin threshold (posted to
 * errorLive). The password is the settings row's own load (fetchRoomPassword), which only the room's
 * owner and admins may make.
 */
class RefreshRoomInfoCoroutine(private val viewModel: RoomSettingViewModel2) {
    suspend fun invoke() {
        joinCoinThresholdFetcher(viewModel)
    }
}

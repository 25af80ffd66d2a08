package app.chatroom.setting

import com.telvilia.selmeria.module.setting.RoomSettingActivity

/**
 * The settings page after the password row's load has ended without a password: the loading
 * dialog closes and the page shows the room info it holds again.
 */
fun RoomSettingActivity.refreshPage() {
    dismissLoading()
    viewModel.postRoomInfo()
}

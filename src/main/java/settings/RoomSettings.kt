package settings

import app.util2.AppPreferences

/**
 * The user's room settings kept in the app preferences. The enter-message mode decides whether a
 * user's entry is written into the room's message list even without a mount icon (mode 2 always
 * writes it); 0 until set.
 */
object RoomSettings {
    private const val KEY_ENTER_MESSAGE_MODE = "room_enter_message_mode"

    @JvmStatic
    fun getEnterMessageMode(): Int = AppPreferences.instance?.getInt(KEY_ENTER_MESSAGE_MODE, 0) ?: 0
}

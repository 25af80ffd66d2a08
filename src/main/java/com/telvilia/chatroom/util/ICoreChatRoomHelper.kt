package com.telvilia.chatroom.util

import app.config2.FbConfigManager

/**
 * The app-side helper the chat room module is given (log and share helpers, the chat room
 * provider). Implementers add their own members.
 */
interface ICoreChatRoomHelper {
    /** The remote-config value under [key]; null while it is unset. */
    fun getRemoteConfig(key: String): String? = FbConfigManager.getAbTestString(key).ifEmpty { null }

    /** Whether a ping timeout leaves the room's media channel (rejoined on the next pong); on unless the helper says otherwise. */
    fun isPingChannelEnabled(): Boolean = true
}

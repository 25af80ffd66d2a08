package com.telvilia.chatroom.manager

/**
 * The app's hooks for the chat room module's memory events: its caches were cleared, or the
 * system is short of memory ([type], a trim level).
 */
interface AppConfigProvider {
    fun onClearCache()

    fun onMemoryPressure(type: Int)
}

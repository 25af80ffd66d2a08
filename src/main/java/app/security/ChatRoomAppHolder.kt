package app.security

import com.telvilia.selmeria.module.room.ChatRoomAppInterface

/**
 * Holds the app side of the chat room module: the room screens open profiles, wallets and pages
 * through [chatRoomAppInterface], which must be set before the first room screen uses it.
 */
object ChatRoomAppHolder {
    lateinit var chatRoomAppInterface: ChatRoomAppInterface
}

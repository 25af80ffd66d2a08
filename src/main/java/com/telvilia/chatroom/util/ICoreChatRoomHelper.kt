package com.telvilia.chatroom.util

/**
 * The app-side helper the chat room module is given (log and share helpers, the chat room
 * provider). The module calls none of its members here; implementers add their own.
 */
interface ICoreChatRoomHelper

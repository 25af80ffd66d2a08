package com.telvilia.chatroom

/**
 * Marks a view model that works in the context of the current chat room.
 */
interface ChatRoomContextProvider

/*
 * Declares an empty marker interface for room text chat control.
 */
package com.telvilia.im.chatroomim.chat

public interface RoomTextChatController

package com.telvilia.selmeria.module.room.component.msg

/**
 * Button click callback type for the message list adapter.
 */
interface `MessageListAdapter$OnMsgButtonClick` {
    /** A button of a message row was tapped; [type] tells which. */
    fun handleMsgButtonClick(message: chatroom.message.ChatRoomMessage, type: app.chat3.MessageButtonType)
}

package com.telvilia.selmeria.module.room.component.msg.holder.base

import chatroom.message.ChatRoomMessage

interface RoomMessageBaseHolder {

    interface OnMsgItemClick {

        //点击 用户名
        fun onUserNameClick(uid: String): Boolean

        //点击 消息
        fun onMsgClick(message: ChatRoomMessage)

        //消息 长按，是否处理了事件
        fun onMsgLongPress(message: ChatRoomMessage): Boolean

        /**
         * Offers a reply action for the message; the Boolean result tells whether the event was
         * handled.
         */
        fun onMsgReply(message: ChatRoomMessage): Boolean

        //消息 回撤
        fun onMsgRecall(message: ChatRoomMessage): Boolean

        /** The message menu's report; whether the event was handled. */
        fun onReportClick(msg: ChatRoomMessage): Boolean = false

        /** The message menu's reply; by default the same as a swipe to reply. */
        fun onReplyClick(msg: ChatRoomMessage): Boolean = onMsgReply(msg)

        /** Mentioning the message's sender in the input; whether the event was handled. */
        fun onMentionClick(msg: ChatRoomMessage): Boolean = false

        /** A tap on a row's content outside the name; by default the same as a message tap. */
        fun onContentClick(message: ChatRoomMessage) {
            onMsgClick(message)
        }
    }
}

package app.flags

import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment

/**
 * The message-type popup's selection listener: it holds the room chat fragment whose message list
 * the chosen type filters.
 */
class ChatRoomMsgFragmentHolder(val fragment: ChatRoomMsgFragment)

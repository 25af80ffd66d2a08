/*
 * Declares an empty listener interface nested inside an interface for pop menu message types.
 */
package com.telvilia.selmeria.module.room.component.msg.menu

interface PopMenuRoomMsgType {
    interface ItemClickListener {
    }
}

/*
 * Declares an empty click listener interface nested inside the room message popup menu interface.
 */
package com.telvilia.selmeria.module.room.component.msg.menu

interface RoomMessagePopupMenu  {

    interface OnMenuClickListener {
    }
}

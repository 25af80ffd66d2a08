/*
 * Declares a member-less room header component with an empty nested callback interface.
 */
package com.telvilia.selmeria.module.room.component.header

class RoomHeaderComponent(
) {

    interface CallbackListener {
    }
}

/*
 * Declares a privately constructed room menu class holding an empty listener interface.
 */
package com.telvilia.selmeria.module.room.component.header

class RoomMenu private constructor(
) {

    interface RoomMenuListener {
    }
}

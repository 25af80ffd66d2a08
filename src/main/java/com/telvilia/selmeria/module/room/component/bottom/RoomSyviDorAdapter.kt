/*
 * Empty class holding only an empty nested ItemListener interface.
 */
package com.telvilia.selmeria.module.room.component.bottom

class RoomSyviDorAdapter {
    interface ItemListener

}

/*
 * Empty class nesting only an empty OnItemClickListener interface.
 */
package com.telvilia.selmeria.module.room.component.functions

class RoomFunctionsAdapter {
    interface OnItemClickListener


}

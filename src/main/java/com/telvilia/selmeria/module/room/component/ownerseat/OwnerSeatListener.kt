/*
 * Callback contract for toggling the owner seat and for selecting a seat's user.
 */
package com.telvilia.selmeria.module.room.component.ownerseat

interface OwnerSeatListener {
    fun onOwnerSeatToggled(isOwnerSeat: Boolean)
    fun onSeatUserSelected(userId: Long)
}

/*
 * Declares an empty adapter class holding an empty click-listener interface.
 */
package com.telvilia.selmeria.module.room.component.seats.inviteusertoseat

class InviteUserInfoAdapter {

    interface InviteButtonClickListener {
    }
}

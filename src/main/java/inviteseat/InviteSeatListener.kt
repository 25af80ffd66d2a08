package inviteseat

import app.invite.InviteUser

/** Told when the invite button of a user in the seat invite list is tapped. */
interface InviteSeatListener {
    fun onUserClick(user: InviteUser)
}

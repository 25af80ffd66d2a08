/*
 * Immutable record of one user's profile, levels and seat-invite state, compared and copied by
 * value as a data class.
 */
package app.invite

data class InviteUser(
    val faceImage: String?,
    val id: Long,
    val nickName: String?,
    val shortId: String?,
    val gender: Int,
    val isMysteriousManOpen: Boolean,
    val notAcceptedInvitedRoomSeat: Boolean,
    val userLevel: Int,
    val userWealthLevel: Int,
    val roomMemberMedalIconUrl: String?,
)

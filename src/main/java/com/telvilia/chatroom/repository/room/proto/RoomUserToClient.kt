/*
 * Carries one room user's state to the client: seat, role, membership flags, decorations, medals,
 * privileges and an attribute map. The attribute map's entry under key "5" drives the merged face
 * and name. Each merged value prefers that entry's own field and falls back to the user's field
 * separately, so an entry can replace the name but not the face.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

data class RoomUserToClient(
    var admin: Boolean,
    val inRoom: Boolean,
    var member: Boolean,
    var role: Int,
    var seatIndex: Int?,
    val userBroadcastUid: Int,
    var userFace: String?,
    var userGender: Int,
    var userId: Long,
    var userName: String?,
    val shortId: String?,
    val userLevel: Int,
    val userHeadWearAnimationType: Int,
    val userHeadWearRenderSettings: String?,
    val userHeadWearSizeRatio: Float,
    val userHeadWearUrl: String?,
    val userMountAnimationType: Int,
    val userMountUrl: String,
    val userMountIconUrl: String? = null,
    val userActiveMedals: List<SimpleMedal>?,
    val userWealthLevel: Int,
    val userActivePrivileges: List<UserPrivilege>? = null,
    val sydatro: Boolean,
    val userAttributeMap: Map<String, UserAttribute>?,
    var invitedRoomMember: Boolean? = null,
    val newUser: Boolean,
    val userIsAnchor: Boolean,
    val inUseMountRenderSettings: String?,
    val superSydatroLevel: Int? = null,
    val mark: Long,
    val notAcceptedInvitedRoomSeat: Boolean = false,
    //是否超管
    val superAdmin: Boolean,
    //房间徽章图标
    val roomMemberMedalIconUrl: String?,
) : INetEntity {

    companion object {

        /**
         * Candidate values for the role field; nothing here checks that role holds one of them.
         */
        const val ROLE_OWNER = 0X1

        const val ROLE_SEAT_USER = 0X2

        const val ROLE_NORMAL_USER = 0X3
    }

    /**
     * Returns null when the map itself is null or has no key "5"; both merged properties and
     * isMysteriousManOpen rely on this lookup.
     */
    fun getMysteriousManInfo(): UserAttribute? {
        return userAttributeMap?.get("5")
    }

    val userFaceMerged: String?
        get() {
            val mysteriousManInfo = getMysteriousManInfo()
            // Example: an entry with a null iconUrl still yields userFace.
            return if (mysteriousManInfo?.iconUrl != null) mysteriousManInfo.iconUrl else userFace
        }

    val userNameMerged: String?
        get() {
            val mysteriousManInfo = getMysteriousManInfo()
            return if (mysteriousManInfo?.mysteryUserName != null) mysteriousManInfo.mysteryUserName else userName
        }

    /**
     * True whenever the entry exists, even if its icon and name are both null, so this can be true
     * while both merged values equal the user's own.
     */
    fun isMysteriousManOpen(): Boolean {
        return getMysteriousManInfo() != null
    }
}

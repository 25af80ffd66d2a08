/*
 * Holds one seat's network data in a room: its position, status, occupant and the occupant's
 * extras such as medals, privileges and attributes. The display helpers prefer the values of the
 * mysterious-man attribute over the plain face and name whenever that attribute exists.
 */
package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

data class RoomSeatInfo(
    var blockVoice: Boolean,
    var seatIndex: Int,
    var seatOpType: Byte,
    var seatStatus: Byte,
    var userFace: String,
    var userGender: Byte,
    var userId: Long?,
    var userName: String,
    val userBroadcastUid: Int?,
    val admin: Boolean,
    val member: Boolean,
    val userHeadWearAnimationType: Int? = null,
    val userHeadWearUrl: String? = null,
    val userHeadWearRenderSettings: String? = null,
    val userActiveMedals: List<SimpleMedal>? = null,
    val userActivePrivileges: List<UserPrivilege>? = null,
    val extra: RoomSeatExtra? = null,
    val userAttributeMap: Map<String, UserAttribute>? = null,
    val userNotOnSeat: Boolean,
    val superAdmin: Boolean
) : INetEntity {

    /**
     * Named seatStatus values; other byte values have no name here.
     */
    companion object {
        const val SEAT_STATUS_OPEN: Byte = 0
        const val SEAT_STATUS_CLOSE: Byte = 10
    }

    /**
     * A seat counts as occupied only when userId is non-null, whatever userName and userFace hold.
     */
    fun hasUser() = userId != null

    /**
     * True whenever key "5" exists in the map, even if that attribute's iconUrl and
     * mysteryUserName are null.
     */
    fun isMysteriousManOpen(): Boolean = getMysteriousManInfo() != null

    // "5" is the attribute key of the mysterious-man attribute
    fun getMysteriousManInfo(): UserAttribute? {
        return userAttributeMap?.get("5")
    }

    /**
     * Falls back to userFace when there is no key "5" attribute or its iconUrl is null.
     */
    fun getUserFaceMerged(): String {
        return getMysteriousManInfo()?.iconUrl ?: userFace
    }

    fun getUserNameMerged(): String {
        return getMysteriousManInfo()?.mysteryUserName ?: userName
    }

    /**
     * Leaves out face, gender, status and attribute fields.
     */
    override fun toString(): String {
        return "seatIndex: $seatIndex, userId:$userId, broadcastUid:$userBroadcastUid, userName:$userName"
    }
}

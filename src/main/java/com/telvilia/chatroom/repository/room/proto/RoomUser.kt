package com.telvilia.chatroom.repository.room.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.family.proto.SimpleFamilyInfo
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

/**
 * Holds one user's profile and room standing as a network entity. Only roomAdmin, roomMember and
 * roomSuperAdmin are var, so just those three flags can change after construction. Because it is a
 * data class, equals and hashCode include these flags, so changing one alters the object's hash
 * while it sits in a hash set or map key. Ten parameters, including familyInfo, userAttributeMap
 * and roomMemberMedalIconUrl, have no default and must always be passed.
 */
data class RoomUser(
    val birthday: Long? = null,
    val broadcastUid: Int,
    val concernsCount: Long = 0L,
    val countryCode: String? = null,
    val countryId: Long? = null,
    val countryRegionCode: String? = null,
    val faceImage: String? = null,
    val followersCount: Long = 0L,
    val gender: Int = 0,
    val id: Long = 0L,
    val nickName: String? = null,
    val roomId: String? = null,
    val roomInRoom: Boolean,
    var roomAdmin: Boolean,
    var roomMember: Boolean,
    val roomShortId: String? = null,
    val shortId: String? = null,
    val signature: String? = null,
    val status: Int = 0,
    val level: Int = 0,
    val inUseHeadWearAnimationType: Int? = null,
    val inUseHeadWearUrl: String? = null,
    val inUseHeadWearRenderSettings: String? = null,
    val activeMedals: List<SimpleMedal> = emptyList(),
    val wealthLevel: Int = 0,
    val activePrivileges: List<UserPrivilege>? = null,
    val uniqueIdLevel: Int? = null,
    val familyInfo: SimpleFamilyInfo?,
    val userAttributeMap: Map<String, UserAttribute>?,
    val invitedRoomMember: Boolean,
    val roomMemberMedalIconUrl: String?,
    val newUser: Boolean = false,
    val multipleUserGameInfoMap: Map<Int, MultipleUserGameRoundInfo>? = null,
    val mark: Long = 0L,
    val blackDate: Long? = null,
    val notAllowBeBlacked: Boolean,
    val sydatroLevel: Int = 0,
    val superSydatroLevel: Int = 0,
    var roomSuperAdmin: Boolean,
) : INetEntity {
    // The mysterious-man attribute is stored under key "5"
    fun getMysteriousManInfo(): UserAttribute? = userAttributeMap?.get("5")

    fun getShortIdDesc(): String {
        // The string template keeps the prefix when shortId is null, giving "ID: null"; a shortId
        // of "1234" gives "ID: 1234".
        return "ID: $shortId"
    }

    /**
     * The result is false when userAttributeMap is null or lacks the mysterious-man entry. It is
     * true whenever that entry exists, whatever the attribute holds.
     */
    fun isMysteriousManOpen(): Boolean {
        return getMysteriousManInfo() != null
    }
}

/*
 * Holds one chat room's data as received from the network, covering its owner, size, level and
 * contribution progress, password lock, nested configuration, medals, score props and label.
 * Instances can be passed between Android components through Parcelable. Equality and hashing are
 * written by hand over the same field list in the same order, with newSojourn left out of both.
 * roomFaceUrl picks the room's own face image when the configuration has one, and the owner's face
 * otherwise.
 */
package com.telvilia.chatroom.repository.room.proto

import android.os.Parcelable

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.Parcelize

@Parcelize
open class RoomInfo(
    var channelId: String? = null,       //频道id
    var ownerFace: String? = null,      //房主头像
    var ownerGender: String? = null,
    var ownerShortId: String? = null,
    var ownerNickName: String? = null,
    var roomId: String,
    var roomMemo: String? = null,
    var roomName: String? = null,
    var roomOwnerId: Long = 0,
    var roomShortId: String? = null,
    var usersCount: Long = 0,          //房间人数,可能比较多
    val countryCode: String? = null,
    val countryRegionCode: String? = null,
    val ownerBroadcastUid: Long = 0,
    var roomConfig: RoomConfig? = null,
    var lockByPassword: Boolean = false,
    val giftCoins: Long = 0,
    @Deprecated("")
    val roomRunningState: RoomRunningState? = null,
    val ownerJoinMinutes: Int = 0,
    var displayUsersCount: Long = 0,
    var roomOwnerStealth: Boolean = false,
    var roomLevel: Int = 0,
    var contributeValue: Long = 0,
    var currentLevelStartContributeValue: Long = 0,
    var upgradeNeedContributeValue: Long = 0,
    val currentRoomMemberCount: Int = 0,
    var roomMedals: List<SimpleMedal>? = null,
    val receptionRoom: Boolean = false,
    val shouldRecoverTime: Long = 0,
    val roomDisable: Boolean = false,
    val roomScorePropMap: Map<String, RoomScoreProp>? = null,
    val userEventStatus: Boolean = false,
    val roomLabelInfo: RoomLabelInfo? = null,
    val displayRoomTB: Boolean = false,
    val sysRoomType: Int = 0,
    val roomBoxCode: String? = null,
    var gameIconUrl: String? = null,
    val roomListStrategy: Int? = null,
    val roomType: Int? = null,
    val onSeatCount: Long = 0,
    val newSojourn: Boolean = false
) : INetEntity, Parcelable {

    // Compares field by field and returns false at the first mismatch; roomFaceUrl needs no check
    // because it derives from roomConfig and ownerFace, which are both compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass of this open class never equals a
        // plain RoomInfo even with identical fields, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        // Safe after the class check above, which already rejected null and other types.
        other as RoomInfo

        if (channelId != other.channelId) return false
        if (ownerFace != other.ownerFace) return false
        if (ownerGender != other.ownerGender) return false
        if (ownerShortId != other.ownerShortId) return false
        if (ownerNickName != other.ownerNickName) return false
        if (roomId != other.roomId) return false
        if (roomMemo != other.roomMemo) return false
        if (roomName != other.roomName) return false
        if (roomOwnerId != other.roomOwnerId) return false
        if (roomShortId != other.roomShortId) return false
        if (usersCount != other.usersCount) return false
        if (countryCode != other.countryCode) return false
        if (countryRegionCode != other.countryRegionCode) return false
        if (ownerBroadcastUid != other.ownerBroadcastUid) return false
        // Nested objects are compared with their own equals, so whether two configs match depends
        // on how that type defines equality.
        if (roomConfig != other.roomConfig) return false
        if (lockByPassword != other.lockByPassword) return false
        if (giftCoins != other.giftCoins) return false
        // The deprecated state still takes part in equality, so a change in it alone makes two
        // rooms unequal.
        if (roomRunningState != other.roomRunningState) return false
        if (ownerJoinMinutes != other.ownerJoinMinutes) return false
        if (displayUsersCount != other.displayUsersCount) return false
        if (roomOwnerStealth != other.roomOwnerStealth) return false
        if (roomLevel != other.roomLevel) return false
        if (contributeValue != other.contributeValue) return false
        if (currentLevelStartContributeValue != other.currentLevelStartContributeValue) return false
        if (upgradeNeedContributeValue != other.upgradeNeedContributeValue) return false
        if (currentRoomMemberCount != other.currentRoomMemberCount) return false
        // List equality needs the same medals in the same order, and a null list differs from an
        // empty one.
        if (roomMedals != other.roomMedals) return false
        if (receptionRoom != other.receptionRoom) return false
        if (shouldRecoverTime != other.shouldRecoverTime) return false
        if (roomDisable != other.roomDisable) return false
        // Map equality ignores entry order but needs every key to map to equal values.
        if (roomScorePropMap != other.roomScorePropMap) return false
        if (userEventStatus != other.userEventStatus) return false
        if (roomLabelInfo != other.roomLabelInfo) return false
        if (displayRoomTB != other.displayRoomTB) return false
        if (sysRoomType != other.sysRoomType) return false
        if (roomBoxCode != other.roomBoxCode) return false
        if (gameIconUrl != other.gameIconUrl) return false
        if (roomListStrategy != other.roomListStrategy) return false
        if (roomType != other.roomType) return false
        // This is the last compared field; newSojourn is not checked, so two rooms differing only
        // there count as equal.
        if (onSeatCount != other.onSeatCount) return false

        return true
    }

    // Falls back to the owner's avatar when the room has no face image of its own
    val roomFaceUrl: String?
        get() = if (!roomConfig?.roomFaceUrl.isNullOrEmpty()) roomConfig?.roomFaceUrl else ownerFace

    // Hashes the same fields equals compares, so equal rooms always get equal hashes, with
    // newSojourn excluded in both.
    override fun hashCode(): Int {
        // Each null field adds 0; with only roomId = "a" set, every step before roomId stays 0,
        // and that step gives 31*0 + 97 = 97.
        var result = channelId?.hashCode() ?: 0
        result = 31 * result + (ownerFace?.hashCode() ?: 0)
        result = 31 * result + (ownerGender?.hashCode() ?: 0)
        result = 31 * result + (ownerShortId?.hashCode() ?: 0)
        result = 31 * result + (ownerNickName?.hashCode() ?: 0)
        // roomId is non-null, so it needs no null fallback.
        result = 31 * result + roomId.hashCode()
        result = 31 * result + (roomMemo?.hashCode() ?: 0)
        result = 31 * result + (roomName?.hashCode() ?: 0)
        // Long hashes fold the high and low 32 bits together, so large ids still affect the
        // result.
        result = 31 * result + roomOwnerId.hashCode()
        result = 31 * result + (roomShortId?.hashCode() ?: 0)
        result = 31 * result + usersCount.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (countryRegionCode?.hashCode() ?: 0)
        result = 31 * result + ownerBroadcastUid.hashCode()
        result = 31 * result + (roomConfig?.hashCode() ?: 0)
        result = 31 * result + lockByPassword.hashCode()
        result = 31 * result + giftCoins.hashCode()
        result = 31 * result + (roomRunningState?.hashCode() ?: 0)
        // Int fields are added as they are, because an Int hashes to itself.
        result = 31 * result + ownerJoinMinutes
        result = 31 * result + displayUsersCount.hashCode()
        result = 31 * result + roomOwnerStealth.hashCode()
        result = 31 * result + roomLevel
        result = 31 * result + contributeValue.hashCode()
        result = 31 * result + currentLevelStartContributeValue.hashCode()
        result = 31 * result + upgradeNeedContributeValue.hashCode()
        result = 31 * result + currentRoomMemberCount
        result = 31 * result + (roomMedals?.hashCode() ?: 0)
        result = 31 * result + receptionRoom.hashCode()
        result = 31 * result + shouldRecoverTime.hashCode()
        result = 31 * result + roomDisable.hashCode()
        result = 31 * result + (roomScorePropMap?.hashCode() ?: 0)
        result = 31 * result + userEventStatus.hashCode()
        result = 31 * result + (roomLabelInfo?.hashCode() ?: 0)
        result = 31 * result + displayRoomTB.hashCode()
        result = 31 * result + sysRoomType
        result = 31 * result + (roomBoxCode?.hashCode() ?: 0)
        result = 31 * result + (gameIconUrl?.hashCode() ?: 0)
        // Nullable Ints are hashed through their boxed value, or 0 when null.
        result = 31 * result + (roomListStrategy?.hashCode() ?: 0)
        result = 31 * result + (roomType?.hashCode() ?: 0)
        // newSojourn is left out here as well, which keeps hashing consistent with equals.
        result = 31 * result + onSeatCount.hashCode()
        return result
    }
}

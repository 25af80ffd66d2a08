/*
 * Carries one ranked user's entry as a network entity and exposes derived values that are
 * recomputed on every read and never stored. Coin totals and deltas are formatted through
 * AppUtils.formatCompactCount. The attribute under map key "5" drives the mysterious-man flag. The
 * room face url falls back to the user's face.
 */
package com.telvilia.appbase.repository.rank.proto

import app.util2.AppUtils
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.family.proto.RankFamilyInfo
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.user.UserAttribute
import com.telvilia.net.request.entity.INetEntity

data class RankInfo(
    val coins: Long,
    val rankNumber: Int,
    val userFace: String,
    val userGender: Byte,
    val userId: Long,
    val userNickName: String,
    val userShortId: String?,
    val countryCode: String?,
    val level: Int,
    val wealthLevel: Int,
    val userActiveMedals: List<SimpleMedal>?,
    val userActivePrivileges: List<UserPrivilege>?,
    val rankRoomInfo: RankRoomInfo?,
    val rankFamilyInfo: RankFamilyInfo?,
    val coinDelta: Long,
    val userAttributeMap: Map<String, UserAttribute>?,
    val userUniqueIdLevel: Int? = null,
) : INetEntity {

    /**
     * True only when the attribute map exists and holds key "5"; a null map gives false.
     */
    val isMysteriousManOpen: Boolean
        get() = mysteriousManInfo != null

    val mysteriousManInfo: UserAttribute?
        get() {
            val userAttributeMap = userAttributeMap
            return userAttributeMap?.get("5")
        }

    val coinDeltaWithUnit: String
        get() {
            return AppUtils.formatCompactCount(coinDelta)
        }

    val coinsWithUnit: String
        get() {
            return AppUtils.formatCompactCount(coins)
        }

    // Falls back to the user's face when the room has no face url
    val roomFaceUrl: String?
        get() {
            // The safe call also makes this true when rankRoomInfo is null, so entries without a
            // room use userFace too.
            return if (rankRoomInfo?.roomFaceUrl.isNullOrEmpty()) {
                userFace
            } else {
                rankRoomInfo?.roomFaceUrl
            }
        }
}

/*
 * Holds the current user, their special relations, a mutable slot count and optional lover head
 * wear from a network result. checkSlotCountLegitimacyAndHandle overwrites userSlotCount in place,
 * so reading the count after calling it gives the corrected value.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.net.request.entity.INetEntity

data class GetUserSpecialRelationListResult(
    val currentUser: SimpleUser,
    val userSpecialRelations: List<UserSpecialRelation>?,
    var userSlotCount: Int,
    val loverHeadWear: HeadWear?
) : INetEntity {
    /**
     * 检查 slot count 是否合法
     */
    fun checkSlotCountLegitimacyAndHandle(): Pair<Boolean, List<Int>> {
        val resetDataList = mutableListOf<Int>()
        // Relations of types 1 and 6 are left out here, so they never need slots. A null relation
        // list skips the second check.
        val realBestFriendAndCpRelations = userSpecialRelations?.filter {
            it.relationType != 1 && it.relationType != 6
        }
        var isLegitimate = true
        if (userSlotCount < 3) {
            isLegitimate = false
            userSlotCount = 3
            // slot count was below the minimum of 3
            resetDataList.add(120007)
        }
        // This check runs after the minimum clamp. For example, a count of 2 with 5 counted
        // relations becomes 3 and then 5, and both codes are returned.
        if (realBestFriendAndCpRelations != null && userSlotCount < realBestFriendAndCpRelations.size) {
            isLegitimate = false
            userSlotCount = realBestFriendAndCpRelations.size
            // slot count was below the number of occupying relations
            resetDataList.add(120008)
        }
        return Pair(isLegitimate, resetDataList)
    }

    fun getShowingCpRelationUser() = userSpecialRelations?.find {
        (it.showType == 1 && it.relationType == 1)
    }
}

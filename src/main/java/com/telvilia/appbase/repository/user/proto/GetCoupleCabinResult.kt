/*
 * Holds a couple relation's cabin data as a network entity and derives a level progress percentage
 * from its value fields.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.appbase.repository.gift.proto.CoupleReceivedGiftSummary
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.relation.proto.HeadWear
import com.telvilia.net.request.entity.INetEntity

data class GetCoupleCabinResult(
    val relationId: Long,
    val animationType: Int,
    val createTimestamp: Long,
    val giftCount: Long,
    val giftSummaries: List<CoupleReceivedGiftSummary>?,
    val level: Int,
    val ownerUser: SimpleUser?,
    val targetUser: SimpleUser?,
    val relationSpecialEffect: String?,
    val specialRelationProps: List<SysPropItem>?,
    val levelStartValue: Long,
    val totalValue: Long,
    val levelEndValue: Long,
    val loverHeadWear: HeadWear?
) : INetEntity {
    fun calculateLevelProgress(): Int {
        // Gives totalValue as a truncated percentage of levelEndValue, ignoring levelStartValue;
        // for example, 150 of 200 gives 75. A zero or negative levelEndValue yields -1 instead of
        // dividing.
        return if (levelEndValue > 0) {
            (totalValue.toDouble() / levelEndValue * 100).toInt()
        } else -1
    }
}

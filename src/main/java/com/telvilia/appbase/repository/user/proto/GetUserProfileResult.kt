package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity
import usertier.UserTier

/**
 * Sydatro profiles and firstCharge are var so they can be replaced after parsing; the
 * remaining flags are fixed once received.
 */
data class GetUserProfileResult(
    var userSydatroProfile: UserSydatroProfile?,
    var userSuperSydatroProfile: UserSydatroProfile?,
    var firstCharge: Boolean,
    val userIsAnchor: Boolean,
    val mark: Long,
    val cashFunction: Boolean,
    val userIsGoldAgent: Boolean,
    val agentCoinRoleType: Int,
    val cashOrderFunction: Boolean,
    val coinAgentCashOrderPermission: Boolean,
    val canBuyCoin: Boolean,
    val agentCoinTradeEnabled: Boolean,
) : INetEntity {
    // True when the mark flags the user as an anchor or an anchor agent
    fun isUserAnchor(): Boolean {
        // Either tier is enough, so a mark matching only AnchorAgent still counts as an anchor
        // here.
        return UserTier.Anchor.matches(mark) || UserTier.AnchorAgent.matches(mark)
    }
}

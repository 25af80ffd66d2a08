/*
 * Response entity with a flag for whether the invitation reward is unavailable to claim, plus a
 * nullable reward list.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.appbase.repository.wallet.proto.RewardItemSimple
import com.telvilia.net.request.entity.INetEntity

data class GetNewUserInvitedRewardResult(
    val newUserInvitationRewardIsNotAvailableInClaim: Boolean,
    val userNewUserInvitationRewards: List<RewardItemSimple>?
) : INetEntity

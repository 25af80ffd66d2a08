/*
 * Request entity that sends an inviteId to fetch new-user invitation rewards.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetNewUserInvitedRewardReq(
    val inviteId: String
) : INetEntity

/*
 * Response carrying a single non-null inviteId string as an INetEntity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserInviteIdResult(
    val inviteId: String,
): INetEntity

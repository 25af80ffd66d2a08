/*
 * Network request body carrying one non-null invite id string.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UseInviteIdReq(
    val inviteId: String
) : INetEntity

/*
 * Network request entity naming a moment and an optional adminUserId.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class DeleteUserMomentReq(
    val momentId: Long,
    val adminUserId: Long?,
) : INetEntity

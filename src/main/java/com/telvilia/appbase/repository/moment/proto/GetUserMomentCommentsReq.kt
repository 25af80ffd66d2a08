/*
 * Carries a required momentId plus nullable commentId and dataId; none have defaults, so all three
 * must be passed.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserMomentCommentsReq(
    val commentId: Long?,
    val momentId: Long,
    val dataId: Long?
) : INetEntity

/*
 * Carries one required momentId as an INetEntity.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserMomentInfoReq(
    val momentId: Long
) : INetEntity

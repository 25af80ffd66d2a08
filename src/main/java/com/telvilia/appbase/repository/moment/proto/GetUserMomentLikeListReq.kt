/*
 * Request entity asking for the like list of the moment given by momentId; dataId may be null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserMomentLikeListReq(
    val momentId: Long,
    val dataId: Long?
) : INetEntity

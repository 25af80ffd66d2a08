/*
 * Request entity for online recommended users; the index may be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetOnlineRecommendUserReq(val index: Int?) : INetEntity

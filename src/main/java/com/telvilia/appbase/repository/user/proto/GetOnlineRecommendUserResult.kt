/*
 * Response entity holding a non-null, mutable list of recommended users.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetOnlineRecommendUserResult(val recommendUsers: MutableList<RecommendUser>) : INetEntity

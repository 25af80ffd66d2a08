/*
 * Request payload rejecting a relation of one type for an owner and an external business id.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class RejectRelationReq(
    val ownerId: Long,
    val relationType: Int,
    val externalBizId: String
) : INetEntity

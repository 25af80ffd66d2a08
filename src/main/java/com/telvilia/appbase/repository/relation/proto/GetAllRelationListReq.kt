package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * getAllRelationListReq
 * @property userId the target userId
 * @property showTypes the relation types to show
 */
data class GetAllRelationListReq(
    val userId: Long,
    val showTypes: Set<Int>
) : INetEntity

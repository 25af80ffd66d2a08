package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * deleteUserSpecialRelation request entity
 * @property relationType relation type
 * @property relationId id of the relation
 */
data class DeleteUserSpecialRelationReq(
    val relationType: Int,
    val relationId: Long
) : INetEntity

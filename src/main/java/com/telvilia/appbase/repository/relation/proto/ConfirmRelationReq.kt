/*
 * Request body that confirms a relation, identified by an external business id.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class ConfirmRelationReq(
    val ownerId: Long,
    val relationType: Int,
    val externalBizId: String
) : INetEntity

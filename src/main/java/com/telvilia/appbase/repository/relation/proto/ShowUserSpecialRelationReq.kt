/*
 * Request payload that shows one special relation given by its type and id.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class ShowUserSpecialRelationReq(
    val relationType: Int,
    val relationId: Long
) : INetEntity

/*
 * Immutable request entity holding a prop id and a relation id.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRelationPropBuyRecordReq(
    val propId: Long,
    val relationId: Long
) : INetEntity

/*
 * Request that asks which special relation type applies to an owner.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSpecialRelationTypeReq(
    val ownerId: Long
) : INetEntity

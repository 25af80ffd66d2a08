/*
 * Holds the relation type code returned by the type lookup.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class GetSpecialRelationTypeResult(
    val relationType: Int
) : INetEntity

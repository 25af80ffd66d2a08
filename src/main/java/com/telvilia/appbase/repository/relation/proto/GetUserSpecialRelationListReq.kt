/*
 * Request payload asking for the user's special relations of one relationType.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserSpecialRelationListReq(
    val relationType: Int
) : INetEntity

package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * deleteUserSpecialRelation request result
 */
data class DeleteUserSpecialRelationResult(
    val success: Boolean
) : INetEntity

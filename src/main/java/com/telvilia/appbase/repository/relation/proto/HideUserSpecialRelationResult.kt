/*
 * Network result telling whether hiding a special relation succeeded.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

data class HideUserSpecialRelationResult(
    val success: Boolean
) : INetEntity

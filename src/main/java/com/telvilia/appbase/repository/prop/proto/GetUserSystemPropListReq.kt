/*
 * Request entity listing a user's system props of one prop type.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserSystemPropListReq(
    val propType: Int,
    val userId: Long?,
    val propAnimationTypes: List<Int>? = null
) : INetEntity

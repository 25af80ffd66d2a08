/*
 * Network result entity holding a single Long user prop id.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class BuyCustomPropResult(
    val userPropId: Long
) : INetEntity

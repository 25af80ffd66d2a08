/*
 * Pairs a prop type with a user prop id as an INetEntity data class.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class TakeOnPropReq(
    val propType: Int,
    val userPropId: Long
) : INetEntity

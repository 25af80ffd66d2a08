/*
 * Same two fields as TakeOnPropResult, but both nullable and defaulting to null.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class UserPropIdAndExpire(
    val expireIn: Long? = null,
    val userPropId: Long? = null
) : INetEntity

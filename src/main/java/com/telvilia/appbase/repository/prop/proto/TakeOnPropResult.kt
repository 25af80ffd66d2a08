/*
 * Holds a user prop id with its expireIn value; both are required.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class TakeOnPropResult(
    val expireIn: Long,
    val userPropId: Long
) : INetEntity

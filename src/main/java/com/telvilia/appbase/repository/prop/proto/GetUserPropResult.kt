/*
 * Network result wrapping one user prop, which can be null.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserPropResult(
    val userProp: UserPropItem?
) : INetEntity

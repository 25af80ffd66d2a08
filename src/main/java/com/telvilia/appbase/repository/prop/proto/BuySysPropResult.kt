/*
 * Network result entity with two nullable UserPropIdAndExpire values, both defaulting to null.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class BuySysPropResult(
    val inUseUserProp: UserPropIdAndExpire? = null,
    val newUserProp: UserPropIdAndExpire? = null
) : INetEntity

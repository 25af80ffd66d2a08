/*
 * Request entity naming, by its Long id, the user prop to remove.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class RemoveUserPropReq(
    val userPropId: Long
) : INetEntity

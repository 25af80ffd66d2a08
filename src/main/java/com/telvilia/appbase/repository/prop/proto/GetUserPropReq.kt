/*
 * Network request entity carrying the id of one user prop.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserPropReq(
    val userPropId: Long
) : INetEntity

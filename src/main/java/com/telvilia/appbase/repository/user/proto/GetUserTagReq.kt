/*
 * Network entity carrying one user id for a tag lookup.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserTagReq(
    val userId: Long
) : INetEntity

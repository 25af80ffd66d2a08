/*
 * Network entity holding the user's tag list, which may be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserTagResult(
    val userLabels: List<UserTag>?
) : INetEntity

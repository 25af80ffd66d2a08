/*
 * Carries a nullable token and an appVersionType that defaults to 1.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SaveUserFireBaseTokenReq(
    val token: String?,
    val appVersionType: Int = 1
) : INetEntity

/*
 * Data holder for a login response, combining the network entity and random error code interfaces.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.net.request.entity.RandomErrorCode

/**
 * forcePermission is the only field without a default, so every construction must supply it.
 */
data class LoginResult(
    var loginToken: LoginToken? = null,
    var userDto: UserDto? = null,
    val blockInfo: UserBlockInfo? = null,
    val forcePermission: Boolean,

    override val resultCode: Int? = null
) : INetEntity, RandomErrorCode

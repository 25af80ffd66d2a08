/*
 * Holds the secret and token pair carried inside a login result.
 */
package com.telvilia.appbase.repository.login.data

import com.telvilia.net.request.entity.INetEntity

data class LoginToken(
    var secret: String? = null,
    var token: String? = null
) : INetEntity

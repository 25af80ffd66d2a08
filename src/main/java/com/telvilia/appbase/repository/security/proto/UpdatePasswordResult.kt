/*
 * Result entity carrying one required Boolean, success, that cannot be null.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdatePasswordResult(
    val success: Boolean
) : INetEntity

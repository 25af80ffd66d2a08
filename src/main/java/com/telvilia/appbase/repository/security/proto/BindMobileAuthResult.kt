/*
 * Result type wrapping a single Boolean success flag, usable wherever INetEntity is expected.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class BindMobileAuthResult(
    val success: Boolean
) : INetEntity

/*
 * Request entity with a single password field, which may be null.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class RevokeAccountReq(val password: String?) : INetEntity

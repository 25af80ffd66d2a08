/*
 * Carries one non-null web token string as a network entity.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class GetWebTokenResult(val webToken: String) : INetEntity

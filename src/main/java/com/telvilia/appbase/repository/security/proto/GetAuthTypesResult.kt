/*
 * Result holding a nullable list of auth types, each one a Byte.
 */
package com.telvilia.appbase.repository.security.proto

import com.telvilia.net.request.entity.INetEntity

data class GetAuthTypesResult(
    val authTypeList: List<Byte>?
) : INetEntity

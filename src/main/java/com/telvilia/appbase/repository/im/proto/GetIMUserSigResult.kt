/*
 * Response payload for getSig holding a single, mutable userSig string.
 */
package com.telvilia.appbase.repository.im.proto

import com.telvilia.net.request.entity.INetEntity

data class GetIMUserSigResult(var userSig: String) : INetEntity

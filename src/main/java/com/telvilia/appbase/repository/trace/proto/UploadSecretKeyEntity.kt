/*
 * Pairs an AES key with a uuid as a network entity.
 */
package com.telvilia.appbase.repository.trace.proto

import com.telvilia.net.request.entity.INetEntity

data class UploadSecretKeyEntity(
        val aesKey: String,
        val uuid: String
) : INetEntity

/*
 * Holds temporary upload credentials: an access key pair, a security token, an expiration string
 * and a status code.
 */
package com.telvilia.appbase.repository.upload.proto

import com.telvilia.net.request.entity.INetEntity

data class UploadToken(
        val statusCode: Int,
        val accessKeyId: String,
        val accessKeySecret: String,
        val expiration: String,
        val securityToken: String
) : INetEntity

/*
 * Wraps a single UploadToken as the payload both UploadService endpoints return.
 */
package com.telvilia.appbase.repository.upload.proto

import com.telvilia.net.request.entity.INetEntity

data class UploadTokenResult(
        val token: UploadToken
) : INetEntity

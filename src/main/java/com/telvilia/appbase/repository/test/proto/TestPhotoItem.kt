/*
 * Wraps one image URL string as an INetEntity data class.
 */
package com.telvilia.appbase.repository.test.proto

import com.telvilia.net.request.entity.INetEntity

data class TestPhotoItem(
    val url: String
) : INetEntity

/*
 * Result entity reporting the settings update outcome as one Boolean.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserPicturesSettingResult(
    val success: Boolean
) : INetEntity

/*
 * Request body naming the single picture to delete by its id.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class DeleteUserPicturesRequest(
    val pictureId: Long,//图片 ID
) : INetEntity

/*
 * Response entity for adding a picture, holding only a success flag.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class AddUserPicturesResult(
    val success: Boolean// true:操作成功
) : INetEntity

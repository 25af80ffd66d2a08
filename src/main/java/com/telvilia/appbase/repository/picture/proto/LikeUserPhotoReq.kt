/*
 * Request entity pairing a user id with a boolean like-or-not flag.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class LikeUserPhotoReq constructor(
    val userId: Long,
    val likeOrNot: Boolean
) : INetEntity

/*
 * Result entity holding one Int, the picture's liked count.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class LikeUserPhotoResult(
    val pictureLikedCount: Int
) : INetEntity

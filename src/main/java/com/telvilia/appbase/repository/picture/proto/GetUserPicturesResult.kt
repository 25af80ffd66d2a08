/*
 * Response for a picture list: the pictures, which may be null, plus display, maximum and total
 * counts.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserPicturesResult(
    val userPictures: List<UserPicture>?,//用户的图片列表
    val displayCount: Int,//将显示在图片墙的图片个数
    val maxPictureCount: Int,//图片墙最大图片个数
    val totalPictureCount: Int //总共图片墙的图片个数
) : INetEntity

/*
 * Asks for the target user's pictures of one usage, coded like AddUserPicturesRequest.type.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class GetUserPicturesRequest(
    val targetUserId: Long,
    val usage: Int//用户图片类型，1: picture wall, 2:profileBg
) : INetEntity

/*
 * Pairs a picture id with a sort position, sent as a list in UpdateUserPicturesSettingReq.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class UserPictureSort constructor(
    val pictureId: Long,
    val sort: Int
): INetEntity

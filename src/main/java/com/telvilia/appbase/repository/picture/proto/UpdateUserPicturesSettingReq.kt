/*
 * Request entity whose sort list and display count are both nullable.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserPicturesSettingReq constructor(
    val userPictureSorts: List<UserPictureSort>?,
    val displayCount: Int?
): INetEntity

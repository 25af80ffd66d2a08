/*
 * Network request entity that wraps the list of UserPictureSort entries to apply.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserPicturesSortReq(val userPictureSorts: List<UserPictureSort>) : INetEntity

package com.telvilia.appbase.repository.picture.proto

import app.core.net.model.base.BaseModel

/**
 * Request body carrying the new ordering of the user's pictures, one UserPictureSort entry each.
 */
data class UpdateUserPicturesSortReq(val userPictureSorts: List<UserPictureSort>) : BaseModel

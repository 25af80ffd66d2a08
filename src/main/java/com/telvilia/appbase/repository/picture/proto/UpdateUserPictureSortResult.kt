package com.telvilia.appbase.repository.picture.proto

import app.core.net.model.base.BaseModel

/**
 * Response to a picture sort update; success reports whether the ordering was applied.
 */
data class UpdateUserPictureSortResult(val success: Boolean) : BaseModel

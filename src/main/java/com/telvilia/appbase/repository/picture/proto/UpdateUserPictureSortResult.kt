/*
 * Network entity whose only field is the boolean success flag of a picture sort update.
 */
package com.telvilia.appbase.repository.picture.proto

import com.telvilia.net.request.entity.INetEntity

data class UpdateUserPictureSortResult(val success: Boolean) : INetEntity

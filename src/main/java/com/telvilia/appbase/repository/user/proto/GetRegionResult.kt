/*
 * Carries a non-null userId and activityEnd flag, while faceImage, nickName and both URL strings
 * may be null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionResult(
    val userId: Long, val faceImage: String?,
    val nickName: String?, val activityBannerUrl: String?,
    val activityEnd: Boolean, val activityUrl: String?
) : INetEntity

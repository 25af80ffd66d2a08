/*
 * Describes one user for a region admin. Of these fields, only shortId may be null or left out.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class RegionAdminUserInfo(
    val userId: Long,
    val nickName: String,
    val faceImage: String,
    val shortId: String? = null
) : INetEntity

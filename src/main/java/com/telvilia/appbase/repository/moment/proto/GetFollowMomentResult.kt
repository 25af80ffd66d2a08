/*
 * Network result with a hasNew flag and a nullable list of UserMomentInfo.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFollowMomentResult(
    val hasNew: Boolean,
    val userMomentInfos: List<UserMomentInfo>?,
) : INetEntity

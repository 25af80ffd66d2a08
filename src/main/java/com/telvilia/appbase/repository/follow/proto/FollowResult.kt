/*
 * Network entity reporting success, a nullable follow-count limit and an integer concern status.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class FollowResult(
    val success : Boolean,
    val addFollowCountLimit: Int?,
    val concernStatus: Int
): INetEntity

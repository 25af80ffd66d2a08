/*
 * Network entity carrying only the target user's id for a dislike.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class DislikeReq(
    val targetUserId : Long
) : INetEntity

/*
 * Network record of one user's id and three notification flags, all non-null.
 */
package com.telvilia.appbase.repository.push.proto

import com.telvilia.net.request.entity.INetEntity

data class PushSwitchInfo(
    val userId: Long,
    val closeRenewalNotification: Boolean,
    val closeFriendNotification: Boolean,
    val closeRecommendNotification: Boolean
) : INetEntity

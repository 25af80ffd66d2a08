/*
 * Network entity saying whether publishing is allowed, alongside level and wealth level.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class UserMomentPublishThreshold(
    val allowPublish: Boolean,
    val level: Int,
    val wealthLevel: Int,
) : INetEntity

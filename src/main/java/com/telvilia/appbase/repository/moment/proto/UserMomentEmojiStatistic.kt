/*
 * Network entity wrapping a single emoji string, which may be null.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class UserMomentEmojiStatistic(
    val emoji: String?
) : INetEntity

/*
 * Network request entity pairing one emoji string with its use count.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class StatisticDailyEmojiUsageReq(
    val emoji: String,
    val useCount: Int
) : INetEntity

/*
 * Wraps a nullable list of UserMomentEmojiStatistic entries as an INetEntity.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

data class GetMomentCommentEmojiListResult(
    val emojiStatistics: List<UserMomentEmojiStatistic>?
) : INetEntity

package app.emoji

import app.moment2.MomentRepository
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.moment.proto.GetMomentCommentEmojiListResult

/**
 * The quick comment emojis: the user's most used emojis as the server counts them (cached by
 * MomentRepository for an hour), and the usage report sent when one is used.
 */
object QuickCommentEmojiRepository {

    /** The emojis to offer, in the server's order; empty when the list cannot be loaded. */
    suspend fun getRecentEmojis(): List<String> {
        val cached = MomentRepository.commentCache.getIfFresh()?.takeIf { !it.emojiStatistics.isNullOrEmpty() }
        val result = cached ?: (MomentRepository.getMomentCommentEmojiList() as? ApiSuccess<*>)?.data
            as? GetMomentCommentEmojiListResult
        return result?.emojiStatistics?.mapNotNull { it.emoji?.takeIf(String::isNotEmpty) }.orEmpty()
    }

    /** Reports one use of [emoji], so the server's daily usage counts include it. */
    suspend fun addRecentEmoji(emoji: String) {
        MomentRepository.sendDailyEmojiUsage(emoji, 1)
    }
}

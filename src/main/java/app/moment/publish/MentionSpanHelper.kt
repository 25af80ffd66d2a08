/*
 * Applies mention styling to text built from post content. applyMentionSpans puts a clickable
 * MentionSpan over each mentioned user's range inside an existing spannable in which the content
 * starts at startOffset. buildPrefixedMentionText builds prefix plus content, coloring the prefix
 * and each mention range. Both shift content ranges by the offset, and both skip users with no
 * range or with a shifted range outside the span.
 */
package app.moment.publish

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.moment6.MentionSpan
import com.telvilia.appbase.repository.moment.proto.MentionedUser

object MentionSpanHelper {
    fun applyMentionSpans(
        span: SpannableString,
        content: String,
        startOffset: Int,
        mentionedUsers: List<MentionedUser>?,
        onMentionClick: (Long) -> Unit,
    ): Boolean {
        // With a null or empty list, the span is untouched and the result is false.
        if (mentionedUsers.isNullOrEmpty()) return false
        var applied = false

        mentionedUsers.forEach { user ->
            val range = user.safeIndexRange(content.length) ?: return@forEach

            val rangeStart = startOffset + range.first
            // range.last is inclusive, so 1 is added for the exclusive end; with startOffset 4 and
            // range 0..5, the span covers 4 until 10.
            val rangeEnd = startOffset + range.last + 1

            if (rangeStart >= 0 && rangeEnd <= span.length) {
                // The name drops the range's first character; for example, range 0..5 of "@alice
                // hi" gives "alice".
                val userName = content.substring(range.first + 1, range.last + 1)
                span.setSpan(
                    MentionSpan(user.userId, userName, onMentionClick),
                    rangeStart,
                    rangeEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                applied = true
            }
        }

        // True once at least one span was set.
        return applied
    }

    fun buildPrefixedMentionText(
        content: String,
        mentionedUsers: List<MentionedUser>?,
        prefix: String,
        prefixColor: Int?,
    ): CharSequence {
        // Blank content ignores mentions and returns the content if there is no prefix, or else
        // just the prefix, colored when prefixColor is given.
        if (content.isBlank()) {
            if (prefix.isEmpty()) return content
            val span = SpannableString(prefix)
            prefixColor?.let {
                span.setSpan(
                    ForegroundColorSpan(it),
                    0,
                    prefix.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            return span
        }

        val span = SpannableString(prefix + content)
        if (prefix.isNotEmpty() && prefixColor != null) {
            span.setSpan(
                ForegroundColorSpan(prefixColor),
                0,
                prefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Mention ranges index into content, so they shift by the prefix length; with prefix "Re:
        // " (4) and range 2..6, the color covers 6 until 11.
        val offset = prefix.length
        if (!mentionedUsers.isNullOrEmpty()) {
            mentionedUsers.forEach { user ->
                val range = user.safeIndexRange(content.length) ?: return@forEach

                val start = range.first + offset
                val end = range.last + offset + 1
                if (start >= 0 && end <= span.length) {
                    span.setSpan(
                        ForegroundColorSpan(MentionSpan.MENTION_COLOR),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        return span
    }
}

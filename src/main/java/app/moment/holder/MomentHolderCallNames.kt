package app.moment.holder

import app.moment.publish.MentionSpanHelper
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.widget.widget.view.VImageView

/*
 * Call names used by OfficialUserMomentSubHolder for members that exist under other parameter names:
 * VImageView.loadWhenAttached(imageUrl, autoPlay, cropToSquare) and
 * MentionSpanHelper.buildPrefixedMentionText(content, mentionedUsers, prefix, prefixColor).
 * The holder's flags keep their positions (first flag -> autoPlay, second -> cropToSquare).
 */
internal fun VImageView.loadWhenAttached(imageUrl: String?, blur: Boolean, gift: Boolean) =
    loadWhenAttached(imageUrl, autoPlay = blur, cropToSquare = gift)

internal fun MentionSpanHelper.buildPrefixedMentionText(
    text: String,
    mentionUsers: List<MentionedUser>?,
    prefixText: String,
    highlightColor: Int?,
): CharSequence = buildPrefixedMentionText(
    content = text,
    mentionedUsers = mentionUsers,
    prefix = prefixText,
    prefixColor = highlightColor,
)

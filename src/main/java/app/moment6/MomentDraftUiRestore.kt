/*
 * Holds draft text and mentioned users used to restore the moment editor.
 */
package app.moment6

import com.telvilia.appbase.repository.moment.proto.MentionedUser

data class MomentDraftUiRestore(
    val content: String?,
    val mentions: List<MentionedUser>,
)

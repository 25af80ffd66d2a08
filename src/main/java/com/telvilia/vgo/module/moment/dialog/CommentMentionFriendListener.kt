package com.telvilia.vgo.module.moment.dialog

import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.vgo.module.moment.widget.MentionFriendPanelController
import com.telvilia.vgo.module.moment.widget.RichEditText

/**
 * The comment dialog's listener of the friend search panel: a picked friend is mentioned in
 * [text] (or taken out of it when already mentioned, as [RichEditText.applyMention] does), and a
 * new mention is handed to [onPicked] with its place in the text.
 */
class CommentMentionFriendListener(
    private val text: RichEditText,
    private val onPicked: (MentionedUser) -> Unit,
) : MentionFriendPanelController.MentionFriendListener {

    private val picked = LinkedHashSet<FriendUser>()

    override val friends: Set<Long>
        get() = picked.mapNotNull { it.id }.toSet()

    override fun onFriendSelected(friend: FriendUser) {
        val userId = friend.id ?: return
        if (!picked.remove(friend)) {
            picked.add(friend)
        }
        text.applyMention(userId, friend.nickName.orEmpty())
        val mention = text.getMentions().lastOrNull { it.userId == userId } ?: return
        onPicked(MentionedUser(mention.userId, mention.startIndex, mention.endIndex))
    }
}

package app.callback

import app.binding2.CommentInputBinding
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.vgo.module.moment.widget.MentionFriendPanelController

/**
 * The friend picker's listener of a screen, picked by [kind].
 * Kind 18: the moment editor ([binding] its CommentInputBinding, [owner] the MomentPostFragment):
 * a picked friend is mentioned in the text, or taken out of it when already mentioned.
 */
class BindingCallback(
    private val binding: CommentInputBinding,
    private val kind: Int,
    private val owner: Any?,
) : MentionFriendPanelController.MentionFriendListener {

    private val picked = LinkedHashSet<FriendUser>()

    override val friends: Set<Long>
        get() = picked.mapNotNull { it.id }.toSet()

    override fun onFriendSelected(friend: FriendUser) {
        when (kind) {
            18 -> {
                val userId = friend.id ?: return
                if (!picked.remove(friend)) {
                    picked.add(friend)
                }
                binding.etContent.applyMention(userId, friend.nickName.orEmpty())
            }
        }
    }
}

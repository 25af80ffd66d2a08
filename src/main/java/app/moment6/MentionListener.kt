/*
 * Passes the rich text editor's mention events to the post fragment: a query opens the friend
 * search panel with the keyword, a dismissal hides the panel and resets the input container's
 * vertical offset, and hitting the length limit shows a toast that includes the limit.
 */
package app.moment6

import app.binding2.CommentInputBinding
import app.util2.AppUtils
import com.telvilia.vgo.module.moment.widget.RichEditText

class MentionListener(
    private val fragment: MomentPostFragment,
    private val binding: CommentInputBinding,
) : RichEditText.OnMentionListener {

    override fun onLengthLimit(maxLength: Int) {
        var string: String =
            AppUtils.getAppContext().getString(
                2131887346, maxLength
            )
        AppUtils.postShortToast(string)
    }

    override fun onMentionQuery(searchKeyword: String) {
        fragment.searchFriendPanel?.show(searchKeyword)
    }

    override fun onMentionInserted(nickName: String) {
    }

    override fun onMentionDismissed() {
        fragment.searchFriendPanel?.hide()
        binding.container.translationY = 0f
    }
}

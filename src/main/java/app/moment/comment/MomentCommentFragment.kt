/*
 * Shows the comments of one moment in a sheet with collapsed and expanded height ratios of 0.5 and
 * 0.7, and sends new comments. onCreate reads the moment from the arguments. onViewCreated then
 * sets the title count, attaches or reuses a MomentCommentListFragment child, and routes the
 * input's send and quick-emoji events back into sendComment. sendComment shows the list's loading
 * and passes the request to the view model scoped to that child list, so onViewCreated must have
 * run first.
 */
package app.moment.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import app.binding2.MomentCommentBinding
import app.moment.MomentActionHandler
import app.ui.anim.ResultAnimWrapper
import app.ui.dialog.BaseBindingFragment
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.tabs.comment.CommentReplayClickListener
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import loading.MomentCommentViewModel
import ui.createArgs

class MomentCommentFragment : BaseBindingFragment<MomentCommentBinding>() {

    /**
     * Set once in onCreate from the "momentInfo" argument. When it is null, onViewCreated builds
     * no list and wires no input listeners.
     */
    private var momentInfo: UserMomentInfo? = null
    /**
     * Null until onViewCreated fills it. While it is null, sendComment shows no loading and sends
     * nothing, because getCommentViewModel also returns null.
     */
    private var commentListFragment: MomentCommentListFragment? = null
    internal var commentHelper: MomentActionHandler? = null

    override fun getCollapsedHeightRatio(): Float {
        return 0.5f
    }

    override fun getExpandedHeightRatio(): Float? {
        return 0.7f
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MomentCommentBinding {
        return MomentCommentBinding.inflate(inflater, container, false)
    }

    override fun isCancelableOnTouchOutside() = false

    /** The comment list, which shows the loading while a comment is sent and reloads after it. */
    fun getCommentHandler(): MomentCommentListFragment? = commentListFragment

    /**
     * The view model is scoped to the list fragment, so it is the same instance the list uses.
     * Null is returned before the list is added, because ViewModelProviders.of refuses a detached
     * fragment.
     */
    fun getCommentViewModel(): MomentCommentViewModel? = commentListFragment?.let {
        if (it.isAdded)
            ViewModelProviders.of(it)[MomentCommentViewModel::class.java]
        else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        momentInfo = arguments?.getParcelable("momentInfo")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        momentInfo?.let { info ->
            showCommentCount(info.commentCount)
            val momentId = info.momentId
            val momentOwnerId = info.userId
            // After recreation the child fragment manager restores the list into the container.
            // Reusing it avoids adding a second copy, and only a new instance needs arguments.
            val restored = childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? MomentCommentListFragment
            commentListFragment = (restored ?: MomentCommentListFragment()).apply {
                if (restored == null) arguments = createArgs(
                    "momentId" to momentId,
                    "momentOwnerId" to momentOwnerId
                )
                // These listeners are plain fields on the instance, so they are set again on both
                // the restored and the new path.
                replyClickListener = CommentReplayClickListener { _, info ->
                    binding.commentInput.updateReplyInfo(info as UserMomentCommentInfo)
                }
                // Whenever the list reports a moment, its commentCount refreshes the title.
                replyCallback = { info -> this@MomentCommentFragment.showCommentCount((info as UserMomentInfo).commentCount) }
            }
            binding.commentInput.apply {
                setOnSendClickListener(CommentSendListener(this@MomentCommentFragment))
                setOnQuickEmojiSendListener(CommentQuickEmojiListener(this@MomentCommentFragment))
            }
            // commit is asynchronous, so the list may not be added yet just after this point.
            // Until it is, getCommentViewModel returns null.
            if (restored == null) childFragmentManager.beginTransaction().apply {
                add(binding.fragmentContainer.id, commentListFragment!!, null)
                commit()
            }
        }
    }

    /**
     * 发送评论
     */
    fun sendComment(content: String?, images: List<*>?, replyId: Long?, momentId: Long?, isTextSend: Boolean, emojiValue: String?) {
        val binding = binding ?: return
        val commentInput = binding.commentInput
        commentListFragment?.showLoading(false, null, null)
        // A null content, as from an emoji send, becomes an empty string. The wrapper gets the
        // input, this fragment and the send details to act on the outcome.
        getCommentViewModel()?.commentOrReply(
            content.orEmpty(), replyId, images as List<MentionedUser>?,
            ResultAnimWrapper(
                isTextSend,
                commentInput,
                this@MomentCommentFragment,
                replyId,
                emojiValue,
                images,
                momentId
            )
        )
    }

    /**
     * 显示评论数量
     */
    fun showCommentCount(count: Long) {
        binding?.run {
            // For example, 12000 shows as "9999+" and 9999 shows as "9999".
            val countStr = if (count > 9999) {
                9999.toString() + "+"
            } else {
                count.toString()
            }
            // The section title resource is a format pattern whose placeholder takes countStr.
            commentCount.text = root.resources.getString(R.string.comment_section_title).format(countStr)
        }
    }


}

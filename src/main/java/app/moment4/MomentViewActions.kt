/*
 * Handles clicks on the moment card of the detail screen. Taps lead to a profile, a chat room, a
 * topic page or the comment input. More and delete open the options coroutine on the fragment's
 * lifecycleScope, and like goes through momentViewModel with a callback. Follow redraws the card
 * locally, while content, long-press and share clicks do nothing.
 */
package app.moment4

import androidx.lifecycle.lifecycleScope
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.selmeria.module.room.ChatRoomActivity
import app.topic.LoadInitialParams
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.MomentDetailBinding
import app.binding2.ActionDispatcher as MultiKindCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MomentViewActions(
    val fragment: MomentDetailFragment,
    val binding: MomentDetailBinding
) : UserMomentView.MomentViewListener {

    override fun onCommentClick(info: UserMomentInfo) {
        // Clearing the reply target makes the edit dialog post a top-level comment rather than a
        // reply to an earlier target.
        binding.commentInput.apply {
            replyToUserId = null
            replyToCommentId = null
            replyToNickname = null
            showEditDialog()
        }
    }

    override fun onAvatarClick(info: UserMomentInfo) {
        // There is no context once the fragment detaches, so the tap is ignored then.
        fragment.context?.also { context ->
            UserProfilerActivity.start(context, info.userId)
        }
    }

    override fun onMoreClick(info: UserMomentInfo) {
        fragment.apply {
            // Without an activity the options can't be shown, so the click is dropped.
            val activity = activity ?: return
            // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's
            // lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.Main){
                momentOptionsCoroutine(activity, info)
            }
        }
    }

    override fun onLikeClick(info: UserMomentInfo) {
        fragment.apply {
            // Inside fragment.apply a bare binding would resolve to the fragment's binding, so the
            // qualifier picks this class's non-null binding for the callback; info.liked gives the
            // view model the current state.
            momentViewModel.likeMoment(
                info.liked,
                MultiKindCallback(info, this@MomentViewActions.binding, this, 12)
            )
        }
    }

    override fun onContentClick(info: UserMomentInfo) {
    }

    /** The own moment's delete button: its options (edit, delete) are offered as for the more button. */
    override fun onDeleteClick(momentInfo: UserMomentInfo) = onMoreClick(momentInfo)

    /** Following the author from the card: the moment shows its author as followed. */
    override fun onFollowClick(momentInfo: UserMomentInfo) {
        // Only the local info object changes here; binding it again redraws the card.
        momentInfo.followed = true
        UserMomentView.bindMoment(binding.userMomentView, momentInfo, null)
    }

    /** The detail card has no share view of its own. */
    override fun onShareClick(momentInfo: UserMomentInfo) {
    }

    override fun onContentLongClick(info: UserMomentInfo) {
    }

    override fun onTopicClick(info: UserMomentInfo) {
        info.topicId?.also { topicId ->
            fragment.apply {
                // For source 5 the activity is finished instead of opening another topic detail.
                if (this.source == 5) {
                    activity?.finish()
                } else {
                    context?.also { context ->
                        LoadInitialParams.navigateToTopicDetail(context, topicId, null)
                        // The view is reported, with source "3", only when the topic page is
                        // actually opened.
                        AnalyticsEvent(
                            "moment_topic_detail_view", 7
                        ).apply {
                            putString("source", "3")
                            report()
                        }
                    }
                }
            }
        }
    }

    override fun onRoomStatusClick(info: UserMomentInfo) {
        fragment.context?.also { context ->
            if (info.roomId.isNullOrBlank()) {
                UserProfilerActivity.start(context, info.userId)
                return
            }
            // roomId is non-blank at this point, so the chat room always opens.
            info.roomId
                ?.also { roomId ->
                    ChatRoomActivity.start(
                        context,
                        roomId,
                        "moment"
                    )
                }
        }
    }
}

/*
 * Handles the taps on a row of a user's moment list, turning each into a request, a dialog or a
 * new screen. Most handlers reach the list through adapter.fragment and cast its payload to
 * UserMomentListFragment, doing nothing when that fragment is null. Like, comment and detail taps
 * are refused with a toast while the moment is under review. Likes run through the fragment's view
 * model, whose loading flag lets only one like request run at a time. Follows are written straight
 * into the adapter's current list.
 */
package app.moment

import analytics.Analytics
import android.app.AlertDialog
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.dispatch3.AnalyticsEvent
import app.dispatch.ActionDispatcher
import app.friend.sysmsg.DispatchingCallback
import app.moment.comment.MomentCommentFragment
import androidx.paging.AsyncPagedListDiffer as ListDiffer
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.detail.MomentDetailActivity
import app.topic.LoadInitialParams
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.os.Bundle

class UserMomentListener(
    val adapter: UserMomentAdapter,
    val holder: UserMomentViewHolder,
    val view: UserMomentView,
) : UserMomentView.MomentViewListener {
    override fun onLikeClick(momentInfo: UserMomentInfo) {
        if (momentInfo.isReviewing) {
            AppUtils.postShortToastRes(R.string.moment_reviewing)
            return
        }
        // With no fragment the tap is dropped; the payload must be a UserMomentListFragment, or
        // the cast throws.
        adapter.fragment?.let { f ->
            val action = ActionDispatcher(holder, 16, momentInfo)
            val viewModel = (f.payload as UserMomentListFragment).getViewModel()
            val momentId = momentInfo.momentId
            val liked = momentInfo.liked
            val callback = DispatchingCallback(momentInfo, 18, action)
            // Ignore clicks while a like request is still running
            if (!viewModel.loading) {
                // The flag is set before launching, so taps that arrive before the request
                // finishes are dropped; operationLikeUserMomentJob clears it on each result.
                viewModel.loading = true
                // Runs in viewModelScope, so the request is cancelled only when the view model is
                // cleared.
                viewModel.viewModelScope.launch {
                    viewModel.operationLikeUserMomentJob(momentId, liked, callback)
                }
            }
        }
    }

    override fun onCommentClick(momentInfo: UserMomentInfo) {
        if (momentInfo.isReviewing) {
            AppUtils.postShortToastRes(R.string.moment_reviewing)
            return
        }
        adapter.fragment?.let { f ->
            val fm = f.payload as UserMomentListFragment
            val commentHelper =
                MomentActionHandler(fm, momentInfo, 0)
            MomentCommentFragment().apply {
                this.commentHelper = commentHelper
                arguments = Bundle().apply {
                    putParcelable("momentInfo", momentInfo)
                }
                // The dialog is shown only while the fragment is added and its parent
                // FragmentManager has not saved state, because a fragment transaction after state
                // save throws. Otherwise the dialog is dropped silently, but the analytics event
                // below is still reported.
                if (fm.isAdded) {
                    val manager = fm.parentFragmentManager
                    if (!manager.isStateSaved) {
                        show(manager, null)
                    }
                }
            }

            // The list's listType, when set, goes into the event as its code.
            val source = fm.listType
            AnalyticsEvent("moment_comment_dialog_open", 7).apply {
                if (source != null) {
                    putString("code", source.toString())
                }
            }.report()
        }
    }

    override fun onFollowClick(momentInfo: UserMomentInfo) {
        // Every moment in the current list with the same userId is marked followed, so all rows by
        // that author update, and then every row is redrawn; with no current list, nothing
        // changes.
        val momentList = (adapter.d as ListDiffer<*>).currentList
        if (momentList != null) {
            (momentList.snapshot() as Iterable<UserMomentInfo>).map {
                if (it.userId == momentInfo.userId) {
                    it.followed = true
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    fun onDetailClick(momentInfo: UserMomentInfo) {
        if (momentInfo.isReviewing) {
            AppUtils.postShortToastRes(R.string.moment_reviewing)
            return
        }
        adapter.fragment?.let { f ->
            val permanentIdentity = f.payload as UserMomentListFragment
            val context = permanentIdentity.context
            if (context != null) {
                val source = permanentIdentity.listType
                val permanentId = permanentIdentity.detailLauncher
                val intent = Intent(context, MomentDetailActivity::class.java)
                intent.putExtra("momentInfo", momentInfo)
                if (source != null) {
                    intent.putExtra("source", source.toInt())
                }
                // When the fragment supplies a detailLauncher, the detail screen opens through it
                // and no moment_detail event is reported; only the startActivity path reports one.
                if (permanentId != null) {
                    permanentId.launch(intent)
                } else {
                    context.startActivity(intent)

                    AnalyticsEvent("moment_detail", 7).apply {
                        if (source != null) {
                            putString("source", source.toString())
                        }
                    }.report()
                }
            }
        }
    }

    /**
     * A missing fragment, a missing context and source type 1 all yield null here, and the chained
     * let then opens nothing.
     */
    fun onUserClick(momentInfo: UserMomentInfo) {
        adapter.fragment?.let { f ->
            val fragment = f.payload as UserMomentListFragment
            // Profile navigation is disabled for source type 1
            when (fragment.sourceType) {
                1 -> null
                else -> fragment.context
            }
        }?.let { context ->
            UserProfilerActivity.start(context, momentInfo.userId)
        }
    }

    override fun onDeleteClick(momentInfo: UserMomentInfo) {
        adapter.fragment?.let { f ->
            val userMomentListFragment = f.payload as UserMomentListFragment
            userMomentListFragment.activity?.let { activity ->
                userMomentListFragment.lifecycleScope.launch(Dispatchers.Main) {
                    val alertDialog =
                        AlertDialog.Builder(activity).setMessage(R.string.moment_profile_delete_content)
                            .setPositiveButton(R.string.moment_delete) { _, _ ->
                                MomentActionHandler(userMomentListFragment, momentInfo, 3).invoke(null)
                            }.setNegativeButton(android.R.string.cancel, null).create()
                    // Only the buttons or back dismiss the dialog; confirming hands the deletion
                    // to MomentActionHandler.
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                }
            }
        }
    }

    override fun onTopicClick(momentInfo: UserMomentInfo) {
        // A null topicId opens nothing and logs no event.
        momentInfo.topicId?.toLong()?.also {
            LoadInitialParams.navigateToTopicDetail(view.context, it, null)
            Analytics.logEvent("moment_topic_detail_view", "source", "3")
        }
    }

    fun onRoomClick(momentInfo: UserMomentInfo) {
        adapter.fragment?.let { f ->
            val fragment = f.payload as UserMomentListFragment
            when (fragment.sourceType) {
                1 -> null
                else -> fragment.context
            }
        }?.let { context ->
            when {
                // A null or blank roomId falls back to the author's profile; source type 1 blocks
                // both paths, as in onUserClick.
                momentInfo.roomId.isNullOrBlank() -> {
                    UserProfilerActivity.start(context, momentInfo.userId)
                }

                else -> {
                    ChatRoomActivity.start(
                        context,
                        momentInfo.roomId,
                        "moment"
                    )
                }
            }
        }
    }
    /** The avatar carries the author's in-room mark: it opens the room, or the profile when not in one. */
    override fun onAvatarClick(momentInfo: UserMomentInfo) = onRoomClick(momentInfo)

    /**
     * Content taps share onDetailClick, including its reviewing check.
     */
    override fun onContentClick(momentInfo: UserMomentInfo) = onDetailClick(momentInfo)

    /** The options of someone else's moment (report and the like), shown over the list's activity. */
    override fun onMoreClick(momentInfo: UserMomentInfo) {
        adapter.fragment?.let { f ->
            val fragment = f.payload as UserMomentListFragment
            // This return leaves onMoreClick itself, so no options are shown when there is no
            // activity.
            val activity = fragment.activity ?: return
            coroutines.CoroutineLauncher.launch(
                fragment.lifecycleScope, Dispatchers.Main, null,
                MomentOptionsCoroutine(activity, momentInfo, fragment, null), 2
            )
        }
    }

    /** A moment list row has no share action of its own (no share view calls it). */
    override fun onShareClick(momentInfo: UserMomentInfo) {
    }
}

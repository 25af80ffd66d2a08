/*
 * Routes click events from many unrelated screens through one function object. Its integer kind
 * picks the branch and how the stored holder, the stored target and the invoked parameter are
 * cast. Branches cover reporting a moment comment, opening a room event page, and forwarding chat
 * room message clicks to the holder's own handlers. Others validate a coin threshold input, open a
 * liked user's profile, handle relation card avatar clicks and gate moment posting on a topic
 * page. Kind 13 creates a second instance with kind 14, which falls into the else branch, so the
 * two calls form a check-then-act pair. Casts are unchecked, so a mismatched kind and argument
 * throws.
 */
package loading

import app.chat3.QuickActionClickListener
import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import binding.TopicDetailBinding
import app.chat.ui.ContactSelectWrapper as ScopedCallback
import card.EventCardHolder
import app.adapter.SwitchedFunction2 as MessageClickHandler
import app.vmodel.OwnerHolderXb as CoinThresholdDialog
import app.vmodel.saveCoinThreshold
import app.vmodel.thresholdResult
import coinbinding.CoinThresholdBinding
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentLikedUserInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberJoinCoinThresholdResult
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import app.config.UrlConfig
import app.moment6.DialogHelper as MomentPublishChecker
import app.chat.holder.MultiTypeMsgHolder
import app.chat.holder.SubscribeEventHolder
import app.chat.holder.UserEnterMessageHolder
import app.moment7.LikedUsersAdapter
import app.log.LogUtil
import chatroom.message.ChatRoomMessage
import momentaction.MomentActionCallback
import app.callbacks.CallbackHub as MomentPostLauncher
import app.cache.key.ChatRoomHub
import app.moment.publish.PublishThresholdRepository
import chat.room.message.RoomMessageHolder
import app.moment.topic2.MomentTopicDetailFragment
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher

class OnRootClickListener(
    private val holder: Any?,
    private val kind: Int,
    private val target: Any?
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val clickView = param as TextView
                val clickComment = holder as UserMomentCommentInfo
                // A comment without a user id can't be reported: the error is logged and the click
                // ends before the loading state is shown.
                val commentUserId = clickComment.userId ?: run {
                    LogUtil.logError("MomentCommentListFragment", "report comment which userId is null.")
                    return
                }
                val fragment = target as MomentCommentListFragment
                fragment.showLoading(false, null, null)
                val viewModel = fragment.viewModel
                viewModel.reportMomentComment(
                    clickComment.commentId,
                    commentUserId,
                    MomentActionCallback(4, fragment)
                )
            }
            1 -> {
                val cardSwipeView = (holder as EventCardHolder).cardSwipeView as ConstraintLayout
                val context = cardSwipeView.getContext()
                // With a null context, neither the page is opened nor the analytics event
                // reported.
                if (context != null) {
                    // The event id is appended as the eventId query parameter, so event 42 gives
                    // the detail URL followed by ?eventId=42.
                    val roomEventDetailUrl =
                        UrlConfig
                            .cRoomEventDetailUrl + "?eventId=" + (target as UserEventInfo).id
                    WebBrowseLauncher.open(12, context, roomEventDetailUrl)
                    val event = AnalyticsEvent("r_activity_detail_page_click", 7)
                    event.putString("type", "4")
                    event.report()
                }
            }
            // Kinds 2 to 7 hand the chat room message to a handler held by the message holder,
            // cast to the type each branch expects; kind 5 also passes true.
            2 -> (holder as SubscribeEventHolder).onButtonClick.invoke(target as ChatRoomMessage)
            3 -> ((holder as MultiTypeMsgHolder).onButtonClick as QuickActionClickListener).invoke(target as ChatRoomMessage)
            4 -> ((holder as MultiTypeMsgHolder).onButtonClick as QuickActionClickListener).invoke(target as ChatRoomMessage)
            5 -> ((holder as MultiTypeMsgHolder).onButtonClick as MessageClickHandler).invoke(target as ChatRoomMessage, true)
            6 -> (holder as UserEnterMessageHolder).onMsgItemClick.onMsgClick(target as ChatRoomMessage)
            7 -> ((holder as MultiTypeMsgHolder).onButtonClick as QuickActionClickListener).invoke(target as ChatRoomMessage)
            8 -> {
                // Non-numeric input, an empty field included, parses to null and the click does
                // nothing.
                val amount = (holder as CoinThresholdBinding).input.getText().toString().toLongOrNull()
                amount?.let {
                    val dialog = target as CoinThresholdDialog
                    val viewModel = dialog.viewModelLazy.value
                    // If no threshold result has loaded, the maximum falls back to 0, leaving 0 as
                    // the only accepted amount. With a maximum of 500, an input of 300 is saved,
                    // while 600 or -1 shows a toast.
                    var maxAmount = (viewModel.thresholdResult.getValue() as GetRoomMemberJoinCoinThresholdResult?)
                        ?.maxJoinRoomMemberCoinThreshold ?: 0L
                    if (amount in 0..maxAmount) {
                        viewModel.saveCoinThreshold(amount)
                    } else {
                        AppUtils.postShortToastRes(2131888029)
                    }
                }
            }
            9 -> {
                // Nothing happens when the adapter has no profile listener; the listener's target
                // view supplies the context for opening the profile.
                val userProfilerListener = (holder as LikedUsersAdapter).userProfilerListener
                if (userProfilerListener != null) {
                    val userId = (target as UserMomentLikedUserInfo).userId
                    val view = (userProfilerListener.targetView as RecyclerView)
                    val context = view.getContext()
                    ChatRoomHub.openUserProfile(context, userId, null, 28)
                }
            }
            10 -> {
                // Kinds 10 and 11 act only when the user, the card's relation and the card's click
                // listener are all present, then report an owner avatar click.
                val user = holder as SimpleUser?
                user?.let {
                    val relation = (target as CoupleRelationCardView).relation
                    if (relation != null) {
                        val callback = target.clickListener
                        if (callback != null) {
                            callback.onOwnerAvatarClick(user, relation)
                        }
                    }
                }
            }
            11 -> {
                val user = holder as SimpleUser?
                if (user != null) {
                    // Same as kind 10, but for the special relation card.
                    val relation = (target as SpecialRelationCardView).relation
                    if (relation != null) {
                        val callback = target.clickListener
                        if (callback != null) {
                            callback.onOwnerAvatarClick(user, relation)
                        }
                    }
                }
            }
            12 -> {
                val roomMessageHolder = holder as RoomMessageHolder
                // Name clicks are ignored while the item's swipe menu is open.
                if (!roomMessageHolder.swipeHelper.isOpen) {
                    roomMessageHolder.msgItemClickListener.onUserNameClick(target as String)
                }
            }
            13 -> {
                val clickView = param as View
                // When publishing is allowed, the checker receives a kind-14 instance holding the
                // clicked view and fragment, whose Boolean result lands in the else branch below.
                // Otherwise a toast built from the format resource shows the required wealth and
                // user levels.
                if (PublishThresholdRepository.canPublish()) {
                    val fragment = holder as MomentTopicDetailFragment
                    MomentPublishChecker.show(
                        clickView.getContext(),
                        fragment.lifecycleScope,
                        OnRootClickListener(clickView, 14, fragment)
                    )
                } else {
                    val threshold =
                        PublishThresholdRepository.publishThresholdLiveData.getValue() as UserMomentPublishThreshold?
                    val clubLevelText = (target as TopicDetailBinding).root
                        .getResources()
                        .getString(2131887358)
                    // A missing threshold passes null for both levels into the format string.
                    AppUtils.postShortToast(String.format(
                        clubLevelText,
                        threshold?.wealthLevel?.toString(),
                        threshold?.level?.toString()
                    ))
                }
            }
            else -> {
                // result of the publish check started by kind 13
                if (param as Boolean) {
                    // True starts the moment post screen from the clicked view's context. False
                    // refreshes the topic info through a ScopedCallback built from the view, the
                    // fragment and kind 12.
                    val context = (holder as View).getContext()
                    MomentPostLauncher.startMomentPost(context, null, 2, null, isCA = true)
                } else {
                    val fragment = target as MomentTopicDetailFragment
                    val topicViewModel = fragment.topicViewModel
                    val scopedCallback = ScopedCallback(holder as View, fragment, 12, false)
                    topicViewModel.fetchTopicInfo(scopedCallback)
                }
            }
        }
    }
}

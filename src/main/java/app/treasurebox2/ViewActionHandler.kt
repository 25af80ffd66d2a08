/*
 * Runs one of many small UI actions, chosen by an integer code given at construction, each time
 * the handler is invoked with a single value. That value is the clicked view, a lifecycle owner,
 * or data pushed by an observer. The chosen branch casts target, argument and that value to the
 * types it expects, so all three must match the code or a ClassCastException is thrown. Branches
 * forward to adapter listeners, open dialogs, profiles, rooms or web pages, update bound views,
 * and several log an analytics event afterwards. The companion helper builds a handler bound to a
 * fragment and runs it against that fragment's root view.
 */
package app.treasurebox2

import app.activityshare.ActivityShareDialog
import adapter.ClickableListAdapter
import app.chatroom.setting.RoomAdminSettingClickListener
import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragmentV1
import app.binding2.CommentInputBinding
import app.binding2.MomentCenterBinding
import app.binding2.PopupHolder
import app.binding2.RefreshListBinding
import bundle.BundleBuilder
import app.ui.callbacks.CallbackHandler
import app.chat3.ReplyUserInfo
import app.security.ChatRoomAppHolder
import app.treasurebox.rank.MultiCallbackHandler as MemberClickCallback
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.rank.proto.RankRoomInfo
import com.telvilia.appbase.repository.user.proto.GetRegionResult
import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent
import com.telvilia.appbase.repository.visitors.proto.UserVisitorRecord
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxRewardItem
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxToClient
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomUserToClient
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment
import com.telvilia.selmeria.module.game.room.GameRoomFragment
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.member.invite.RoomSwitchRequest as MemberInviteController
import app.ui.callbacks.MultiTypeCallback
import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment
import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.mine.widget.MineSettingItem
import com.telvilia.vgo.module.moment.dialog.CommentEditDialogFragment
import com.telvilia.vgo.module.ranking.header.widget.RankingHeaderUserTopOneWidget
import com.telvilia.vgo.module.ranking.header.widget.RankingHeaderUserTopThreeWidget
import com.telvilia.vgo.module.ranking.header.widget.RankingHeaderUserTopTwoWidget
import com.telvilia.vgo.module.wallet.WalletFragment
import app.config.UrlConfig
import coroutines.CoroutineLauncher
import app.ui.binding.FollowCallbackWrapper
import app.ui.binding.GameRoomBottomBinding
import app.ui.binding.TreasureBoxListBinding
import chat.DialogOkListener as DialogActionAdapter
import app.listeners.ConfirmClickListener
import app.listeners.RoomDialogs as ListenerDispatcher
import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo
import app.event.Event
import app.home.roomlist.RoomListAdapter
import app.invite2.CheckInviteIdCoroutine
import app.invite2.InviteDialogFragment
import kotlin.jvm.internal.Ref
import app.adapter3.MultiTypeAdapter as BaseClickAdapter
import app.adapter3.InviteUserLambda as GameInviteCallback
import app.adapter2.MultiTypeAdapter as MemberInviteAdapter
import app.moment5.MomentCenterFragment
import app.moment4.DismissCallback
import app.moment4.MomentActionHandler
import app.moment4.MomentDetailFragment
import app.moment6.DialogHelper
import app.moment6.VisibleRangeFragment
import app.cache.key.ChatRoomHub
import app.navigation.RoomNavigator as RoomLauncher
import app.room.ui2.RoomOverlayController
import app.music.select.MusicAddFragment as PickerFragment
import music.MusicInfo
import app.dispatch.AcceptPkFunction
import app.moment.publish.PublishThresholdRepository
import app.prop.store.MultiTypeAdapter as RankingAdapter
import app.state.ContributionListFragment as ContributionRankFragment
import rankclick.RankClickListener
import rankconfig.RankBadgeConfig
import rankheader.RankingHeaderBinding
import app.ranking.RankingListFragment
import ranksource.RankSourceHelper
import rank.ui.BaseRankItemView
import app.roomlist2.RegionRoomListFragment
import app.livedata2.RoomMemberListFragment
import app.rennefen.RoomUserProfileFragment
import strings.StringConcat
import mp4player.SvgaOverlayView
import app.util2.AppUtils
import androidx.core.os.bundleOf
import app.userlist.UserClickLambda
import app.userlevel.UserLevelUpDialog as UserLevelDialog
import app.picker.CheckInCallback as VisitorClickListener
import app.ui.dispatch2.PrivilegeDialogFragment
import app.ui.dispatch2.VisitorListFragment
import app.webcache.WebBrowseLauncher
import app.chatroom2.ForegroundStopper

/**
 * Shared callback that routes view clicks and observed values to the handler selected by [action],
 * using [target] and [argument] as that handler's captured values.
 */
class ViewActionHandler(
    val target: Any?,
    val action: Int,
    val argument: Any?
) : Function1<Any?, Unit> {
    /**
     * Exactly one branch runs per call: codes 0 through 28 have their own branches and any other
     * code falls to else. Even a branch that never reads p1 still casts it first, so invoking with
     * the wrong kind of value fails at once instead of partway through.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                p1 as View
                if ((target as ClickableListAdapter).listener as ProfileLauncher? != null) {
                    argument as RoomTreasureBoxRewardItem
                }
            }
            1 -> {
                // p1 is the observed treasure-box state; a null emission leaves every view as it
                // was.
                val client = p1 as RoomTreasureBoxToClient?
                if (client != null) {
                    val level = client.level
                    val currentLevel = (target as TreasureBoxListFragment).currentLevel
                    val binding = argument as TreasureBoxListBinding
                    // The progress bar and label show only when the fragment's current level
                    // equals the emitted level. For example, currentLevel 3 with level 3 shows
                    // progress client.levelUpProgress, while level 4 or a null currentLevel hides
                    // both; 8 and 0 are View.GONE and View.VISIBLE.
                    if (currentLevel == null || level != currentLevel) {
                        binding.sbProgress.setVisibility(View.GONE)
                        binding.levelLabel.setVisibility(8)
                    } else {
                        binding.sbProgress.setVisibility(View.VISIBLE)
                        binding.levelLabel.setVisibility(0)
                        binding.sbProgress.setProgress(client.levelUpProgress)
                    }
                }
            }
            2 -> {
                val view = p1 as View
                val context = view.context
                val url = UrlConfig.cUserLevel
                val event = target as UserLevelUpEvent
                // The query string comes from the event captured as target; levelChangeType 1 and
                // level 5 give url + "?type=1&level=5". The dialog passed as argument is dismissed
                // only after the page opens and the event is logged.
                WebBrowseLauncher.open(12, context, url + "?type=" + event.levelChangeType + "&level=" + event.level)
                Analytics.logEvent("wealth_level_up_dialog_jump")
                (argument as UserLevelDialog).dismiss()
            }
            3 -> {
                p1 as View
                // A null listener makes the tap do nothing, while a listener of another type fails
                // the cast.
                val callback = (target as ClickableListAdapter).listener as GameInviteCallback?
                if (callback != null) {
                    callback.invoke(argument as InviteGameUserInfo)
                }
            }
            4 -> {
                p1 as View
                // Same pattern as action 3, but read from BaseClickAdapter.clickListener as an
                // AcceptPkFunction and given the same kind of user info.
                val callback = (target as BaseClickAdapter).clickListener as AcceptPkFunction?
                if (callback != null) {
                    callback.invoke(argument as InviteGameUserInfo)
                }
            }
            5 -> {
                p1 as View
                val listener = (target as BaseClickAdapter).clickListener as RankClickListener?
                if (listener != null) {
                    val info = argument as RankInfo
                    val appInterface = ChatRoomAppHolder.chatRoomAppInterface
                    // The profile needs a context, taken from the ContributionRankFragment stored
                    // as the listener's host, so that fragment must still be attached or
                    // requireContext throws.
                    val context = (listener.host as ContributionRankFragment).requireContext()
                    appInterface.openUserProfile(context, info.userId)
                    Analytics.logEvent("r_contribution_click_user")
                }
            }
            6 -> {
                p1 as View
                val text = (target as CommentInputBinding).input.text
                // Null text becomes an empty string and surrounding spaces are dropped, so "  12 "
                // is checked as "12".
                val trimmed = text?.toString()?.trim()
                val content = trimmed ?: ""
                val fragment = argument as InviteDialogFragment
                // The dialog fragment's lifecycleScope is handed to the launcher, tying the check
                // to that fragment's lifecycle.
                CoroutineLauncher.launch(fragment.lifecycleScope, null, null, CheckInviteIdCoroutine(fragment, content, null), 3)
            }
            7 -> {
                val view = p1 as View
                val listener = (target as BaseClickAdapter).clickListener as VisitorClickListener?
                if (listener != null) {
                    val record = argument as UserVisitorRecord
                    // A visitor in stealth state shows the privilege dialog for the visitor's
                    // sydatro level instead of opening the profile; the click is logged in
                    // both cases.
                    if (record.isStealthStateOn()) {
                        val sydatroId = record.sydatroId
                        val fragment = listener.target as VisitorListFragment
                        val dialog = PrivilegeDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("privilegeLevel", sydatroId)
                        dialog.setArguments(bundle)
                        val manager = fragment.parentFragmentManager
                        // The privilege dialog goes on the list fragment's parent manager with no
                        // tag.
                        dialog.show(manager, null)
                    } else {
                        ChatRoomHub.openUserProfile(view.context, record.visitorId, null, 28)
                    }
                    Analytics.logEvent("m_visitors_ava_click")
                }
            }
            8 -> {
                // A null result, for example for an event whose content was already taken, ends
                // the branch without touching the input.
                val reply = (p1 as Event<*>).getContentIfNotHandled() as ReplyUserInfo?
                if (reply != null) {
                    val fragment = argument as GameRoomBottomFragment
                    val binding = target as GameRoomBottomBinding
                    val content = reply.content
                    val nickname = reply.nickname
                    // A reply with non-empty content quotes that message by storing the
                    // ReplyUserInfo as the input's tag and filling the reply bar. Otherwise the
                    // nickname is mentioned by putting "@nickname" and a newline in front of the
                    // current input.
                    if (content != null && content.length != 0) {
                        (binding.replyBar.inputField as EditText).setTag(reply)
                        // The bar is filled through the fragment's own binding, which can be null
                        // once its view is gone, while the tag goes through the captured binding.
                        val fragmentBinding = fragment.binding as GameRoomBottomBinding?
                        if (fragmentBinding != null) {
                            val replyBar = fragmentBinding.replyBar
                            (replyBar.replyLayout as LinearLayout).setVisibility(0)
                            (replyBar.replyName as TextView).setText(nickname)
                            (replyBar.replyText as TextView).setText(content)
                        }
                        // Both paths reopen the input panel through setPanelVisible, passing
                        // different values.
                        GameRoomBottomFragment.setPanelVisible(fragment, true, 300, 4)
                    } else {
                        val tagged: View = binding.replyBar.inputField as EditText
                        val userId = reply.userId
                        // Here the tag is a nickname/userId pair rather than a ReplyUserInfo, so
                        // code that reads the tag must handle both shapes.
                        tagged.setTag(Pair(nickname, userId))
                        val input = binding.replyBar.inputField as EditText
                        // For nickname "Ann" and existing text "hi" the new text is "@Ann\nhi",
                        // and the cursor moves to its end at index 7.
                        val newText = StringConcat.concat("@", nickname, "\n", input.text.toString())
                        input.setText(Editable.Factory().newEditable(newText))
                        input.setSelection(newText.length)
                        fragment.clearInputState()
                        GameRoomBottomFragment.setPanelVisible(fragment, true, 50, 4)
                    }
                    Analytics.logEvent("r_msg_input_reply_nickname")
                }
            }
            9 -> {
                p1 as View
                // The profile dialog opens only while the GameRoomFragment is added and its state
                // is not yet saved, since committing a DialogFragment after onSaveInstanceState
                // throws.
                val fragment = (target as RoomOverlayController).fragment as GameRoomFragment
                val uid = argument as Long
                if (fragment.isAdded && !fragment.isStateSaved) {
                    val manager = fragment.parentFragmentManager
                    val dialog = RoomUserProfileFragment()
                    val bundle = Bundle()
                    bundle.putLong("uid", uid)
                    // roomType 1 is set here but not by action 28, which opens the same dialog
                    // from the member list.
                    bundle.putInt("roomType", 1)
                    dialog.setArguments(bundle)
                    dialog.show(manager, "RoomUserProfilerFragment")
                }
            }
            10 -> {
                // The ObjectRef is read at click time, so the animation stopped is whichever
                // SvgaNetView it holds then; the overlay view is then set to 8, View.GONE.
                p1 as View
                ((target as Ref.ObjectRef<*>).element as SvgaNetView).stopAnimation()
                (argument as SvgaOverlayView).setVisibility(8)
            }
            11 -> {
                p1 as View
                // With no onRoomItemClick set, the tap does nothing.
                val onRoomItemClick = (target as RoomListAdapter).onRoomItemClick
                if (onRoomItemClick != null) {
                    onRoomItemClick.onRoomClick(argument as RoomInfo)
                }
            }
            12 -> {
                // The captured listener receives the MineSettingItem from argument as its view,
                // not the view that was passed as p1.
                p1 as View
                (target as View.OnClickListener).onClick(argument as MineSettingItem)
            }
            13 -> {
                val list = p1 as List<*>
                // The podium is filled from the first three entries with getOrNull, so a shorter
                // list binds null to the missing widgets; a two-item list leaves the third widget
                // bound to null. Positions 0, 1 and 2 go with the same badge type.
                val info = list.getOrNull(0) as RankInfo?
                val binding = target as RankingHeaderBinding
                val config = argument as RankBadgeConfig
                (binding.topOneWidget as RankingHeaderUserTopOneWidget).bindRankInfo(info, 0, config.type)
                val info1 = list.getOrNull(1) as RankInfo?
                val badgeType = config.type
                (binding.topTwoWidget as RankingHeaderUserTopTwoWidget).bindRankInfo(info1, 1, badgeType)
                val info2 = list.getOrNull(2) as RankInfo?
                (binding.topThreeWidget as RankingHeaderUserTopThreeWidget).bindRankInfo(info2, 2, badgeType)
            }
            14 -> {
                p1 as View
                // The URL comes from the recharge reward result captured when the handler was
                // built, not from the click.
                val activityUrl = (argument as GetRechargeRewardResult).activityUrl
                val fragment = target as WalletFragment
                val dialog = ForegroundStopper.run { fragment.showWebDialog(activityUrl, 1.0f) }
                dialog.listener = FollowCallbackWrapper(fragment, 25, dialog)
                // This entry point is logged with source "4".
                Analytics.logEvent("bonus_first_recharged_click", "source", "4")
            }
            15 -> {
                p1 as View
                // When a listener is set, it receives the dialog from argument rather than the
                // clicked view; a null listener makes the tap do nothing.
                val listener = (target as BottomWebViewDialogFragment).outsideTouchListener
                if (listener != null) {
                    listener.onTouchOutside(argument as Dialog)
                }
            }
            16 -> {
                p1 as View
                val view = target as BaseRankItemView
                val context = view.context
                val roomId = (argument as RankRoomInfo).roomId
                // The row's badgeType selects both the source string passed when entering the room
                // and the report made afterwards, which passes true on this path.
                val source = RankSourceHelper.getSource(view.badgeType)
                val builder = BundleBuilder()
                builder.bundle.putString("source", source)
                RoomLauncher.enterRoom(context, roomId, builder)
                RankSourceHelper.reportRoomClick(view.badgeType, true)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val replies = p1 as List<com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo>
                val detail = target as MomentDetailFragment
                val fragment = detail.commentListFragment
                if (fragment != null) {
                    fragment.appendReplies(argument as Long, replies)
                }
                // commentListFragment is read again as a BaseFragmentV1 to hide its loading state;
                // this also happens when the replies list is empty.
                val baseFragment: BaseFragmentV1<*>? = detail.commentListFragment
                if (baseFragment != null) {
                    baseFragment.hideLoading()
                }
            }
            18 -> {
                p1 as TextView
                val visibleRangeType = (target as UserMomentInfo).visibleRangeType
                val dialog = VisibleRangeFragment()
                // The current visibleRangeType preselects the picker through param_visible_range,
                // and the result goes to a MomentActionHandler for the detail fragment with code
                // 4.
                dialog.setArguments(bundleOf(Pair("param_visible_range", visibleRangeType)))
                val detail = argument as MomentDetailFragment
                val callback = MomentActionHandler(detail, 4)
                dialog.onResult = callback
                dialog.show(detail.parentFragmentManager, null)
            }
            19 -> {
                p1 as TextView
                // The activity captured as target serves as the context for both the string lookup
                // and the dialog builder.
                val context: Context = target as FragmentActivity
                val message = context.getString(R.string.moment_center_del_msg)
                val detail = argument as MomentDetailFragment
                val onOkClick = ConfirmClickListener(detail, 5, context)
                val onCancel = DismissCallback(detail, 1)
                val builder = com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context)
                // Cancel is added before the message and delete after it. Each action is wrapped
                // in DialogActionAdapter with its own code, cancel leading to DismissCallback and
                // delete to ConfirmClickListener for the detail fragment.
                builder.addAction(0, R.string.cancel, 2, DialogActionAdapter(2, onCancel))
                builder.setMessage(message)
                builder.addAction(0, R.string.moment_delete, 0, DialogActionAdapter(7, onOkClick))
                val dialog = builder.create()
                dialog.show()
            }
            20 -> {
                p1 as View
                val listener = (target as RankingAdapter).itemClick
                if (listener != null) {
                    val info = argument as RankInfo
                    val rankRoomInfo = info.rankRoomInfo
                    // The entry counts as live only when rankRoomInfo exists and its live flag is
                    // true; otherwise the user's profile opens.
                    val live = if (rankRoomInfo != null) rankRoomInfo.live else false
                    val fragment = listener.target as RankingListFragment
                    if (!live) {
                        ChatRoomHub.openUserProfile(fragment.requireContext(), info.userId, null, 28)
                    } else {
                        val roomInfo = info.rankRoomInfo
                        // rankRoomInfo is read again and null-checked before entering the room
                        // with the source from the fragment's targetType and the room's seatType.
                        if (roomInfo != null) {
                            val source = RankSourceHelper.getSource(fragment.targetType)
                            val context = fragment.requireContext()
                            RoomLauncher.enterRoom(context, roomInfo.roomId, source, null, null, roomInfo.seatType, null, 984)
                        }
                    }
                    // The report runs for both outcomes, with the same live flag that chose the
                    // path.
                    RankSourceHelper.reportRoomClick(fragment.targetType, live)
                }
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<RankInfo>
                val fragment = target as RankingListFragment
                // argument is the Byte target type, stored as the adapter's extra together with
                // the new list.
                val targetType = argument as Byte
                val adapter = fragment.rankingAdapter
                adapter.items = list
                adapter.extra = targetType
                // The whole list is replaced, so every row is rebound.
                adapter.notifyDataSetChanged()
                val binding = fragment.binding as RefreshListBinding?
                if (binding != null) {
                    // The empty view shows only for an empty list (0 VISIBLE, 8 GONE). A null
                    // binding skips this step, but the adapter has already been updated.
                    binding.emptyView.setVisibility(if (list.isEmpty()) 0 else 8)
                }
            }
            22 -> {
                p1 as View
                // The chain runs from the adapter's callback to its fragment's roomInviteCallback
                // and that callback's coupleRelation dialog; a null callback at either level ends
                // the branch.
                val controller = (target as MemberInviteAdapter).callback as MemberInviteController?
                if (controller != null) {
                    val user = argument as RoomUserToClient
                    val inviteCallback = controller.fragment.roomInviteCallback
                    if (inviteCallback != null) {
                        val dialog = inviteCallback.coupleRelation
                        val chatRoomCallback = dialog.onItemClickListener as MultiTypeCallback?
                        if (chatRoomCallback != null) {
                            // The profile opens on the ChatRoomFragment held as target by the
                            // dialog's item listener, and the dialog is dismissed even when no
                            // such listener is set.
                            ChatRoomFragment.showUserProfile(chatRoomCallback.target as ChatRoomFragment, user.userId)
                        }
                        dialog.dismiss()
                    }
                }
            }
            23 -> {
                p1 as View
                val binding = target as PopupHolder
                val text: CharSequence? = binding.text.text
                val content = text.toString()
                // Blank input, such as only spaces, sends nothing and leaves the dialog open.
                if (!content.isBlank()) {
                    // Each mention span becomes a MentionedUser with its user id and start and end
                    // indices. An empty result becomes null and then an empty list again through
                    // orEmpty, so send always gets a non-null list.
                    val mentionedUsers = binding.text.getMentions().map { MentionedUser(it.userId, it.startIndex, it.endIndex) }
                    val mentions = if (!mentionedUsers.isEmpty()) mentionedUsers else null
                    val fragment = argument as CommentEditDialogFragment
                    val callback = fragment.sendClickListener
                    if (callback != null) {
                        callback.send(content, mentions.orEmpty())
                    }
                    // sent is set and the dialog dismissed even when no send listener is attached.
                    fragment.sent = true
                    fragment.dismiss()
                }
            }
            24 -> {
                val owner = p1 as LifecycleOwner
                // Music is added only when the observed owner is exactly in CREATED; owners in
                // INITIALIZED, STARTED, RESUMED or DESTROYED are skipped.
                if (owner.lifecycle.currentState == Lifecycle.State.CREATED) {
                    (target as PickerFragment).addSelectedMusics(argument as ArrayList<MusicInfo>)
                }
            }
            25 -> {
                val view = p1 as View
                val activityUrl = (target as GetRegionResult).activityUrl
                // A null activityUrl skips the page, but the dialog is still dismissed and the
                // click logged with type "1".
                if (activityUrl != null) {
                    WebBrowseLauncher.open(12, view.context, activityUrl)
                }
                (argument as ActivityShareDialog).dismiss()
                Analytics.logEvent("activity_share_dialog_btn_click", "type", "1")
            }
            26 -> {
                p1 as View
                val listener = (target as BaseClickAdapter).clickListener as RankClickListener?
                if (listener != null) {
                    val info = argument as RoomInfo
                    // Region list entries enter the room with source "region"; the host fragment
                    // must be attached for requireContext.
                    val context = (listener.host as RegionRoomListFragment).requireContext()
                    RoomLauncher.enterRoom(context, info.roomId, "region", null, null, null, null, 1016)
                }
            }
            27 -> {
                val view = p1 as View
                // When publishing is allowed, the dialog is shown in the moment center fragment's
                // lifecycleScope, with a UserClickLambda built from the clicked view.
                if (PublishThresholdRepository.canPublish()) {
                    val context = view.context
                    DialogHelper.show(context, (target as MomentCenterFragment).lifecycleScope, UserClickLambda(view, 1))
                } else {
                    val threshold = PublishThresholdRepository.thresholdLiveData.value as UserMomentPublishThreshold?
                    val string = (argument as MomentCenterBinding).root.resources.getString(R.string.publish_live_wait_threshold)
                    com.bumptech.glide.load.engine.i_2.t(
                        arrayOf<Any?>(
                            threshold?.wealthLevel?.toString(),
                            threshold?.level?.toString()
                        ), 2, string, "format(...)"
                    )
                    // When it is not allowed, the toast fills the string's two placeholders with
                    // the current threshold's wealthLevel and then its level, for example 10 and
                    // 20 in that order. A missing threshold or field passes null to the format.
                    AppUtils.postShortToast(String.format(string, threshold?.wealthLevel?.toString(), threshold?.level?.toString()))
                }
            }
            28 -> {
                p1 as View
                // Same cast pattern as the other adapter branches: a null callback ends the
                // branch, while a callback of another type fails the cast.
                val callback = (target as BaseClickAdapter).clickListener as MemberClickCallback?
                if (callback != null) {
                    val user = argument as RoomUserToClient
                    val userId = user.userId
                    val fragment = callback.target as RoomMemberListFragment
                    // The profile dialog opens only while the list fragment is added and its state
                    // is not saved, but the list fragment is dismissed in every case once a
                    // callback exists.
                    if (fragment.isAdded && !fragment.isStateSaved) {
                        val manager = fragment.parentFragmentManager
                        val dialog = RoomUserProfileFragment()
                        val bundle = Bundle()
                        bundle.putLong("uid", userId)
                        dialog.setArguments(bundle)
                        dialog.show(manager, "RoomUserProfilerFragment")
                    }
                    fragment.dismiss()
                }
            }
            else -> {
                // Any code without its own branch comes here, with p1 as a nullable list of
                // RoomAllowIMTypeInfo.
                val list = p1 as List<*>?
                val activity = target as RoomAdminSettingActivity
                // Loading is dismissed first, so it closes whether the picker or the toast
                // follows.
                activity.dismissLoading()
                val type = argument as Byte
                // A null or empty list shows the no-user toast. Otherwise the picker gets the Byte
                // type from argument and a RoomAdminSettingClickListener with code 3.
                if (list != null && !list.isEmpty()) {
                    ListenerDispatcher.showAllowIMTypePicker(activity, type, list as List<RoomAllowIMTypeInfo>, RoomAdminSettingClickListener(activity, 3))
                } else {
                    AppUtils.postShortToastRes(R.string.room_no_user_tips)
                }
            }
        }
    }

    /** A ranking row of a live room ([view], BaseRankItemView): a tap enters [room]. */
    class EnterRoomClickListener(
        private val view: android.view.View,
        private val room: com.telvilia.appbase.repository.rank.proto.RankRoomInfo
    ) : (android.view.View) -> Unit {
        /**
         * The clicked view supplies the context, and only the room id is passed on.
         */
        override fun invoke(clicked: android.view.View) {
            app.navigation.RoomNavigator.enterRoom(clicked.context, room.roomId)
        }
    }

    /**
     * handleViewAction passes the fragment as the handler's argument and its root view as p1, so
     * the chosen action must be one that accepts a view there.
     */
    companion object {
        /**
         * Runs [action] for a click inside [dialog]: the handler gets [target] and the dialog as its
         * values and the dialog's view as the clicked view (action 2 opens the level page).
         */
        fun handleViewAction(dialog: androidx.fragment.app.Fragment, target: Any?, action: Int) {
            // requireView throws when the fragment has no view, so this works only between
            // onCreateView and onDestroyView.
            ViewActionHandler(target, action, dialog).invoke(dialog.requireView())
        }
    }
}

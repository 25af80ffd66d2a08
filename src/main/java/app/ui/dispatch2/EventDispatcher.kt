/*
 * Turns one integer type code and one target object into a one-argument callback, so a single
 * class can stand in for many small screen handlers. Each call of invoke picks a branch by type,
 * casts target to the class that branch expects and reads p1 as that branch's argument, such as a
 * clicked View, a Boolean flag, a server result or a list for an adapter. Most branches either
 * dismiss a dialog, open a screen or bind a result into a fragment's views and adapters. The
 * dispatcher keeps no state of its own; all state read or changed belongs to the target. Values 0
 * to 28 have their own branches, and every other value falls into the final branch.
 */
package app.ui.dispatch2

import app.activityshare.ActivityShareDialog
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.media3.common.h_2
import androidx.media3.exoplayer.MediaPausedRetryAction
import app.adapter.AnimationEndListener
import app.adapter.MedalProgressUpdateListener
import app.binding2.PopupHolder
import app.security.MultiCallbackHandler
import app.treasurebox2.ViewActionHandler as ViewClickDispatcher
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.appbase.repository.user.proto.GetCoupleCabinResult
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult
import com.telvilia.appbase.repository.wallet.proto.ShowUserInfo
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersResult
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberTask
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.mediaeconomize.MediaVelnevanComponent
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.vgo.R
import com.telvilia.vgo.common.web.widget.SvgaDialogView
import com.telvilia.vgo.module.moment.dialog.CommentEditDialogFragment
import com.telvilia.vgo.module.relation.couple.CPListFragment
import com.telvilia.vgo.module.relation.couple.hut.SellaRixFragment
import com.telvilia.vgo.module.relation.couple.hut.SellaRixPropClickListener
import com.telvilia.vgo.module.wallet.WalletViewModel
import com.telvilia.vgo.module.wallet.bills.BillsActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.util2.AppUtils
import app.util2.TimeUtils
import ui.pk.ProgressBarCompat
import coroutines.CoroutineLauncher
import app.sellarix.CabinUserClickHandler
import app.sellarix.RulesClickHandler
import app.entry.DiaEntryViewModel
import app.entry.DiamondExchangeCoroutine
import app.action.ActionDialog as ActionDialogFragment
import app.velnevan.MediaVelnevanWatchDog
import app.event.Event
import app.eventcenter.EventCenterFragment
import explore.ExploreFragment
import app.home.imptevent.ConfirmSheet
import app.home.imptevent.ConfirmSheet as EventNoticeView
import app.home.imptevent.LimitedTimeWealthRewardView
import app.home.imptevent.SVipLeftDaysNoticeView
import app.home.imptevent.UserCustomGiftNoticeView
import app.dispatch3.CallbackAdapter as ScrollPageDispatcher
import app.log.LogUtil
import app.moment5.MomentCenterFragment
import app.moment.feed.MomentHomeFragment
import app.moment.publish.PublishThresholdRepository
import app.moment6.UploadFailedState
import app.moment6.UploadIdleState
import app.moment6.UploadState
import app.moment6.UploadingState
import navigation.AristocracyNavigator
import account.ChangePhoneDialog
import app.cache.key.ChatRoomHub
import app.family.ranking3.RankItemClickListener
import app.ranking.RankingListFragment
import app.roomlist2.RegionRoomListFragment
import app.livedata2.RoomMemberListFragment
import app.room.adapter2.RoomTaskAdapter
import analytics.Analytics
import app.calculator.SeatUpdateTask
import app.treasurebox3.TreasureBoxRewardFragment
import ui.BundleUtils
import app.view.ViewUtils
import app.ui.callbacks.WalletRootFragment
import app.webview.util.AppHelper

/**
 * Holds only the two constructor values, and invoke casts target again on every call. A dispatcher
 * must therefore be built with a target of the class its type code expects, or the first cast in
 * the chosen branch throws ClassCastException.
 */
class EventDispatcher(val type: Int, val target: Any?) : Function1<Any?, Unit> {

    // Used for room task items; the task itself is not needed by the handler.
    constructor(taskAdapter: RoomTaskAdapter?, task: RoomMemberTask) : this(21, taskAdapter)

    /**
     * The result is only side effects on target or on the app; p1 is read differently by each
     * branch, and some branches ignore it.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            // Opens the privilege screen at privilegeLevel minus one (level 3 passes 2). The
            // dialog is dismissed only after the navigation call has read v.context.
            0 -> {
                val v = p1 as View
                AristocracyNavigator.openSydatro(
                    v.context,
                    (target as PrivilegeDialogFragment).privilegeLevel - 1
                )
                target.dismiss()
            }

            // Ignores p1 and only dismisses the reward fragment.
            1 -> {
                (target as TreasureBoxRewardFragment).dismiss()
            }

            // The SVGA animation and the chat bubble children are cleared before the dialog view
            // is set to GONE, so nothing is left playing or attached inside the hidden view.
            2 -> {
                val dv = target as SvgaDialogView
                val binding = dv.binding
                (binding.fourthView as SvgaNetView).clearSvga()
                (binding.secondView as DynamicChatBubbleView).clearViews()
                dv.setVisibility(View.GONE)
            }

            // p1 is a Boolean; only true closes the activity hosting the WebView, and false leaves
            // everything as it is.
            3 -> {
                if (p1 as Boolean) {
                    AppHelper.closeHostActivity(target as WebView)
                }
            }

            // requireContext throws if the wallet fragment is no longer attached. The bills screen
            // is started first and the "bill_click" event with type "1" is logged afterwards.
            4 -> {
                val context = (target as WalletRootFragment).requireContext()
                context.startActivity(
                    Intent(
                        context,
                        BillsActivity::class.java
                    )
                )
                Analytics.logEvent("bill_click", "type", "1")
            }

            // Only notifies the charge listener; when doChargeRequestListener is null the call
            // does nothing.
            5 -> {
                p1 as Int
                (target as WalletViewModel).doChargeRequestListener?.onChargeStart()
            }

            6 -> {
                (p1 as Event<Pair<Int, String>>).getContentIfNotHandled()?.let { (errorCode, erroRoomId) ->
                    val _self = target as MediaVelnevanComponent
                    // The pair holds an error code and a room id. Errors for any room other than
                    // the component's current roomId are dropped without a dialog.
                    if (erroRoomId == _self.roomId) {
                        LogUtil.info(
                            "MediaVelnevanComponent",
                            "showLeftRoomTips roomId:$erroRoomId"
                        )
                        // Both cancel paths are turned off below, so the dialog can only be left
                        // through one of its two actions.
                        val builder = QMUIDialog.MessageDialogBuilder(_self.context)
                        builder.setMessage(R.string.room_media_velnevan_error)
                        builder.setTitle(R.string.room_media_velnevan_error_hint)
                        builder.setCanceledOnTouchOutside(false)
                        builder.setCancelable(false)
                        // Cancel is handled by MultiCallbackHandler(6), while retry gets the
                        // component together with the same errorCode and room id that raised the
                        // error.
                        builder.addAction(0, R.string.cancel, 0, MultiCallbackHandler(6))
                        builder.addAction(0,
                            R.string.retry,
                            0,
                            MediaPausedRetryAction(_self, errorCode, erroRoomId)
                        )
                        // The built dialog is handed to dialogCallback rather than shown here. If
                        // create returns null or no callback is set, nothing in this branch shows
                        // it.
                        builder.create()?.let { dialog ->
                            _self.dialogCallback?.invoke(dialog)
                        }
                    }
                }
            }

            // Ignores p1 and only dismisses the action dialog.
            7 -> {
                (target as ActionDialogFragment).dismiss()
            }

            // p1 is the clicked View and supplies the context. A null userId opens nothing;
            // otherwise the id is converted with toLong before the profile is opened.
            8 -> {
                val v = p1 as View
                (target as ShowUserInfo).userId?.let { userId ->
                    ChatRoomHub.openUserProfile(v.context, userId.toLong(), null, 28)
                }
            }

            // Binds a room member result into the member list fragment. A null result is treated
            // as an empty room: counts of 0 and 0, no members, no guests.
            9 -> {
                val result = p1 as GetRoomUsersResult?
                val _self = target as RoomMemberListFragment
                val localBinding = _self.binding
                // The pull-to-refresh indicator is stopped first, for null and non-null results
                // alike, so a failed load still ends the refresh.
                localBinding?.refreshLayout?.finishRefresh()

                if (result != null) {
                    // Shows allCount and inRoomCount from the result, or 0 and 0 when there is no
                    // result.
                    _self.updateCountText(result.allCount, result.inRoomCount)
                } else {
                    _self.updateCountText(0L, 0L)
                }
                val members = result?.roomUsers ?: emptyList()
                // The member adapter gets a new list reference, and notifyDataSetChanged redraws
                // every row.
                _self.memberAdapter.items = members
                _self.memberAdapter.notifyDataSetChanged()
                localBinding?.let {
                    // The empty view depends on the room user list only; super sydatro guests
                    // do not hide it.
                    it.emptyListView.setVisibility(if (result?.roomUsers.isNullOrEmpty()) View.VISIBLE else View.GONE)
                }
                val guests = result?.superSydatroRoomUsers ?: emptyList()
                // Unlike the member adapter, the guest adapter keeps its own list, which is
                // cleared and refilled in place. That list must be an ArrayList or this cast
                // throws.
                val guestItems = _self.guestAdapter.items as ArrayList<Any?>
                guestItems.clear()
                guestItems.addAll(guests)
                _self.guestAdapter.notifyDataSetChanged()
                localBinding?.let {
                    // The guest section is shown only when superSydatroRoomUsers has entries; a
                    // null result or an empty list hides it.
                    it.superSydatroLayout.setVisibility(if (result?.superSydatroRoomUsers.isNullOrEmpty()) View.GONE else View.VISIBLE)
                }
            }

            // Binds the event list into the event center fragment. The empty view is shown for a
            // null or empty list and hidden otherwise.
            10 -> {
                val list = p1 as List<Any?>?
                val _self = (target as EventCenterFragment)
                if (!list.isNullOrEmpty()) {
                    _self.binding?.let {
                        it.emptyView.setVisibility(View.GONE)
                    }
                } else {
                    _self.binding?.let {
                        it.emptyView.setVisibility(View.VISIBLE)
                    }
                }
                val events = list!!
                (_self.adapter.items as ArrayList<Any?>).apply {
                    // clear followed by addAll replaces the contents of the adapter's existing
                    // ArrayList instance rather than handing it a new list.
                    clear()
                    addAll(events)
                }
                _self.adapter.notifyDataSetChanged()
            }

            // Fills the ranking header from a RankInfo. A null value hides the header root and
            // leaves every child view as it was.
            11 -> {
                val data = p1 as RankInfo?
                val _self = target as RankingListFragment
                _self.binding?.let {
                    it.header.apply {
                        if (data == null) {
                            root.setVisibility(View.GONE)
                        } else {
                            root.setVisibility(View.VISIBLE)
                            // A targetType of 3 binds the room face and room name, and
                            // rankRoomInfo must be present. Every other target type binds the
                            // user's face and nickname, and colours the name when the privileges
                            // yield a colour.
                            if (_self.targetType == 3.toByte()) {
                                val roomInfo = data.rankRoomInfo!!
                                ivAvatar.loadWhenAttached(data.roomFaceUrl, true, true)
                                tvName.setText(roomInfo.roomName)
                            } else {
                                ivAvatar.loadWhenAttached(data.userFace, true, true)
                                tvName.setText(data.userNickName)
                                data.userActivePrivileges
                                    ?.let { privileges -> BundleUtils.getNameColor(privileges) }
                                    ?.let { color ->
                                        tvName.setTextColor(color.toInt())
                                    }
                            }
                            // Gender 1 shows the male icon and 2 the female icon. Any other value
                            // leaves both the visibility and the image of ivGender as they were
                            // before.
                            val genderResId = when (data.userGender) {
                                1.toByte() -> {
                                    ivGender.setVisibility(View.VISIBLE)
                                    R.drawable.ic_male
                                }

                                2.toByte() -> {
                                    ivGender.setVisibility(View.VISIBLE)
                                    R.drawable.ic_female
                                }

                                else -> {
                                    null
                                }
                            }
                            genderResId?.let {
                                ivGender.setImageResource(it)
                            }
                            // Target types 1, 2 and 3 each pick their own background. Any other
                            // type leaves the previous background in place.
                            val bgResId = when (_self.targetType) {
                                1.toByte() -> R.drawable.rank_rankitem_bg_charm
                                2.toByte() -> R.drawable.rank_rankitem_bg_wealth
                                3.toByte() -> R.drawable.rank_rankitem_bg_room
                                else -> null
                            }
                            bgResId?.let { ivBackground.setImageResource(it) }

                            tvCoins.setText(data.coinsWithUnit)
                            // Ranks above 99 collapse to "99+": rank 150 shows "99+", and rank 42
                            // shows "42".
                            tvRank.setText(
                                if (data.rankNumber > 99) "99+" else "${data.rankNumber}"
                            )

                            // The header click is attached again on every bind, using the current
                            // data and mode 1.
                            ViewUtils.setOnSafeClickListener(root, RankItemClickListener(data, 1))
                        }
                    }
                }
            }

            // Binds the region tabs into the explore fragment's tab adapter and shows the empty
            // view only when the tab list has no entries.
            12 -> {
                val data = p1 as List<Any>?
                val explore = (target as ExploreFragment)
                val regionTabAdapter = explore.regionTabAdapter
                val tabs = data!!
                regionTabAdapter.items = tabs
                regionTabAdapter.notifyDataSetChanged()
                explore.binding?.let { vb ->
                    vb.emptyView.visibility = if (tabs.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // The refresh indicator is finished after the tabs are bound; a missing binding or
                // refresh layout skips this step.
                explore.binding?.let { binding ->
                    binding.refreshLayout?.let {
                        it.finishRefresh()
                    }
                }
            }

            // p1 is the id of the mentioned user. The click is logged before the profile is opened
            // with the fragment's context.
            13 -> {
                val userId = p1 as Long
                val context = (target as CommentEditDialogFragment).requireContext()
                Analytics.logEvent("moment_mention_click_jump")
                ChatRoomHub.openUserProfile(context, userId, null, 28)
            }

            // Ignores p1 and only dismisses the holder's popup.
            14 -> {
                val holder = target as PopupHolder
                holder.popup.dismiss()
            }

            // backgroundTime doubles as the state flag: 0 means foreground, and any other value is
            // the moment the app went to the background. Each direction acts only on a real
            // change, so a repeated foreground or background report does nothing.
            15 -> {
                val _self = target as MediaVelnevanWatchDog
                val isInForeground = p1 as Boolean
                if (isInForeground && _self.backgroundTime != 0L) {
                    LogUtil.debug(
                        "MediaVelnevanWatchDog",
                        "handleInForegroundChanged changed to foreground"
                    )
                    _self.backgroundTime = 0L
                    // The pending end task is removed before ending velnevan directly, so it
                    // cannot fire a second time after the app has already returned to the
                    // foreground.
                    _self.handler.removeCallbacks(_self.throttleTimeoutTask)
                    // currentData is read under the lock, so a concurrent change cannot swap the
                    // data between the null check and the endVelnevan call.
                    synchronized(_self.lock) {
                        // Any current data is ended with code 1 for its roomId, whatever its
                        // aloneTime. A null currentData ends nothing.
                        _self.currentData?.let { _self.endVelnevan(1, it.roomId) }
                    }
                } else if (!isInForeground && _self.backgroundTime == 0L) {
                    LogUtil.debug(
                        "MediaVelnevanWatchDog",
                        "handleInForegroundChanged changed to background"
                    )
                    // elapsedRealtime counts from boot, so the stored moment does not move when
                    // the wall clock is changed.
                    _self.backgroundTime = SystemClock.elapsedRealtime()
                    synchronized(_self.lock) {
                        _self.currentData?.let {
                            // An aloneTime of 0 means the alone timer has not started, so no check
                            // is scheduled; in that case returning to the foreground only clears
                            // backgroundTime.
                            if (it.aloneTime != 0L) {
                                // The delay is the velnevan timeout plus 10 seconds; with a
                                // timeout of 60000 ms the end task runs 70000 ms after going to
                                // the background.
                                _self.handler.postDelayed(
                                    _self.throttleTimeoutTask,
                                    _self.velnevanTimeoutMillis + 10000L
                                )
                            }
                        }
                    }
                }
            }

            // Dismisses the share dialog and then logs the button click with type "2".
            16 -> {
                (target as ActivityShareDialog).dismiss()
                Analytics.logEvent("activity_share_dialog_btn_click", "type", "2")
            }

            // Binds the region room list. The empty view is toggled by emptiness and the adapter
            // is then given the list itself.
            17 -> {
                val roomList = (p1 as List<Any?>?)!!
                val _self = target as RegionRoomListFragment
                if (roomList.isEmpty()) {
                    _self.binding?.let { binding ->
                        binding.emptyView.setVisibility(View.VISIBLE)
                    }
                } else {
                    _self.binding?.let { binding ->
                        binding.emptyView.setVisibility(View.GONE)
                    }
                }
                _self.adapter.items = roomList
                _self.adapter.notifyDataSetChanged()
            }

            // The publish button image comes from PublishThresholdRepository.canPublish, not from
            // the threshold passed in p1. A missing binding or button skips the whole update.
            18 -> {
                p1 as UserMomentPublishThreshold?
                val _self = target as MomentCenterFragment
                val localBinding = _self.binding
                localBinding?.fabCreateMoment?.run {
                    val resId = if (PublishThresholdRepository.canPublish()) {
                        R.drawable.moment_publish_button
                    } else {
                        R.drawable.moment_publish_button_disable
                    }
                    this.setImageResource(resId)
                    // The click listener is set again on each update, with mode 27 and the current
                    // binding.
                    ViewUtils.setOnSafeClickListener(this, ViewClickDispatcher(_self, 27, localBinding))
                }
            }

            // Logs the exchange flag and then starts the exchange work in viewModelScope, so the
            // work is cancelled once the view model is cleared.
            19 -> {
                val acctResult = p1 as GetUserAccountInfoResult
                LogUtil.debug(
                    "DiamondViewModel",
                    "forbidDiamondsExchangeCoins ${acctResult.forbidDiamondsExchangeCoins}"
                )
                val viewModel = target as DiaEntryViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    DiamondExchangeCoroutine(viewModel, acctResult, null),
                    3
                )
            }

            // Relation type 6 is shown in the top card and type 1 in the list. For example,
            // relations [A type 1, B type 6] give B as the selected relation, a couple card for B
            // and a list holding only A.
            20 -> {
                val cpData = p1 as GetUserSpecialRelationListResult
                // Only the first type 6 relation is kept as the selection; null or empty lists
                // leave the selection null.
                val coupleList = cpData.userSpecialRelations?.filterTo(mutableListOf()) {
                    it.relationType == 6
                }
                val coupleData = if (coupleList.isNullOrEmpty()) null else coupleList.first()

                val _self = target as CPListFragment
                _self.selectedRelation = coupleData

                // With no type 1 or type 6 relation, including a null list, the top area is hidden
                // and the empty view shown. Later steps can still change the top area.
                val hasRelation =
                    cpData.userSpecialRelations?.any { it.relationType == 1 || it.relationType == 6 }
                        ?: false
                if (!hasRelation) {
                    _self.binding?.flTop?.visibility = View.GONE
                    _self.binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    // Outside select mode, a selected type 6 relation shows the top area at once.
                    if (!(_self.arguments?.getBoolean("isSelectMode", false) ?: false)) {
                        _self.selectedRelation?.let {
                            if (it.relationType == 6) {
                                _self.binding?.flTop?.visibility = View.VISIBLE
                            }
                        }
                    }
                    _self.binding?.emptyView?.visibility = View.GONE
                }

                // When no type 6 relation exists, the selection falls back to
                // getShowingCpRelationUser, which may still leave it null.
                if (_self.selectedRelation == null) {
                    _self.selectedRelation = cpData.getShowingCpRelationUser()
                }

                _self.coupleListAdapter.apply {
                    // The list adapter receives only type 1 relations, together with the current
                    // user and the final selection.
                    items = cpData.userSpecialRelations?.filterTo(mutableListOf()) {
                        it.relationType == 1
                    } ?: emptyList()
                    currentUser = cpData.currentUser
                    selectedRelation = _self.selectedRelation
                    notifyDataSetChanged()
                }

                val topRelation = _self.selectedRelation
                _self.binding?.let { binding ->
                    val isSelectMode = _self.arguments?.getBoolean("isSelectMode", false) ?: false
                    // The top area is shown only outside select mode and with a selection. Type 6
                    // binds the couple card; any other type binds the special card marked as the
                    // top view.
                    if (!isSelectMode && topRelation != null) {
                        binding.flTop.visibility = View.VISIBLE
                        if (topRelation.relationType == 6) {
                            binding.specialCardView.visibility = View.GONE
                            binding.coupleCardView.visibility = View.VISIBLE
                            binding.coupleCardView.bind(topRelation, topRelation, null, false)
                            binding.coupleCardView.setOnCardViewClickListener(_self.cardClickListener)
                        } else {
                            binding.specialCardView.visibility = View.VISIBLE
                            binding.coupleCardView.visibility = View.GONE
                            binding.specialCardView.setTopView(true)
                            binding.specialCardView.bind(topRelation, topRelation, null, false)
                            binding.specialCardView.setOnCardViewClickListener(_self.cardClickListener)
                        }
                    } else {
                        binding.flTop.visibility = View.GONE
                    }
                }

                // The owner info goes only to the card that matches the selection's type, 6 or 1;
                // any other or null type sets nothing.
                val ownerUser = cpData.currentUser
                val relationType = _self.selectedRelation?.relationType
                if (relationType == 6) {
                    _self.binding?.coupleCardView?.setOwnerInfo(ownerUser)
                } else if (relationType == 1) {
                    _self.binding?.specialCardView?.setOwnerInfo(ownerUser)
                }
            }

            21 -> {
                target as RoomTaskAdapter
            }

            // EventNoticeView is an import alias of ConfirmSheet, so cases 22 and 23 behave the
            // same. Cases 22 to 26 only call the view's onClosed, which does nothing when it is
            // null.
            22 -> {
                (target as EventNoticeView).onClosed?.invoke()
            }

            23 -> {
                (target as ConfirmSheet).onClosed?.invoke()
            }

            24 -> {
                (target as SVipLeftDaysNoticeView).onClosed?.invoke()
            }

            25 -> {
                (target as UserCustomGiftNoticeView).onClosed?.invoke()
            }

            26 -> {
                (target as LimitedTimeWealthRewardView).onClosed?.invoke()
            }

            // Drives the upload status bar from the current upload state. A missing binding skips
            // the update, and uploadState itself must not be null.
            27 -> {
                val uploadState = p1 as UploadState?
                val _self = target as MomentHomeFragment
                _self.binding?.let { mainBind ->
                    val statusBar = mainBind.statusBar
                    val state = uploadState!!
                    val statusBind = statusBar.binding
                    when (state) {
                        is UploadingState -> {
                            statusBar.resetLayoutParams()
                            (statusBind.c as ConstraintLayout).setVisibility(View.VISIBLE)
                            (statusBind.e as LinearLayout).setVisibility(View.GONE)
                            val progress = state.progress
                            (statusBind.f as ProgressBar).setProgress(progress)
                            (statusBind.h as TextView).setText("${progress}%")
                        }

                        is UploadFailedState -> {
                            // This is read before any visibility changes, so the failure event is
                            // logged only when the failure panel was not already showing, not on
                            // every repeated failure.
                            val showingFailure = statusBar.getVisibility() == View.VISIBLE
                                    && (statusBind.e as LinearLayout).getVisibility() == View.VISIBLE
                            statusBar.resetLayoutParams()
                            (statusBind.c as ConstraintLayout).setVisibility(View.GONE)
                            (statusBind.e as LinearLayout).setVisibility(View.VISIBLE)

                            // State code 10019 selects the sensitive-content message; every other
                            // code shows the generic upload failure text.
                            val errorStrId = if (state.code == 10019) {
                                R.string.moment_meet_sensitive
                            } else {
                                R.string.moment_upload_failed
                            }
                            (statusBind.g as TextView).setText(errorStrId)

                            if (!showingFailure) {
                                Analytics.logEvent("moment_post_fail_show")
                            }
                        }

                        UploadIdleState.SUCCESS, UploadIdleState.IDLE -> {
                            if (statusBar.getVisibility() == View.VISIBLE) {
                                // A collapse that is already running is left alone, so repeated
                                // idle or success states do not restart it.
                                if (statusBar.heightAnimator == null || !statusBar.heightAnimator!!.isRunning) {
                                    // The start height is the laid-out height if positive,
                                    // otherwise the measured height. When neither is positive
                                    // there is nothing to animate, so the bar and both panels are
                                    // hidden at once.
                                    val finalHeight = if (statusBar.getHeight() > 0) {
                                        statusBar.getHeight()
                                    } else if (statusBar.measuredHeight > 0) {
                                        statusBar.measuredHeight
                                    } else {
                                        0
                                    }
                                    if (finalHeight <= 0) {
                                        statusBar.setVisibility(View.GONE)
                                        (statusBind.c as ConstraintLayout).setVisibility(View.GONE)
                                        (statusBind.e as LinearLayout).setVisibility(View.GONE)
                                    } else {
                                        // Any stopped animator is cancelled and dropped, and a 250
                                        // ms animation then runs from the current height down to
                                        // 0, with its update and end listeners holding the status
                                        // bar.
                                        statusBar.heightAnimator?.cancel()
                                        statusBar.heightAnimator = null
                                        ValueAnimator.ofInt(finalHeight, 0).apply {
                                            duration = 250
                                            addUpdateListener(MedalProgressUpdateListener(0, statusBar))
                                            addListener(AnimationEndListener(0, statusBar))
                                        }.also { animator ->
                                            animator.start()
                                            // Storing the started animator is what allows the
                                            // running check above to skip later requests.
                                            statusBar.heightAnimator = animator
                                        }
                                    }
                                }
                            } else {
                                (statusBind.c as ConstraintLayout).setVisibility(View.GONE)
                                (statusBind.e as LinearLayout).setVisibility(View.GONE)
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            // Binds a couple cabin result into the cabin fragment; a null result leaves the screen
            // untouched.
            28 -> {
                val cabinData = p1 as GetCoupleCabinResult?
                cabinData?.let { cabin ->
                    val _self = target as SellaRixFragment
                    _self.binding?.let { binding ->
                        binding.tvOwnerName.setText(
                            cabin.ownerUser?.nickName
                        )
                        binding.ivOwnerAvatar.loadWhenAttached(
                            cabin.ownerUser?.faceImage,
                            true,
                            true
                        )
                        // The owner avatar gets handler mode 0 and the target avatar mode 1, both
                        // sharing the same cabin result.
                        ViewUtils.setOnSafeClickListener(binding.ivOwnerAvatar, CabinUserClickHandler(cabin, 0))
                        binding.tvTargetName.setText(
                            cabin.targetUser?.nickName
                        )
                        binding.ivTargetAvatar.loadWhenAttached(
                            cabin.targetUser?.faceImage,
                            true,
                            true
                        )
                        ViewUtils.setOnSafeClickListener(binding.ivTargetAvatar, CabinUserClickHandler(cabin, 1))

                        // A blank or null special effect shows the couple icon and the default
                        // border image. Otherwise animationType 2 plays the effect as SVGA in both
                        // small and big slots, and any other type clears the SVGA and loads it as
                        // an image.
                        if (cabin.relationSpecialEffect
                                .isNullOrBlank()
                        ) {
                            binding.ivCoupleIcon.setVisibility(View.VISIBLE)
                            binding.flUsingRing.setVisibility(View.GONE)
                            binding.svgaUsingRingBig.setVisibility(View.GONE)
                            binding.vivUsingRingBig.setVisibility(View.VISIBLE)
                            binding.vivUsingRingBig.setActualImageResource(R.drawable.cabin_border_default)
                        } else {
                            binding.ivCoupleIcon.setVisibility(View.GONE)
                            binding.flUsingRing.setVisibility(View.VISIBLE)
                            if (cabin.animationType == 2) {
                                binding.vivUsingRingSmall.setVisibility(View.GONE)
                                binding.svgaUsingRingSmall.setVisibility(View.VISIBLE)
                                binding.svgaUsingRingSmall.playSvga(cabin.relationSpecialEffect)
                                binding.vivUsingRingBig.setVisibility(View.GONE)
                                binding.svgaUsingRingBig.setVisibility(View.VISIBLE)
                                binding.svgaUsingRingBig.playSvga(cabin.relationSpecialEffect)
                            } else {
                                binding.svgaUsingRingSmall.clearSvga()
                                binding.svgaUsingRingSmall.setVisibility(View.GONE)
                                binding.vivUsingRingSmall.setVisibility(View.VISIBLE)
                                binding.vivUsingRingSmall.loadWhenAttached(cabin.relationSpecialEffect)
                                binding.svgaUsingRingBig.clearSvga()
                                binding.svgaUsingRingBig.setVisibility(View.GONE)
                                binding.vivUsingRingBig.setVisibility(View.VISIBLE)
                                binding.vivUsingRingBig.loadWhenAttached(cabin.relationSpecialEffect)
                            }
                        }

                        // Head wear type 1 is loaded as an image and type 2 is played as SVGA. Any
                        // other type, or no head wear, leaves those views as they were.
                        cabin.loverHeadWear?.let { headWear ->
                            when (headWear.relationHeadWearAnimationType) {
                                1 -> {
                                    binding.vivOwnerHeadWear.loadWhenAttached(headWear.relationHeadWearUrl)
                                    binding.vivTargetHeadWear.loadWhenAttached(headWear.relationHeadWearUrl)
                                }

                                2 -> {
                                    binding.svgaOwnerHeadWear.playSvga(headWear.relationHeadWearUrl)
                                    binding.svgaTargetHeadWear.playSvga(headWear.relationHeadWearUrl)
                                    val renderSettings = headWear.relationHeadWearRenderSettings
                                    val sizeDp = 48f
                                    // 48dp converted to pixels with the application's screen density
                                    val svgWidth = h_2.e(
                                        h_2.g(AppUtils.appContext, "context").densityDpi,
                                        160,
                                        sizeDp,
                                        0.5f
                                    ).toInt()
                                    // Owner and target head wear get the same pixel width, and
                                    // setSizeByRatio derives the rest of the size from the render
                                    // settings.
                                    binding.svgaOwnerHeadWear.setSizeByRatio(
                                        svgWidth,
                                        renderSettings
                                    )
                                    binding.svgaTargetHeadWear.setSizeByRatio(
                                        svgWidth,
                                        renderSettings
                                    )
                                }
                            }
                        }
                    }

                    _self.binding?.let { binding ->
                        binding.tvLevelStart.setText(
                            cabin.levelStartValue.toString()
                        )
                        binding.tvLevelEnd.setText(
                            cabin.levelEndValue.toString()
                        )
                        binding.tvTotalValue.setText(
                            cabin.totalValue.toString()
                        )
                        // The level bar is updated only when levelEndValue is above 0; otherwise
                        // the bar keeps its previous progress.
                        if (cabin.levelEndValue > 0L) {
                            val progress = cabin.calculateLevelProgress()
                            // API 24 and later set progress through ProgressBarCompat, while older
                            // versions call setProgress directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ProgressBarCompat.setProgressCompat(binding.pbLevel, progress)
                            } else {
                                binding.pbLevel.setProgress(progress)
                            }
                            // The seat update runs through post, so it waits until the progress
                            // bar's queued layout work has been processed.
                            binding.pbLevel.post(SeatUpdateTask(binding, progress, 8))
                        }
                        // Whole days are taken by integer division of the elapsed milliseconds by
                        // 86,400,000, so 90,000,000 ms shows 1 day.
                        val days =
                            (System.currentTimeMillis() - cabin.createTimestamp) / 1000 / 60 / 60 / 24
                        binding.tvRecordDays.setText(
                            String.format(
                                binding.root.resources.getString(R.string.relation_cabin_record_hint_1_new),
                                days.toString()
                            )
                        )
                        binding.tvRecordDate.setText(
                            String.format(
                                binding.root.resources.getString(R.string.relation_cabin_record_hint_2),
                                TimeUtils.formatDate(cabin.createTimestamp)
                            )
                        )
                        binding.tvLevel.setText(
                            String.format(
                                binding.root.resources.getString(R.string.lv),
                                cabin.level.toString()
                            )
                        )
                        binding.tvTodayHint.setText(
                            String.format(
                                binding.root.resources.getString(R.string.relation_cabin_today_hint),
                                cabin.totalValue.toString()
                            )
                        )
                        binding.tvGiftCount.setText(
                            cabin.giftCount.toString()
                        )
                        binding.tvGiftHint.setText(
                            String.format(
                                binding.root.resources.getString(R.string.relation_cabin_gift_hint),
                                cabin.giftCount.toString()
                            )
                        )
                    }

                    // The ring banner is bound only when props exist. Its initial item is the prop
                    // whose mediaUrl equals the current special effect, or none when no prop
                    // matches.
                    _self.binding?.let { binding ->
                        ViewUtils.setOnSafeClickListener(binding.ivRingHelp, RulesClickHandler(binding, 1))
                        cabin.specialRelationProps?.let {
                            if (it.isNotEmpty()) {
                                binding.ringBanner.scrollPageListener = ScrollPageDispatcher(_self, 15, binding)
                                binding.ringBanner.onPropClickListener = SellaRixPropClickListener(_self)
                                binding.ringBanner.setData(
                                    cabin.specialRelationProps ?: emptyList(),
                                    cabin.specialRelationProps?.firstOrNull { prop ->
                                        prop.mediaUrl == cabin.relationSpecialEffect
                                    },
                                    false
                                )
                            }
                        }
                    }

                    _self.binding?.let { binding ->
                        binding.emptyGiftView.setVisibility(
                            if (cabin.giftSummaries.isNullOrEmpty()) View.VISIBLE else View.GONE
                        )
                    }

                    // The gift adapter's list is cleared and refilled in place, and an empty or
                    // null summary list leaves it empty while the empty view is showing.
                    val giftData = cabin.giftSummaries ?: emptyList()
                    _self.adapter.items.clear()
                    _self.adapter.items.addAll(giftData)
                    _self.adapter.notifyDataSetChanged()
                }
            }

            else -> {
                // Any type without its own branch lands here and fills the change-phone dialog's
                // adapter list in place. The data list must not be null.
                val data = p1 as List<Any?>?
                val _self = target as ChangePhoneDialog
                _self.adapter.run {
                    val list = data!!
                    this.items.clear()
                    this.items.addAll(list)
                    this.notifyDataSetChanged()
                }
            }
        }
    }
}

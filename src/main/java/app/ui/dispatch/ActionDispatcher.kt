/*
 * Runs one of many unrelated UI callbacks, picked by an integer action code, with one object held
 * from construction and one argument passed at call time. A single invoke method switches on the
 * code and casts both objects to the types that branch expects. Most branches handle a click or a
 * LiveData value by updating views, opening links or dialogs, dismissing screens and logging
 * analytics, and then return Unit. Three branches return real values instead: a filter predicate,
 * a mapped LiveData, and the list comparison that LiveData uses, built by creating a second
 * dispatcher with code 13.
 */
package app.ui.dispatch

import analytics.Analytics
import android.net.Uri
import android.text.Editable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.map
import app.ui.binding.EmptyListBinding
import app.ui.binding.GiftPanelBinding
import app.listeners.DialogCancelListener as ActionCallbackLambda
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.gift.proto.SysGiftActivityDto
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.appbase.repository.task.proto.ProfileProgressStageStatus
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankResult
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToComponent
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.custom.business.longimglink.LongImgLinkMessageBean
import com.telvilia.vgo.module.im.custom.business.rewardcredited.RewardCreditedMessageBean
import com.telvilia.vgo.module.im.custom.business.simplelink.SimpleLinkMessageBean
import com.telvilia.widget.widget.ui.picture.PictureActivity
import com.telvilia.widget.widget.ui.picture.photodraweeview.PhotoDraweeView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.dispatch.CommonActionLambda
import app.config.UrlConfig
import app.deeplink.DeepLinkHelper
import app.jallavio.JallaVioChoiceDialog
import app.jallavio.JallaVioTipDialog
import app.forgotpassword.ResetPasswordFragment
import app.home.NorsaTiaImageRunnable
import app.cache.key.ChatRoomHub
import chat.DialogOkListener as ActionListenerLambda
import app.log.LogUtil
import app.login.LocalUserRepository
import app.media.effect.VgoMediaPlayer
import app.moment.FollowMomentListFragment
import app.moment.MomentTabsFragment
import app.moment.comment.MomentCommentFragment
import app.chatroom.mute.MuteDurationDialogFragment
import app.chatroom.mute.RoomMessageDisableFragment
import app.chatroom.mute.RoomMessageDisablePagingFragment
import prop.store.PropDialogFragment
import app.syvidor.edit.BillMonthState as SyviDorEditViewModel
import reception.rank.ReceptionRankFragment
import app.room.panel.RoomFunctionFragment
import app.room.panel.RoomPanelSheetFragment
import app.room.seat2.SeatQueueDialogFragment
import app.setting.push.SettingFragment
import app.friend.sysmsg.DispatchingCallback
import app.ui.dispatch3.AnalyticsEvent
import androidx.core.os.bundleOf
import profiler.game.UserGameHorizontalAdapter
import app.userprofile.UserProfileViewModel
import app.util2.AppUtils
import app.binding2.ConversationBinding
import viewbinding.FollowMomentListBinding
import viewbinding.MomentTabsBinding
import viewbinding.SearchBarBinding
import app.webcache.WebBrowseLauncher

/** Runs the click or observer callback selected by [action] against [target]. */
class ActionDispatcher(
    @JvmField val action: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts both the argument and target without checking, so the code given at
     * construction must match the object kinds the caller supplies, or the cast throws
     * ClassCastException. Branches 11, 12 and 13 return a Boolean or a LiveData, and every other
     * branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (action) {
            0 -> {
                val view = it as View
                val longImgLinkMessageBean = target as LongImgLinkMessageBean
                // A null region code means the link works in any region. Otherwise both codes are
                // compared in upper case, so "us" matches "US". If no user is logged in, the
                // current code is null, the codes never match, and the error toast is shown.
                if (longImgLinkMessageBean.regionCode != null) {
                    val currentRegionCode = LocalUserRepository.currentUser?.countryRegionCode?.uppercase()
                    if (currentRegionCode != longImgLinkMessageBean.regionCode.uppercase()) {
                        AppUtils.postShortToastRes(R.string.app_unknown_error)
                        return Unit
                    }
                }
                val timestamp = longImgLinkMessageBean.timestamp
                // The timestamp is compared with epoch milliseconds. A deadline earlier than now
                // means the activity has ended, so the link is not opened and no analytics event
                // is sent.
                if (timestamp != null) {
                    val currentTime = System.currentTimeMillis()
                    if (timestamp < currentTime) {
                        AppUtils.postShortToastRes(R.string.app_activity_end)
                        return Unit
                    }
                }
                DeepLinkHelper.openAppLink(view.context, longImgLinkMessageBean.link)
                AnalyticsEvent("r_activity_detail_page_click", 7).putString("type", "3").report()
                return Unit
            }

            1 -> {
                it as View
                val forgetPasswordFragment = target as ResetPasswordFragment
                // With no phone number the method returns before showing loading, so no spinner is
                // left on screen without a request behind it.
                val fullPhoneNumber = forgetPasswordFragment.getFullPhoneNumber() ?: return Unit
                forgetPasswordFragment.showLoading(false, null, null)
                // The request result goes to the callback built with the fragment and the same
                // phone number, so the callback can carry on the flow.
                forgetPasswordFragment.viewModel2.getMaskEmail(
                    fullPhoneNumber,
                    DispatchingCallback(forgetPasswordFragment, 15, fullPhoneNumber)
                )
                return Unit
            }

            2 -> {
                // The Boolean decides the path: true closes the dialog at once, and false asks for
                // confirmation first.
                val isDismiss = it as Boolean
                val jallaVioChoiceDialog = target as JallaVioChoiceDialog
                if (isDismiss) {
                    jallaVioChoiceDialog.dismiss()
                    return Unit
                }
                val context = jallaVioChoiceDialog.requireContext()
                val message = jallaVioChoiceDialog.getString(R.string.app_activity_switch_sette_close_tips_message)
                val onOkClick = CommonActionLambda(15, jallaVioChoiceDialog)
                // confirm dialog: negative action first, then the ok action that runs onOkClick
                val builder = QMUIDialog.MessageDialogBuilder(context)
                builder.addAction(0, 2131886501, 2, ActionCallbackLambda(8))
                builder.setMessage(message)
                builder.addAction(0, 2131886554, 0, ActionListenerLambda(8, onOkClick))
                val dialog = builder.create()
                dialog.show()
                return Unit
            }

            // Dismisses the tip dialog that was captured as target.
            3 -> {
                it as View
                (target as JallaVioTipDialog).dismiss()
                return Unit
            }

            4 -> {
                it as View
                val stageStatus = target as ProfileProgressStageStatus
                // Chooses the toast from the stage's awarded flag; an unclaimed stage gets the
                // "not awarded" message.
                if (stageStatus.awarded) {
                    AppUtils.postShortToastRes(R.string.app_gif_reward_claimed)
                    return Unit
                }
                AppUtils.postShortToastRes(R.string.app_gif_not_award)
                return Unit
            }

            5 -> {
                val view = it as View
                val imRewardCreditedMsgBean = target as RewardCreditedMessageBean
                // Opens the reward link in the clicked view's context and then logs the click.
                DeepLinkHelper.openAppLink(view.context, imRewardCreditedMsgBean.linkUrl)
                Analytics.logEvent("im_reward_credited_msg_btn_click")
                return Unit
            }

            6 -> {
                it as View
                // The sheet is created on every click, but it is only shown when the host fragment
                // is attached and its parent manager has not saved state, because showing after
                // state is saved would throw. The analytics event is logged in either case.
                val roomPanelSheetFragment = RoomPanelSheetFragment()
                val roomFunctionFragment = target as RoomFunctionFragment
                if (roomFunctionFragment.isAdded) {
                    val fragmentManager = roomFunctionFragment.parentFragmentManager
                    if (!fragmentManager.isStateSaved) {
                        roomPanelSheetFragment.show(fragmentManager, RoomPanelSheetFragment::class.simpleName)
                    }
                }
                Analytics.logEvent("r_tools_help_icon_click")
                return Unit
            }

            7 -> {
                it as View
                (target as RoomPanelSheetFragment).dismiss()
                return Unit
            }

            8 -> {
                it as View
                (target as SettingFragment).parentFragmentManager.popBackStack()
                return Unit
            }

            9 -> {
                // A null result is ignored and the list is left as it is. A result whose rank list
                // is null clears the adapter, because the list falls back to empty.
                val getReceptionGiftMonthlyRankResult = it as GetReceptionGiftMonthlyRankResult?
                if (getReceptionGiftMonthlyRankResult != null) {
                    val reception = target as ReceptionRankFragment
                    val mutableList = getReceptionGiftMonthlyRankResult.receptionGiftRankInfos ?: emptyList()
                    val giftIconUrl = getReceptionGiftMonthlyRankResult.giftIconUrl
                    val receptionRankAdapter = reception.rankAdapter
                    val mList = receptionRankAdapter.items
                    // The list is replaced in place and the whole adapter is refreshed, together
                    // with the background URL taken from the gift icon.
                    mList.clear()
                    mList.addAll(mutableList)
                    receptionRankAdapter.backgroundUrl = giftIconUrl
                    receptionRankAdapter.notifyDataSetChanged()
                    return Unit
                }
                return Unit
            }

            10 -> {
                val view = it as View
                val simpleLinkMessageBean = target as SimpleLinkMessageBean
                DeepLinkHelper.openAppLink(view.context, simpleLinkMessageBean.link)
                val event = AnalyticsEvent("im_custom_simple_link_msg_button_click", 7).putString("url", "${simpleLinkMessageBean.link}")
                val reportType = simpleLinkMessageBean.reportType
                // A null reportType counts as 0, so the type field is only added for positive
                // values. For example, 3 adds type "3", while 0 or null adds nothing.
                if ((reportType ?: 0) > 0) {
                    event.putString("type", "${simpleLinkMessageBean.reportType}")
                }
                event.report()
                // Only the URI paths are compared, so query strings and hosts are ignored, and a
                // link to the SVIP center path with extra parameters still logs the entry event.
                if (simpleLinkMessageBean.link != null &&
                    Uri.parse(simpleLinkMessageBean.link).path == Uri.parse(UrlConfig.cSVIPCenterUrl).path
                ) {
                    Analytics.logEvent("svip_entry", "type", "2")
                }
                // The lottery check is a plain case-sensitive substring match on the link. Both
                // paths return Unit, so the early return only skips nothing.
                if (simpleLinkMessageBean.link != null && simpleLinkMessageBean.link.contains("lotteryDialog", false)) {
                    AnalyticsEvent("im_confirm_lottery_draw_time_button_click", 7).report()
                    return Unit
                }
                return Unit
            }

            11 -> {
                // Used as a filter predicate: it keeps a game only when its id is not in the
                // target set. For example, with the set {5} the id 5 gives false and the id 7
                // gives true.
                val userGameInfo: UserGameInfo = it as UserGameInfo
                return !(target as Set<Long>).contains(userGameInfo.id)
            }

            12 -> {
                val list = it as List<String>
                // Maps the view model's live messages through a code-13 dispatcher that holds this
                // list. The resulting LiveData emits true whenever the current messages differ
                // from this list.
                return (target as SyviDorEditViewModel).messagesLive.map(ActionDispatcher(13, list))
            }

            13 -> {
                val list2 = it as List<String>
                // Here `it` is the live value and target is the list captured by branch 12.
                val otherMessages = target as List<String>
                // Different sizes mean the lists differ. When the sizes match, they are compared
                // element by element. For example, ["a","b"] against ["a","c"] is true at index 1,
                // and two equal lists give false.
                return otherMessages.size != list2.size ||
                        otherMessages.asSequence().withIndex().any { (index, s) -> list2[index] != s }
            }

            14 -> {
                it as View
                (target as UserGameHorizontalAdapter).listener?.onAddClick()
                return Unit
            }

            15 -> {
                val showTip = it as Boolean
                val followMomentTabsFragment = target as MomentTabsFragment
                // The binding is null when the view does not exist, and every lookup below is
                // null-checked, so a missing tab, custom view or tip view just leaves the tip as
                // it is.
                val mBinding = followMomentTabsFragment.binding as MomentTabsBinding?
                if (mBinding != null) {
                    // Finds the position of the tab whose id is 0, and shows or hides that tab's
                    // "new update" badge.
                    val indexOf = followMomentTabsFragment.tabIds.indexOf(0)
                    val tabAt = mBinding.tabLayout.getTabAt(indexOf)
                    if (tabAt != null) {
                        val customView = tabAt.customView
                        if (customView != null) {
                            val findViewById = customView.findViewById<View>(R.id.tvNewUpdateTip)
                            if (findViewById != null) {
                                findViewById.visibility = if (showTip) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                return Unit
            }

            16 -> {
                val unreadCount = it as Int
                val followMomentTabsBinding = target as MomentTabsBinding
                // Counts up to 99 are shown as they are, and anything larger becomes "99+". For
                // example, 150 shows "99+" and 42 shows "42". The badge is only visible for
                // positive counts, so 0 sets the text but hides the badge.
                followMomentTabsBinding.tvMomentMsgUnreadCount.text = if (unreadCount.toLong() <= 99) unreadCount.toString() else "99+"
                followMomentTabsBinding.tvMomentMsgUnreadCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
                return Unit
            }

            17 -> {
                val userMomentPublishThreshold = it as UserMomentPublishThreshold
                val followMomentListFragment = target as FollowMomentListFragment
                val binding3 = followMomentListFragment.binding as FollowMomentListBinding?
                if (binding3 != null) {
                    val mPublishTipView = binding3.tvPublishTip
                    // The tip only appears on the user's own profile, when publishing is not
                    // allowed and displayType is exactly 1. Every other combination hides it.
                    if ((followMomentListFragment.viewModel4.value as UserProfileViewModel).isSelf && !userMomentPublishThreshold.allowPublish) {
                        val mDisplayType = followMomentListFragment.displayType
                        if (mDisplayType != null && mDisplayType == 1) {
                            mPublishTipView.visibility = View.VISIBLE
                            val fmtString = mPublishTipView.resources.getString(R.string.app_moment_no_permission)
                            val jsonParams = userMomentPublishThreshold
                            // The format string gets the wealth level first and the level second,
                            // both passed as strings.
                            mPublishTipView.text = String.format(fmtString, "${jsonParams.wealthLevel}", "${jsonParams.level}")
                            return Unit
                        }
                        mPublishTipView.visibility = View.GONE
                        return Unit
                    }
                    mPublishTipView.visibility = View.GONE
                    return Unit
                }
                return Unit
            }

            18 -> {
                val getNorsaTiaResult = it as GetNorsaTiaResult
                val homeResourceUrl = getNorsaTiaResult.homeResourceUrl
                val bi = target as ConversationBinding
                // A resource URL leads to loading through a runnable posted to the view, so it
                // runs after the current layout pass. With no URL the image is cleared, so an old
                // background is not left behind.
                if (homeResourceUrl != null) {
                    val homeBackgroundView = bi.homeBackgroundView
                    homeBackgroundView.post(NorsaTiaImageRunnable(homeBackgroundView, getNorsaTiaResult, 1))
                } else {
                    bi.homeBackgroundView.setImageURI(null as String?)
                }
                return Unit
            }

            19 -> {
                val userMomentInfo = it as UserMomentInfo
                val commentCount = userMomentInfo.commentCount
                val momentCommentFragment = target as MomentCommentFragment
                // The count is shown first, and then the helper, if there is one, gets the whole
                // moment info.
                momentCommentFragment.showCommentCount(commentCount)
                val commentHelper = momentCommentFragment.commentHelper
                if (commentHelper != null) {
                    commentHelper.invoke(userMomentInfo)
                    return Unit
                }
                return Unit
            }

            20 -> {
                // The argument is the id of the mentioned user. The context comes from the media
                // player's root view, which must be a ConstraintLayout.
                it as Long
                val momentMediaHelper = target as VgoMediaPlayer
                val context = (momentMediaHelper.root as ConstraintLayout).context
                val data = it
                Analytics.logEvent("moment_mention_click_jump")
                ChatRoomHub.openUserProfile(context, data, null, 28)
                return Unit
            }

            21 -> {
                val users = it as List<*>
                // Replaces the adapter contents with the new user list and redraws it. The empty
                // view shows only when the list is empty, and only if the binding still exists.
                val roomMessageDisablePagingFragment = target as RoomMessageDisableFragment
                val roomMessageDisableAdapter = roomMessageDisablePagingFragment.adapter
                val mList = roomMessageDisableAdapter.items as ArrayList<Any?>
                mList.clear()
                mList.addAll(users)
                roomMessageDisableAdapter.notifyDataSetChanged()
                val emptyListBinding = roomMessageDisablePagingFragment.binding as EmptyListBinding?
                if (emptyListBinding != null) {
                    emptyListBinding.emptyView.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
                }
                return Unit
            }

            22 -> {
                it as Long
                val muteDurationDialogFragment = MuteDurationDialogFragment()
                // The user id is passed as the "uid" argument of the mute dialog.
                muteDurationDialogFragment.arguments = bundleOf(Pair("uid", it))
                val requireActivity = (target as RoomMessageDisablePagingFragment).requireActivity()
                // The dialog is shown only when the activity is alive and its fragment manager has
                // not saved state. The analytics event is logged even when the dialog is skipped.
                if (!requireActivity.isDestroyed && !requireActivity.isFinishing) {
                    val supportFragmentManager = requireActivity.supportFragmentManager
                    if (!supportFragmentManager.isStateSaved) {
                        muteDurationDialogFragment.show(supportFragmentManager, MuteDurationDialogFragment::class.simpleName)
                    }
                }
                Analytics.logEvent("restrict_dialog_show", "source", "2")
                return Unit
            }

            23 -> {
                it as View
                (target as PropDialogFragment).dismiss()
                return Unit
            }

            24 -> {
                val photoDraweeView = it as PhotoDraweeView
                // The scale is compared exactly with 1.0f, so a tap closes the picture screen only
                // at its unzoomed scale. A tap on a zoomed image leaves the screen open.
                if (photoDraweeView.scale == 1.0f) {
                    val kActivity = target as PictureActivity
                    kActivity.finish()
                    return Unit
                }
                return Unit
            }

            25 -> {
                val multipleUserGameInfo = it as MultipleUserGameInfo?
                LogUtil.debug("SolnoToComponent", "live data received. game type:" + multipleUserGameInfo?.createInfo?.type)
                val solnoToComponent = target as SolnoToComponent
                if (multipleUserGameInfo != null) {
                    solnoToComponent.showGameDialog()
                    return Unit
                }
                solnoToComponent.hideGameDialog()
                return Unit
            }

            26 -> {
                it as View
                // The family search screen's clear button empties its own input.
                if (target is app.binding2.FragmentFamilySearchBinding) {
                    target.etSearch.setText(null as Editable?)
                    return Unit
                }
                (target as SearchBarBinding).searchInput.setText(null as Editable?)
                return Unit
            }

            27 -> {
                it as View
                // Opens the rule page in a web screen using the gift panel's context, then logs
                // both analytics events with the same URL.
                val context = (target as GiftPanelBinding).root.context
                WebBrowseLauncher.open(12, context, UrlConfig.cBelriLorRuleUrl)
                Analytics.logEvent("lucky_gift_detail_click")
                AnalyticsEvent("r_gift_click_activity_image", 7).putString("url", UrlConfig.cBelriLorRuleUrl).report()
                return Unit
            }

            28 -> {
                it as View
                // Opens the weekly star activity URL from the gift activity data in the clicked
                // view's context.
                WebBrowseLauncher.open(12, it.context, (target as SysGiftActivityDto).url!!)
                Analytics.logEvent("r_gift_click_weekly_star")
                return Unit
            }

            else -> {
                // This fallback runs for every code not listed above, including negative codes. It
                // dismisses the seat queue dialog and logs the confirm click.
                it as View
                (target as SeatQueueDialogFragment).dismiss()
                Analytics.logEvent("r_seat_mode_queue_take_seat_dialog_click_ok")
                return Unit
            }
        }
    }
}

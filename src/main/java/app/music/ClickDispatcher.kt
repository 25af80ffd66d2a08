/*
 * Serves as a single click listener whose integer action, fixed at construction, picks one
 * handler; that handler casts target to the type it expects and acts on it. A mismatch between
 * action and target type throws ClassCastException at click time, so each creator must pair them
 * correctly. Action values 0 to 27 have their own branches; any other value, negative ones
 * included, falls to the last branch, which retries game loading. The dispatcher holds no state of
 * its own: every branch reads and writes state on target, its bindings and view models, or shared
 * singletons such as AppPreferences and Analytics.
 */
package app.music

import analytics.Analytics
import android.content.SharedPreferences
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.e1_2
import androidx.media3.common.util.Util
import androidx.media3.ui.TrackSelectionList
import androidx.media3.ui.SettingsRowViewHolder
import androidx.media3.ui.PlayerControlsView
import androidx.media3.ui.ControlsLayoutManager
import app.alphabet.MultiTypeAdapter
import app.binding.ActivityWebBinding
import app.binding2.FragmentEditTextBinding as ProfileViewModel
import app.chatroom.mute.MuteDurationDialogFragment
import app.config2.AppConfigHolder
import app.dispatch.CommonActionLambda
import app.jallavio.JallaVioChoiceDialog
import app.jallavio.JallaVioFragment
import app.floating.AvatarMagnetView
import app.profile.ProfileCompletingDialog
import app.report2.ReportFragment
import roomstate.RoomState
import app.thread.util.Preconditions
import app.friend.FriendDialogs
import databinding.GiftWindowBinding
import app.ui.binding.ChatBubbleBinding
import app.ui.binding.FragmentJallaVioBinding
import app.ui.binding.FragmentJallaVioChoiceBinding
import app.ui.binding.SettingSwitchBinding
import app.user.info.ModifyUserInfoCoroutine
import app.util2.AppPreferences
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import app.webcache.BaseWebFragment as WebPageFragment
import app.profile.progress.ChatBubbleController
import chat.ChatActivityClickHandler
import chat.ChatActivityMethodReference
import chat.ChatFragment
import chatroom.member.RoomMemberFragment
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import com.bumptech.glide.load.engine.i_2
import com.facebook.internal.WebDialog
import com.valvoza.component.wheelfortune.WheelFortuneView
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingMinimizeWidget
import com.telvilia.vgo.R
import com.telvilia.vgo.common.EditTextFragment
import com.telvilia.widget.widget.ui.BannerWidget
import com.tencent.qcloud.tim.uikit.component.SelectionActivity
import combo.GiftComboTipsDialog
import gameview.GamePackage as GameLoadingLayout
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import page.PageFragment
import proxy.GameProxy as SudAppCore

/**
 * Click listener that runs the handler selected by [action] on [target].
 */
class ClickDispatcher(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val binding = target as ChatBubbleBinding
                // Visibility is read before it is changed: a shown panel is folded to GONE and
                // logged as 2, while a hidden or invisible one is unfolded and logged as 1.
                val isVisible = (binding.llVolume as LinearLayout).visibility == View.VISIBLE
                val content = binding.llVolume as LinearLayout
                val icon = binding.ivVolume as ImageView
                val slotVal: String
                if (isVisible) {
                    icon.setImageResource(R.drawable.img_vgo_meeting_music_tab_fold)
                    content.visibility = View.GONE
                    slotVal = "2"
                } else {
                    icon.setImageResource(R.drawable.img_vgo_meeting_music_tab_unfold)
                    content.visibility = View.VISIBLE
                    slotVal = "1"
                }
                Analytics.logEvent("r_music_sound_adjust_click", "type", slotVal)
            }
            // Forwards the tap as a programmatic click, so the listener on that view runs instead
            // of any code here.
            1 -> { ((target as e1_2).h as View).performClick() }
            2 -> {
                val fragment = target as ChatFragment
                val dc = ChatFragment.drafts
                val ctx = view.context
                // The add-friend remark dialog; the confirmed remark goes with the friend request.
                FriendDialogs.showAddFriendDialog(ctx, ChatActivityClickHandler(fragment, 8))
            }
            3 -> { (target as ChatActivityMethodReference).invoke() }
            4 -> {
                val wheel = target as WheelFortuneView
                // Only pointer states 1 and 2 act, starting or resetting the spin; any other state
                // ignores the tap, and a missing stateListener makes it a no-op.
                when (wheel.pointerState) {
                    1 -> {
                        wheel.stateListener?.onSpinStart()
                    }
                    2 -> {
                        wheel.stateListener?.onSpinReset()
                    }
                }
            }
            5 -> { (target as PkBattlingMinimizeWidget).onWidgetClickListener?.onClick() }
            6 -> { (target as AvatarMagnetView).listener?.onClick() }
            7 -> {
                val binding = (target as JallaVioFragment).binding as FragmentJallaVioBinding?
                if (binding != null && view != null) {
                    // The tapped view's state is saved before the three options are cleared,
                    // because it is one of them. Toggling the saved value then gives a single
                    // choice: tapping an unselected option selects only it, and tapping the
                    // selected one leaves none selected.
                    val checked = view.isSelected
                    binding.ivScissors.isSelected = false
                    binding.ivRock.isSelected = false
                    binding.ivPaper.isSelected = false
                    view.isSelected = !checked
                }
            }
            8 -> {
                val binding = (target as JallaVioChoiceDialog).binding as FragmentJallaVioChoiceBinding?
                if (binding != null && view != null) {
                    // Same single-choice toggle as action 7, applied to the dialog's three choice
                    // views.
                    val checked = view.isSelected
                    binding.ivFirstChoice.isSelected = false
                    binding.ivSecondChoice.isSelected = false
                    binding.ivThirdChoice.isSelected = false
                    view.isSelected = !checked
                }
            }
            9 -> { (target as ChatBubbleController).dismiss() }
            10 -> {
                val fragment = target as RoomMemberFragment
                // A null or false flag counts as collapsed, so the first tap expands; expand is
                // the new state, and it is applied to every RoomSimpleMember row.
                val expand = fragment.memberViewModel.extraInfoExpanded.value != true
                val adapter = fragment.memberAdapter
                adapter.items.filterIsInstance<RoomSimpleMember>().forEach { it.showExtraInfo = expand }
                // notifyDataSetChanged redraws every row, since the showExtraInfo value of any
                // member may have changed.
                adapter.notifyDataSetChanged()
                // postValue delivers the flag asynchronously on the main thread, so observers see
                // it only after this click returns.
                fragment.memberViewModel.extraInfoExpanded.postValue(expand)
                // The choice is persisted only while the room is ready (when the member page reads
                // it back); otherwise it lasts only for this view model.
                if (RoomState.isRoomReady) {
                    AppPreferences.instance!!.putBoolean("room_member_extra_info_expand", expand)
                }
            }
            11 -> {
                // secondaryData is nullable here; when it is absent the click does nothing.
                val fn = (target as MultiTypeAdapter).secondaryData as CommonActionLambda?
                fn?.invoke()
            }
            12 -> { (target as PageFragment).goBack() }
            13 -> {
                val widget = target as BannerWidget
                // A plain click reports false to both the long-click listener and the analytics
                // callback.
                widget.onItemLongClickListener?.onItemLongClick(false)
                widget.analyticsCallback?.invoke(false)
            }
            14 -> { (target as MuteDurationDialogFragment).dismiss() }
            15 -> {
                val fragment = target as RoomGiftPanelFragment
                val gift = fragment.viewModel.selectedGift.value
                if (gift != null) {
                    // Wall-clock milliseconds, compared with the stored stamp; a missing stamp
                    // reads as 0, so with no stamp stored the check passes.
                    val now = Date().time
                    val last = (AppPreferences.instance!!.prefs as SharedPreferences)
                        .getLong("gift_combo_tips_week_timestamp", 0L)
                    // 604_800_000 ms is seven days; within seven days of the stored stamp the tip
                    // is skipped and the gift is sent directly.
                    if (now - last > 604_800_000L) {
                        val giftPrice = gift.price
                        val tip = (AppConfigHolder.configMap as Map<*, *>)["gift_combo_tips_price"] as String?
                        val threshold = tip?.toIntOrNull() ?: 500
                        if (giftPrice >= threshold.toLong()) {
                            val callback = fragment::handleFenvaVoTipsDialog
                            val existing = fragment.parentFragmentManager.findFragmentByTag("GiftComboTipsDialog")
                            // Each early return here also skips sendGift: when a tip dialog is
                            // already showing, or the fragment is detached or its state is saved,
                            // the click sends nothing.
                            if (existing is GiftComboTipsDialog) return
                            // Showing a dialog after state is saved would make the fragment
                            // manager throw, so this check comes before show.
                            if (!fragment.isAdded || fragment.parentFragmentManager.isStateSaved) return
                            val dialog = GiftComboTipsDialog()
                            // The dialog's result goes to handleFenvaVoTipsDialog on the fragment;
                            // the gift is not sent here when the tip is shown.
                            dialog.onResult = callback
                            dialog.show(fragment.parentFragmentManager, "GiftComboTipsDialog")
                            return
                        }
                    }
                    // Reached when no tip is due: either the stamp is recent or the price is under
                    // the threshold.
                    RoomGiftPanelFragment.sendGift(2, gift, fragment)
                }
            }
            16 -> { (target as GiftWindowBinding).checkBox.toggle() }
            17 -> {
                val fragment = target as WebPageFragment
                val share = fragment.bridgeHelper.getRegionParam()
                // Only a non-null parameter whose isValid is true triggers the share; the web view
                // passed along is null when the binding is gone.
                if ((share?.isValid) == true) {
                    WebBrowseLauncher.tracker?.share(
                        share.activityCode, share.activityType, false,
                        fragment, (fragment.binding as ActivityWebBinding?)?.webView
                    )
                }
            }
            18 -> {
                val controller = target as PlayerControlsView
                // The new state is computed and stored first, so the icons below show where the
                // player is going: entering full screen shows the exit drawable and description,
                // and leaving it shows the enter ones.
                val toFullScreen = !controller.isFullScreen
                controller.isFullScreen = toFullScreen
                val showDesc = controller.fullScreenEnterContentDescription
                val shrinkIcon = controller.fullScreenEnterDrawable
                val showDesc2 = controller.fullScreenExitContentDescription
                val shrinkIcon2 = controller.fullScreenExitDrawable
                val normal = controller.fullScreenButton
                val last = controller.minimalFullScreenButton
                normal?.let {
                    if (toFullScreen) { it.setImageDrawable(shrinkIcon2); it.setContentDescription(showDesc2) }
                    else { it.setImageDrawable(shrinkIcon); it.setContentDescription(showDesc) }
                }
                // The minimal button is updated the same way as the normal one, and each only if
                // it is present.
                last?.let {
                    if (toFullScreen) { it.setImageDrawable(shrinkIcon2); it.setContentDescription(showDesc2) }
                    else { it.setImageDrawable(shrinkIcon); it.setContentDescription(showDesc) }
                }
                // The listener gets the new state last, after both buttons already show it.
                controller.onFullScreenModeChangedListener?.r(toFullScreen)
            }
            19 -> {
                val controller = (target as TrackSelectionList).controls
                // Nothing happens unless a player is attached and command 29 is available;
                // otherwise the settings window stays open.
                if (controller.player != null && controller.player!!.isCommandAvailable(29)) {
                    val params = controller.player!!.trackSelectionParameters
                    val a11y = Util.DEVICE_DEBUG_INFO
                    // Clears every override of track type 1 and makes sure that type is not
                    // disabled, then applies the rebuilt parameters.
                    controller.player!!.setTrackSelectionParameters(params.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build())
                    val disabledLabel = controller.getResources().getString(R.string.exo_track_selection_auto)
                    (controller.settingsAdapter.subTexts as Array<String?>)[1] = disabledLabel
                    controller.settingsWindow.dismiss()
                }
            }
            20 -> {
                val controller = target as SettingsRowViewHolder
                val id = controller.rowPosition()
                val selCtrl = controller.owner
                val sel = selCtrl.settingsButton
                // Row 0 opens the speed list and row 1 the audio track list, both anchored on
                // settingsButton; any other row just closes the window.
                when (id) {
                    0 -> { selCtrl.displaySettingsWindow(selCtrl.playbackSpeedAdapter, sel) }
                    1 -> { selCtrl.displaySettingsWindow(selCtrl.audioTrackAdapter, sel) }
                    else -> { selCtrl.settingsWindow.dismiss() }
                }
            }
            21 -> {
                val controller = (target as TrackSelectionList).controls
                if (controller.player != null && controller.player!!.isCommandAvailable(29)) {
                    val params = controller.player!!.trackSelectionParameters
                    controller.player!!.setTrackSelectionParameters(
                        params.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(androidx.media3.common.C.SELECTION_FLAG_FORCED.inv()).build()
                    )
                    controller.settingsWindow.dismiss()
                }
            }
            22 -> {
                val dialog = target as ControlsLayoutManager
                dialog.resetHideTimer()
                // resetHideTimer() runs for every click; the start calls depend on which button was tapped, and
                // other ids only get resetHideTimer().
                when (view.id) {
                    R.id.exo_btn_exit_room -> { dialog.overflowShowAnimator.start() }
                    R.id.exo_btn_cancel_exit -> { dialog.overflowHideAnimator.start() }
                }
            }
            23 -> {
                val fragment = target as EditTextFragment
                val ctrl = fragment.presenter
                // With no presenter the click does nothing and no request is built.
                if (ctrl != null) {
                    val pvm = fragment.binding as ProfileViewModel?
                    val editable: Editable? = pvm?.editText?.text
                    val controller = fragment.presenter
                    if (controller != null) {
                        val text = editable?.toString()
                        val req = UserInfoModifyReq()
                        // The field being edited decides what goes into the request. A blank or
                        // missing nick name shows a toast and stops. A signature is sent as typed,
                        // even when empty. Any other field name sends a request with no field set.
                        when (controller.activity.fieldName) {
                            "nickName" -> {
                                if (text == null || text.isBlank()) {
                                    AppUtils.postShortToastRes(R.string.profile_completing_tips_nick_name)
                                    return
                                }
                                req.nickName = text
                                Analytics.logEvent("pro_name_modify")
                            }
                            "signature" -> {
                                req.signature = text
                                Analytics.logEvent("prof_bio_modify")
                            }
                        }
                        // The update runs in GlobalScope, so it is not cancelled when the fragment
                        // is destroyed.
                        GlobalScope.launch(
                            block = ModifyUserInfoCoroutine(req, controller, null)
                        )
                    }
                }
            }
            24 -> {
                val d = SelectionActivity.d
                (target as SelectionActivity).finish()
            }
            25 -> { (target as WebDialog).cancel() }
            26 -> { (target as ReportFragment).dismiss() }
            27 -> {
                val dialog = (target as ProfileCompletingDialog).binding
                val check = dialog.playerView as CheckBox
                check.isChecked = !check.isChecked
            }
            else -> {
                val loadingLayout = target as GameLoadingLayout
                val tracker = loadingLayout.proxy
                // Retry order: reset the session, clear the core, then start again with the saved
                // loadParam; the retry view is hidden with INVISIBLE, which keeps its layout
                // space.
                LogUtil.info("ProxySudFSTAPPImpl", "onLoadingRetry")
                LogUtil.debug(SudAppCore.TAG, "onLoadingRetry")
                val core = tracker.secondary as SudAppCore
                core.session.reset()
                core.clear()
                core.start(core.loadParam)
                loadingLayout.retryView.visibility = View.INVISIBLE
            }
        }
    }
}

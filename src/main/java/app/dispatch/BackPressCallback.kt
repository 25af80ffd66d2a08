/*
 * Handles a back press for many different screens: kind picks a branch, and target is cast to the
 * fragment, activity, dialog or FragmentManager that branch expects. A branch either consumes the
 * press or lets it go on. It consumes the press by showing a confirm dialog, closing an inner
 * panel, popping a child back stack or going back in a web view. To let the press go on, a branch
 * sets isEnabled to false and then calls onBackPressed on the owning dispatcher, so the next
 * enabled callback or the default action runs. Kinds 4 and 7 re-enable right after that dispatch,
 * so they keep catching later presses; the other falling-through branches leave this callback
 * disabled.
 */
package app.dispatch

import android.app.Dialog
import android.os.SystemClock
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import app.binding2.LotteryEntryBinding as MainTabsBinding
import app.binding2.DialogProfileProgressBinding as SvgaDialogBinding
import app.action.SwitchAction
import app.chatroom.sheet.JallaVioDialog
import app.country.BackPressLambda
import app.country.RegProfileFragment
import app.event.Event
import app.friend.sysmsg.FriendSysMsgFragment
import invite.RoomMemberTaskFragment as InviteDialogFragment
import app.backgroundcustom.BackgroundCustomFragment as RegProfileViewModel
import app.listeners.ConfirmClickListener
import app.main.MainTabsFragment
import app.moment6.MomentPostFragment
import app.music.select.MusicAddFragment
import app.musicplaylist.MusicPlaylistFragment
import photomanager.PhotoManagerCallback
import room.cover.CoverExitLambda
import store2.MineStoreFragment
import app.profile.progress.ChatBubbleController as SvgaDialogFragment
import apply.notice.ApplySysMsgFragment
import analytics.Analytics
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomMemberTaskFragmentBinding as InviteDialogBinding
import app.room.prop.BaseFragment
import ui.datepicker.PopupHost
import app.ui2.DialogHelper
import app.usergame.ui2.UserGameFragmentHandler
import app.usergame.ui2.UserGameListFragment
import app.util2.AppUtils
import app.webcache.BaseWebFragment
import app.webcache.ResultCallback as WebJsCallback
import app.binding.AccountManageBinding as CommonDialogBuilder
import app.binding.ActivityWebBinding as WebFragmentBinding
import com.telvilia.selmeria.module.room.component.syvidor.EditSyviDorActivity
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import com.telvilia.vgo.R
import com.telvilia.vgo.module.medal.MedalActivity
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import com.telvilia.widget.widget.web.BaseWebActivity
import medal.MedalTabFragment

/**
 * 按下返回键回调
 */
class BackPressCallback : OnBackPressedCallback {

    /**
     * Chooses the branch in handleOnBackPressed, and each value expects one type in target; the
     * else branch catches every value outside 0 to 19.
     */
    val kind: Int
    /**
     * Cast without a type check, so a mismatch with kind throws ClassCastException; every branch
     * also fails on a null target, through !! or a non-null cast.
     */
    val target: Any?

    constructor(kind: Int, target: Any?) : super(true) {
        // This overload passes true to the superclass, so the callback starts catching presses as
        // soon as it is added to a dispatcher.
        this.kind = kind
        this.target = target
    }

    // the flag only selects this overload; the callback always starts disabled
    constructor(kind: Int, target: Any?, startDisabled: Boolean) : super(false) {
        this.kind = kind
        this.target = target
    }
    /**
     * The dispatcher calls this only while isEnabled is true, and it stops there, so any branch
     * that returns without re-dispatching has consumed the press.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val fragment = target as RegProfileViewModel?
                val viewModel = fragment!!.getViewModel()
                val value = viewModel.path.value
                // A non-null, non-empty path with bought false shows a message dialog whose action
                // is CommonActionLambda mode 0, and the press ends here; a null or empty path, or
                // bought true, falls through.
                if (value != null) {
                    if (value.length > 0 && !viewModel.bought) {
                        DialogHelper.showMessageDialog(
                            fragment.requireContext(),
                            fragment.getString(2131886429),
                            CommonActionLambda(0, fragment),
                            true,
                            null
                        )
                        return
                    }
                }

                // Disabling before re-dispatching is required, otherwise the dispatcher would hand
                // the press straight back to this callback and recurse.
                isEnabled = false
                // A detached fragment has no activity, so nothing is dispatched and this callback
                // simply stays disabled.
                fragment.activity?.run {
                    onBackPressedDispatcher?.onBackPressed()
                }
            }

            1 -> {
                // Only while isReceiving is false can the dialog be dismissed: with no binding at
                // once, otherwise when the reward animation is idle and svgaDialog is not visible;
                // every other case hides the svga view and keeps the dialog open.
                val dialog = target as SvgaDialogFragment?
                if (!dialog!!.isReceiving) {
                    val binding = dialog.binding as SvgaDialogBinding?
                    if (binding == null) {
                        dialog.dismiss()
                        return
                    }
                    if (!binding.svgaReward.isAnimating) {
                        val svgaDialog = binding.svgaDialog
                        if (svgaDialog.getVisibility() != View.VISIBLE) {
                            dialog.dismiss()
                            return
                        }
                    }
                }
                dialog.hideSvgaDialog()
            }

            2 -> {
                // The confirm dialog appears only when refreshPending and dataChanged are both
                // true, with UserGameFragmentHandler modes 0 and 1 on its buttons; otherwise the
                // fragment's own backPressedCallback is turned off and the parent back stack
                // popped.
                val fragment = target as UserGameListFragment?
                if (fragment!!.viewModel.refreshPending && fragment.viewModel.dataChanged) {
                    val builder = CommonDialogBuilder(fragment.requireContext(), 12)
                    builder.setTitleResource(2131886545)
                    builder.setMessageResource(2131888636)
                    CommonDialogBuilder.setPositiveButtonDefault(builder, 2131886419, UserGameFragmentHandler(fragment, 0), 2)
                    CommonDialogBuilder.setNegativeButtonDefault(builder, 2131886425, UserGameFragmentHandler(fragment, 1), 2)
                    builder.show()
                    return
                }
                fragment.backPressedCallback.isEnabled = false
                // popBackStack is queued, so the fragment is removed after this method returns,
                // not during it.
                fragment.parentFragmentManager.popBackStack()
            }

            3 -> {
                val editSyviDorActivity = target as EditSyviDorActivity?
                val viewModel = editSyviDorActivity!!.syviDorViewModel
                val canBackPressed = viewModel!!.editMode.value
                // editMode holds a nullable Boolean, so comparing with true treats null like false
                // and lets the press fall through.
                val handled = canBackPressed == true
                if (handled) {
                    // The press is consumed and the screen stays open; the posted event reaches
                    // observers on the main thread later.
                    viewModel.listState.postValue(Event(Unit))
                }
                if (!handled) {
                    isEnabled = false
                    editSyviDorActivity.onBackPressedDispatcher.onBackPressed()
                }
            }

            4 -> {
                // If either selection is set, the press only clears both and redraws; the screen
                // is left only when both are already null.
                val fragment = target as BaseFragment
                // 检测
                if (!(fragment.firstSelection == null && fragment.secondSelection == null)) {
                    fragment.clearSelection()
                    fragment.refreshViews()
                    return
                }

                isEnabled = false
                fragment.activity?.run {
                    onBackPressedDispatcher?.onBackPressed()
                }
                // Turned back on right after the dispatch so that the next press on this screen is
                // checked for selections again.
                isEnabled = true
            }

            5 -> {
                // Always consumed here; what happens next depends only on onExitClicked.
                val fragment = target as FriendSysMsgFragment?
                fragment!!.onExitClicked()
            }

            6 -> {
                val webActivity = target as BaseWebActivity?
                val intent = webActivity!!.intent
                // With the extra true the page decides: handleBackPress() runs in the web view and
                // its result goes to WebJsCallback mode 0; nothing falls through, even when
                // binding is null.
                val handleBackPressByWeb = intent.getBooleanExtra("handleBackPressByWeb", false)
                if (handleBackPressByWeb) {
                    val webFragment: BaseWebFragment = webActivity.webFragment
                    val binding = webFragment.binding as WebFragmentBinding?
                    if (binding != null) {
                        binding.webView.evaluateJavascript(
                            "javascript:handleBackPress()",
                            { WebJsCallback(webFragment, 0).onReceiveValue(it) }
                        )
                    }
                } else {
                    val it: BaseFragmentV1<*> = webActivity.webFragment
                    val binding = it.binding as WebFragmentBinding?
                    if (binding != null && binding.webView.canGoBack()) {
                        val webFragment: BaseFragmentV1<*> = webActivity.webFragment
                        val binding = webFragment.binding as WebFragmentBinding?
                        binding?.webView?.goBack()
                    } else {
                        isEnabled = false
                        webActivity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }

            7 -> {
                val fragmentManager = target as FragmentManager
                // Running queued transactions first makes backStackEntryCount include commits
                // still pending, so a fragment just added is popped instead of the screen being
                // closed.
                fragmentManager.executePendingTransactions()
                if (fragmentManager.backStackEntryCount > 0) {
                    // Pops synchronously, so the stack has already changed when this method
                    // returns.
                    fragmentManager.popBackStackImmediate()
                } else {
                    // Not handled here: the back press goes on to the host screen's other handlers.
                    isEnabled = false
                    // The activity is reached through the first attached fragment, so with no
                    // fragments nothing is dispatched.
                    fragmentManager.fragments.firstOrNull()?.activity?.onBackPressedDispatcher?.onBackPressed()
                    // Turned back on at once so every later press checks the back stack again
                    // first.
                    isEnabled = true
                }
            }

            8 -> {
                // On any tab other than 0 the press only jumps the pager to tab 0 without
                // animation; with a null binding neither branch acts and the press is consumed
                // silently.
                val mainTabFragment = target as MainTabsFragment?
                if (mainTabFragment!!.binding != null && (mainTabFragment.binding as MainTabsBinding?)?.viewPager?.getCurrentItem() == 0) {
                    // 首次返回提示
                    if (SystemClock.elapsedRealtime() - mainTabFragment.resumeTimestamp < 2000) {
                        // Example: resumeTimestamp 10000 and a press at 11500 gives 1500, under
                        // 2000, so the app leaves; a press at 12500 gives 2500, so only the toast
                        // shows and the 2000 ms window restarts from now.
                        mainTabFragment.resumeTimestamp = SystemClock.elapsedRealtime()
                        mainTabFragment.onBackPressedCallback.isEnabled = false
                        mainTabFragment.activity?.run {
                            onBackPressedDispatcher?.onBackPressed()
                        }
                    } else {
                        mainTabFragment.resumeTimestamp = SystemClock.elapsedRealtime()
                        AppUtils.postShortToastRes(2131887198)
                    }
                } else {
                    if ((mainTabFragment.binding) != null) {
                        (mainTabFragment.binding as MainTabsBinding?)?.viewPager?.setCurrentItem(0, false)
                    }
                }
            }

            9 -> {
                val popupHost = target as PopupHost?
                popupHost!!.handleBack()
            }

            10 -> {
                val activity = target as MedalActivity?
                val fragment = activity!!.supportFragmentManager.findFragmentByTag("medal_fragment")
                // If the tag finds nothing or another type, medalFragment and manageView stay null
                // and the press falls through.
                var medalFragment: MedalTabFragment? = null
                if (fragment is MedalTabFragment) medalFragment = fragment
                val manageView = if (medalFragment != null) medalFragment.manageView else null
                // manage mode
                if (manageView != null && manageView.getVisibility() == View.VISIBLE) {
                    // While the manage view is visible, OK runs SwitchAction 12 on the medal
                    // fragment and Cancel runs ActionDispatcher 28 with this callback and the
                    // activity; the press ends here.
                    DialogHelper.showOkCancelDialog(activity,
                        2131886494,
                        { SwitchAction(12, medalFragment!!)() },
                        { ActionDispatcher(this, 28, activity)() })
                    return
                }
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }

            11 -> {
                // The child stack is popped only when it has entries and state is not saved, since
                // FragmentManager rejects that call after state is saved; otherwise the whole
                // fragment is dismissed.
                val fragment = target as MineStoreFragment?
                if (fragment!!.childFragmentManager.backStackEntryCount > 0 && !fragment.childFragmentManager.isStateSaved) {
                    fragment.childFragmentManager.popBackStack()
                    return
                }
                fragment.dismiss()
            }

            12 -> {
                val activity = target as PhotoManagerActivity?
                if (activity!!.viewModel.orderChanged) {
                    val builder = CommonDialogBuilder(activity, 12)
                    builder.setMessageResource(2131887454)
                    CommonDialogBuilder.setPositiveButtonDefault(builder, 2131887455, PhotoManagerCallback(activity, 6), 2)
                    CommonDialogBuilder.setNegativeButtonDefault(builder, 2131887453, PhotoManagerCallback(activity, 7), 2)
                    builder.show()
                    Analytics.logEvent("album_edit_save_confirm_show")
                } else {
                    activity.onBackPressedCallback.isEnabled = false
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            13 -> {
                // The press never falls through here; leaving the screen is up to BackPressLambda
                // mode 0 in the dialog.
                val fragment = target as RegProfileFragment?
                val msg =
                    fragment!!.getString(2131886429)
                DialogHelper.showMessageDialog(
                    fragment.requireContext(),
                    msg,
                    BackPressLambda(fragment,0),
                    true,
                    null
                )
            }

            14 -> {
                // Kinds 14 and 15 pass the press to the fragment together with a
                // ConfirmClickListener built with this callback as its first argument.
                val fm = target as MusicAddFragment?
                val handler = ConfirmClickListener(this,6,target)
                fm!!.checkExistingMusic(handler)
            }

            15 -> {
                val fm = target as MusicPlaylistFragment?
                val action = ConfirmClickListener(this,9,target)
                fm!!.confirmBeforeExit(action)
            }

            // When the members panel is visible and holds a fragment, only that inner invite view
            // closes; otherwise the press goes to the dialog's own dispatcher.
            16 -> {
                val fragment = target as InviteDialogFragment?
                val binding = fragment!!.binding as InviteDialogBinding?
                if (binding != null && binding.members.getVisibility()==View.VISIBLE) {
                    val innerFragment = fragment.childFragmentManager.findFragmentById(R.id.members)
                    if (innerFragment != null) {
                        fragment.closeInviteFragment()
                        return
                    }
                }

                isEnabled = false
                val dialog: Dialog? = fragment.dialog
                // Only a ComponentDialog has a dispatcher; with a plain or null dialog nothing is
                // dispatched and this callback stays disabled.
                val componentDialog = dialog as? ComponentDialog
                componentDialog?.onBackPressedDispatcher?.onBackPressed()
            }

            17 -> {
                val fragment = target as ApplySysMsgFragment?
                fragment!!.handleBackPress()
            }

            // Same guard as kind 0, applied to the picked image path and isCoverUpdated, with
            // CoverExitLambda mode 0 in the dialog.
            18 -> {
                val activity = target as ChangeRoomCoverActivity?
                val viewModel = activity!!.viewModel
                val value = viewModel.curPickImgPathLiveData.value
                if (value != null) {
                    if (value.length > 0 && !viewModel.isCoverUpdated) {
                        val string = activity.getString(2131886429)
                        DialogHelper.showMessageDialog(activity, string, CoverExitLambda(activity,0), true, null)
                        return
                    }
                }
                activity.backPressedCallback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }

            19 -> {
                // Every press shows a confirm dialog; with no attached activity the press is
                // consumed and nothing happens.
                val fragment = target as MomentPostFragment?
                val activity = fragment!!.activity
                if (activity != null) {
                    val action = ConfirmClickListener(fragment,14,activity)
                    DialogHelper.showMessageDialog(
                        activity, activity.getResources()
                            .getString(2131887341), action, true, null
                    )
                }
            }

            else -> {
                // Same pop-then-dismiss rule as kind 11, applied to JallaVioDialog.
                val dialog = target as JallaVioDialog?
                if (dialog!!.childFragmentManager.backStackEntryCount > 0 && !dialog.childFragmentManager.isStateSaved) {
                    dialog.childFragmentManager.popBackStack()
                    return
                }
                dialog.dismiss()
            }
        }
    }
}

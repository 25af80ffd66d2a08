/*
 * Fills a QMUI bottom sheet and handles taps on its rows, with the integer kind fixed by the
 * chosen constructor to select one of three menus. Each row is added with a tag string, and
 * onItemClick receives that tag back and branches on the same kind. For the member menu and the
 * profile menu, the payload callback must be assigned after construction, because a null payload
 * turns a tap into a no-op. The blessing picker instead receives its string list through the
 * constructor.
 */
package app.rennefen

import app.result.LazyFactory
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.blacklist.ui.BlacklistViewModel
import app.blacklist.ui.UnblockUserCoroutine
import app.calculator.ViewModelSupplier
import coroutines.CoroutineLauncher
import app.dialog.DialogBuilderBase
import app.dispatch.DeleteUserGameCallback
import app.mystery.MysteryWebLauncher
import app.userprofile.ProfilerMenuAction
import app.ui.base.ResultCallback
import app.moment.topic.SingletonProvider
import app.ui2.DialogHelper
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.selmeria.module.room.component.profiler.ExitRoomMemberBottomMenu
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import java.util.ArrayList

// kind 0: exit-room member menu, 1: blessing text picker, 2: user profile actions
class UserProfileMenuAction : DialogBuilderBase {
    /**
     * This is set only by the constructors: 0 for the activity-only constructor, 1 for the
     * TextView constructor and 2 for the context-and-flag constructor.
     */
    val kind: Int
    /**
     * Depending on the kind, this holds the activity, the target TextView or the blacklist flag.
     */
    val host: Any?
    var payload: Any? = null

    constructor(activity: FragmentActivity) : super(activity) {
        this.kind = 0
        this.host = activity
    }

    constructor(ctx: Context, isBlacklisted: Boolean?) : super(ctx) {
        this.kind = 2
        this.host = isBlacklisted
    }

    constructor(activity: FragmentActivity, target: TextView, items: ArrayList<*>) : super(activity) {
        this.kind = 1
        this.host = target
        this.payload = items
    }

    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        when (this.kind) {
            0 -> {
                val activity: Context = this.host as FragmentActivity
                builder.addItem(activity.resources.getString(2131888020), "cancelJoin")
                builder.addItem(activity.resources.getString(2131888021), "cancelJoinAndFollow")
            }
            1 -> {
                val items = this.payload as ArrayList<String>
                for (s in items) {
                    builder.addItem(s, s)
                }
            }
            else -> {
                val ctx = this.context
                builder.addItem(ctx.getString(2131887593), "reportUser")
                // Both null and false count as not blacklisted, so an unknown status shows the
                // add-to-blacklist row.
                if (this.host != true) {
                    builder.addItem(ctx.getString(2131887568), "addToBlacklist")
                } else {
                    builder.addItem(ctx.getString(2131887592), "removeBlacklist")
                }
            }
        }
    }

    /**
     * Rows of kinds 0 and 1 return false. Each kind 2 action that passes its equality check
     * dismisses the sheet and returns true.
     */
    override fun onItemClick(action: String?): Boolean {
        when (this.kind) {
            0 -> {
                if (action == "cancelJoin") {
                    // With no callback assigned, a tap on either row does nothing.
                    val listener = this.payload as ExitRoomMemberBottomMenu.OnClickCallback?
                    listener?.onExitRoomClick()
                } else if (action == "cancelJoinAndFollow") {
                    val listener = this.payload as ExitRoomMemberBottomMenu.OnClickCallback?
                    listener?.onMemberProfileClick()
                }
                return false
            }
            1 -> {
                // The tapped row's tag is the string itself, so the target TextView shows the
                // picked text.
                val tv = this.host as TextView
                tv.text = action
                return false
            }
            // A null action matches no hash and falls through to false
            else -> when (action?.hashCode()) {
                // Each case first matches the hash of the tag and then confirms it with equals, so
                // a different string with the same hash returns false.
                1931410207 -> {
                    if (!action.equals("reportUser")) return false
                    val cb = this.payload as ResultCallback?
                    if (cb != null) {
                        val fragment = cb.first as UserProfilerFragment
                        val profile: UserDto? = fragment.profileViewModel.userInfo.value as UserInfo?
                        val shortId = profile?.shortId
                        // The web page opens only when the loaded profile has a short id;
                        // otherwise a toast is shown. In both cases the sheet is closed.
                        if (shortId != null) {
                            val barCtx = (cb.second as VgoTopBar).context
                            MysteryWebLauncher.openMysteryPage(barCtx, shortId, null, null, null)
                        } else {
                            AppUtils.postShortToastRes(2131887787)
                        }
                    }
                    this.dismiss()
                    return true
                }
                1332053377 -> {
                    if (!action.equals("addToBlacklist")) return false
                    val cb = this.payload as ResultCallback?
                    if (cb != null) {
                        val fragment = cb.first as UserProfilerFragment
                        val userInfo = fragment.profileViewModel.userInfo.value as UserInfo?
                        if (userInfo != null && userInfo.notAllowBeBlacked) {
                            val context = fragment.context
                            if (context != null) {
                                val text = context.getString(2131887591)
                                DialogHelper.showMessageDialogOnlyOk(context, text, null, onOkClick = SingletonProvider(7))
                                Analytics.logEvent("prof_cannot_block_dialog_show")
                            }
                        } else {
                            // When the relation data has not loaded, a second string is appended
                            // to the confirmation text and a separate analytics event is logged.
                            val message = if (fragment.profileViewModel.isRelationLoaded) {
                                fragment.getString(2131887569)
                            } else {
                                Analytics.logEvent("app_block_user_not_cp_dialog_show")
                                fragment.getString(2131887569) + fragment.getString(2131887570)
                            }
                            val ctx = fragment.requireContext()
                            DialogHelper.showMessageDialog(ctx, message, ProfilerMenuAction(fragment, 0), true, null)
                        }
                    }
                    this.dismiss()
                    return true
                }
                -850352903 -> {
                    if (!action.equals("removeBlacklist")) return false
                    val cb = this.payload as ResultCallback?
                    if (cb != null) {
                        val fragment = cb.first as UserProfilerFragment
                        // The blacklist view model is obtained through a lazy factory bound to the
                        // fragment. Reading its value below creates the view model or returns the
                        // existing one.
                        val vm = LazyFactory.createViewModelLazy(
                            fragment, BlacklistViewModel::class,
                            ViewModelSupplier(11, fragment),
                            ViewModelSupplier(12, fragment))
                        // The loading indicator is shown before the unblock coroutine launches.
                        fragment.showLoading(false, null, null)
                        val blVm = vm.value as BlacklistViewModel
                        val uid = fragment.profileViewModel.userId
                        val cb2 = DeleteUserGameCallback(7, fragment)
                        CoroutineLauncher.launch(blVm.viewModelScope, null, null, UnblockUserCoroutine(uid, blVm, cb2, null), 3)
                    }
                    this.dismiss()
                    return true
                }
            }
        }
        return false
    }
}

/*
 * Runs one of sixteen numbered click or confirm actions, plus a fallback, as a no-argument
 * function. The branch is picked by kind, and the stored target and argument are cast to the types
 * that branch expects. Each branch reads its screen object from target and its payload from
 * argument, then hands the work to a view model, a dialog, a picker builder or the back-press
 * dispatcher. WebDialogOnceShower builds it with kind 0 to close a web dialog and clear its shown
 * flag. A target or argument of the wrong type for the chosen kind fails with ClassCastException.
 */
package app.listeners

import analytics.Analytics
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import apply.notice.ApplySysMsgFragment
import app.dispatch.BackPressCallback
import app.ui.base.BaseActivity
import app.util5.ExternalDirCache
import app.ui.bridge.AnimatorCallbackAdapter
import app.game.callbacks.GenericCallbackHolder
import login2.CaptchaResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import app.ui.dispatch3.AnalyticsEvent
import app.misc2.AppHub
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.media.util.LocaleResolver
import app.log.LogUtil
import app.login.LoginRepository
import app.taltenor.CreateValnoToInfo
import app.taltenor.ValnoToDialogFragment
import app.taltenor.createValnoTo
import chatroom.message.ChatRoomMessage
import app.moment4.MomentDetailFragment
import app.dispatch3.MultiActionHolder
import music.MusicInfo as MusicItem
import app.music.select.MusicAddFragment
import app.chatroom.ui.RoomMusicFragment as MusicListFragment
import app.musicplaylist.MusicPlaylistFragment
import app.moment6.MomentPostFragment
import app.moment6.RecommendListFetch
import app.moment6.UploadingState
import androidx.fragment.app.DialogFragment
import app.relation.ui.SpecialRelationFragment
import app.ui.binding.DecoderInputBuffer.Config as SelectionConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn as GoogleSignInHelper
import com.luck.picture.lib.basic.PictureSelector
import app.ui.binding.ValnoToDialogBinding
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.ui.binding.DecoderInputBuffer as SelectionBuilder

/**
 * Action that runs one of several behaviours, chosen by [kind], on a stored target and argument.
 */
class ConfirmClickListener(
    val target: Any,
    val kind: Int,
    val argument: Any?,
) : Function0<Any?> {

    /**
     * Returns the MatchResult for kind 2 and Unit for every other kind. Nothing is cached, so each
     * call repeats that branch's side effects.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Dismisses the web dialog and clears shown on the WebDialogOnceShower that built this
            // listener, so a later outside touch can raise the confirm dialog again.
            0 -> {
                (target as Dialog).dismiss()
                (argument as WebDialogOnceShower).shown = false
            }
            1 -> {
                // The delete event is logged before the request starts, whether or not the
                // deletion later succeeds.
                Analytics.logEvent("album_photo_delete")
                val activity = target as PhotoManagerActivity
                // The loading dialog is shown before deletePhoto is called, so it covers the
                // request. The AnimatorCallbackAdapter built with the activity receives the
                // result.
                BaseActivity.showLoadingDialog(activity)
                val defaultInt = PhotoManagerActivity.DEFAULT_INT
                val viewModel = activity.viewModel
                val callback = AnimatorCallbackAdapter(25, activity)
                val photo = argument as UserPicture
                viewModel.deletePhoto(photo, callback)
            }
            2 -> {
                val input = argument as String
                val regex = target as Regex
                // Returns the first match of the regex in the input, or null when nothing matches.
                return regex.find(input)
            }
            3 -> {
                val activity: Activity = target as FragmentActivity
                // A finishing activity gets no picker. The error is logged and ExternalDirCache is
                // cleared instead.
                if (!activity.isFinishing) {
                    val wrapper = PictureSelector.create(activity)
                    val builder = SelectionBuilder(wrapper, 1)
                    val imageLoader = AppHub.instance
                    val config = builder.config as SelectionConfig
                    // The image and crop engines are set on the config before enableCrop and
                    // forResult, so they are in place when forResult launches the picker.
                    config.imageEngine = imageLoader
                    builder.setSelectionMode(1)
                    config.cropEngine = DispatchListener(12)
                    builder.enableCrop()
                    // The argument, a CaptchaResultCallback, receives the picker's result.
                    builder.forResult(argument as CaptchaResultCallback)
                } else {
                    LogUtil.logError("PhotoUtils", "activity is null or finishing")
                    ExternalDirCache.clearCache()
                }
            }
            4 -> {
                val dialog = target as ValnoToDialogFragment
                val act = dialog.activity
                if (act is BaseActivity) {
                    // Only a BaseActivity host gets the loading dialog. Other hosts continue
                    // without it.
                    BaseActivity.showLoadingDialog(act)
                }
                val binding = dialog.binding as ValnoToDialogBinding?
                if (binding != null) {
                    // The create button is disabled before the request is launched, so a second
                    // tap cannot start another create. A null binding skips this step.
                    binding.btnCreate.isEnabled = false
                }
                val info = argument as CreateValnoToInfo
                LogUtil.debug("ValnoToCreateDialog", info.toString())
                val type = info.type
                // createValnoTo runs in the dialog's lifecycleScope, so it is cancelled if the
                // dialog's lifecycle is destroyed first.
                dialog.lifecycleScope.launch { dialog.createValnoTo(info, type) }
            }
            5 -> {
                val fragment = target as MomentDetailFragment
                // Loading is shown first. deleteMoment then gets a MultiActionHolder that carries
                // both the fragment and the activity taken from argument.
                fragment.showLoading(false, null, null)
                val viewModel = fragment.viewModel
                val callback = MultiActionHolder(fragment, 11, argument as FragmentActivity)
                viewModel.deleteMoment(callback)
            }
            6 -> {
                (target as BackPressCallback).isEnabled = false
                // The back-press callback was just disabled. If it is registered with this
                // dispatcher, onBackPressed skips it and hands the press to the next handler
                // instead of looping back into it.
                val activity = (argument as MusicAddFragment).activity
                if (activity != null) {
                    val dispatcher = activity.onBackPressedDispatcher
                    dispatcher?.onBackPressed()
                }
            }
            7 -> {
                val fragment = target as DialogFragment
                val view = argument as View
                val lock = LoginRepository.lock
                // currentAuthType may be null. Only a value of 5 also signs out of the Google
                // sign-in client.
                val loginType = LocaleResolver.getInstance().tokenStore.currentAuthType()
                if (loginType != null && loginType == 5) {
                    val act = fragment.activity
                    if (act != null) {
                        // Double-checked creation: the second null check inside the class lock
                        // keeps two racing threads from each creating a CaptchaResultCallback.
                        if (CaptchaResultCallback.instance == null) {
                            synchronized(CaptchaResultCallback::class.java) {
                                if (CaptchaResultCallback.instance == null) {
                                    CaptchaResultCallback.instance = CaptchaResultCallback(0)
                                }
                            }
                        }
                        val signInHolder = CaptchaResultCallback.instance!!
                        // signOut uses the GoogleSignInOptions held by that shared instance.
                        GoogleSignInHelper.getClient(act, signInHolder.options as GoogleSignInOptions).signOut()
                        LogUtil.info("DoRechargeMismatchAccountTipsDialog", "doLogoutThirdPartyAtSameTime google")
                    }
                }
                // Local logout runs for every auth type. MainActivity is then started from the
                // view's context and the host activity is finished, so the user ends up on a new
                // MainActivity.
                LocaleResolver.getInstance().logout(false)
                val launched: AtomicBoolean = MainActivity.launched
                val context: Context = view.context
                MainActivity.start(context)
                val activity = fragment.activity
                activity?.finish()
            }
            8 -> {
                val viewModel = (target as MusicPlaylistFragment).viewModel
                // The list from argument is passed as it is, and its element type is not checked
                // here.
                viewModel.updatePlaylist(argument as ArrayList<*>)
            }
            9 -> {
                (target as BackPressCallback).isEnabled = false
                // Same back-press handoff as kind 6, but the activity comes from a
                // MusicPlaylistFragment.
                val activity = (argument as MusicPlaylistFragment).activity
                if (activity != null) {
                    val dispatcher = activity.onBackPressedDispatcher
                    dispatcher?.onBackPressed()
                }
            }
            10 -> {
                val viewModel = (target as ApplySysMsgFragment).viewModel
                val msg = argument as ApplySysMsg
                // Kind 10 and the fallback both reject an ApplySysMsg, but through different view
                // models: rejectApply here, and rejectApplyMsg on SpecialRelationFragment's view
                // model.
                viewModel.rejectApply(msg)
            }
            11 -> {
                val adapter = (target as MusicListFragment).adapter
                val music = argument as MusicItem
                // indexOf matches the item by equals. When the item is absent it returns -1 and
                // nothing is removed. Only the first equal item is ever removed.
                val indexOf = (adapter.items as ArrayList<*>).indexOf(music)
                if (indexOf != -1) {
                    adapter.removeItem(indexOf)
                }
            }
            12 -> {
                val fragment = target as ChatRoomFragment
                ChatRoomFragment.showAppMessageDialog(argument as RoomLayoutBinding, fragment)
            }
            13 -> {
                ChatRoomFragment.updateChatMessage(target as ChatRoomFragment, argument as ChatRoomMessage)
            }
            // Tracks the post result with "3" and finishes the host activity in every case,
            // uploading or not.
            14 -> {
                // The shared recommend list is cleared only when no upload is in progress, so a
                // running upload keeps its state.
                if (RecommendListFetch.state.value !is UploadingState) {
                    RecommendListFetch.clear()
                }
                (target as MomentPostFragment).viewModel.trackPostResult("3")
                (argument as FragmentActivity).finish()
            }
            15 -> {
                val fragment = target as SpecialRelationFragment
                // deleteRelation gets a GenericCallbackHolder for the fragment. The removal event
                // is logged right after the call is made and carries the relation's type as a
                // string.
                fragment.showLoading(false, null, null)
                val viewModel = fragment.viewModel
                val callback = GenericCallbackHolder(17, fragment)
                val relation = argument as UserSpecialRelation
                viewModel.deleteRelation(relation, callback)
                val event = AnalyticsEvent("rel_remove_relation", 7)
                event.putString("type", relation.relationType.toString())
                Analytics.logEvent(event)
            }
            else -> {
                // Every kind not matched above, negative values included, lands here and expects a
                // SpecialRelationFragment and an ApplySysMsg.
                val viewModel = (target as SpecialRelationFragment).viewModel
                val msg = argument as ApplySysMsg
                viewModel.rejectApplyMsg(msg)
            }
        }
        // Every branch except kind 2 falls through to this Unit result.
        return Unit
    }
}

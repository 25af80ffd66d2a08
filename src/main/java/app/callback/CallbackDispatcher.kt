/*
 * Routes callbacks from fourteen listener and callback interfaces through one integer kind that is
 * fixed at construction, and casts the stored target to whatever object that kind acts on. A call
 * only works when the caller paired kind and target correctly. A mismatch fails with a
 * ClassCastException at the cast, not at construction. The request callbacks onSuccess, onFailure
 * and onError share one table of kinds: they mostly clear a page's loading state, show toasts or
 * dialogs and log analytics, and onFailure and onSuccess reuse onError, onSearch and onRetryClick
 * instead of repeating them. The other methods each serve one purpose: sending room emotions,
 * follow requests and retries, crop view updates, SVGA playback, window insets and Facebook login
 * progress.
 */
package app.callback

import app.profile.adapters.EditProfileFragment as AccountEditFragment
import account.bind.ChangePhoneOrEmailInfoFragment
import app.account.viewmodel.AccountManageLoadTask
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher as ActionWithArgDispatcher
import analytics.Analytics
import android.graphics.RectF
import android.view.View
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.prop.store.BackgroundMineFragment
import app.ui.base.BaseActivity
import accountui.BindPhoneFragment
import com.bumptech.glide.load.engine.i_2
import com.facebook.login.LoginClient
import com.google.firebase.messaging.q_2
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.chatroom.repository.emotion.proto.EmotionDto
import com.telvilia.chatroom.repository.emotion.proto.EmotionTabDto
import com.telvilia.chatroom.repository.emotion.proto.GetEmotionListResult
import com.telvilia.chatroom.repository.emotion.proto.local.EmotionFunDto
import com.telvilia.selmeria.module.room.component.calculator.widget.rank.CalculatorCharmSupportersAdapter
import com.telvilia.selmeria.module.room.component.emotion.grid.single.EmotionSingleGridAdapter
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToGameDialog
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.family.detail.member.`FamilyMemberListAdapter$OnItemClickListener` as FamilyMemberClickListener
import com.telvilia.vgo.module.family.detail.rooms.`FamilyRoomsAdapter$OnItemClickListener` as FamilyRoomClickListener
import com.telvilia.vgo.module.following.recommend.RecommendFollowAdapter
import com.telvilia.vgo.module.moment.topic.selecet.OnItemClickListener as TopicSelectClickListener
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import com.telvilia.vgo.module.setting.blacklist.`BlacklistAdapter$OnItemClickListener` as BlacklistClickListener
import com.opensource.svgaplayer.SVGAParser
import com.yalantis.ucrop.callback.OverlayViewChangeListener
import com.yalantis.ucrop.view.UCropView
import app.behavior.CoordinatorLayoutParams
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dagger.internal.Factory
import app.ui.binding.GameResultBinding
import app.ui2.DialogHelper
import dispatch.MainDispatcher
import app.emotion.play.RoomEmotionPanelFragment
import app.chatroom.emotion.EmotionListRepository
import app.contacts.ContactFollowFragment
import app.contacts.FetchRecommendUsers
import app.relation.DoFollowAction
import app.usergame.ui.UserGameInfoFragment
import app.chatroom.gameresult.GameResultFragment
import app.media.layout.TypedHolder
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import app.log.LogUtil
import owners.FragmentProducer
import app.chatroom.mute.ViewModelStoreProducer
import app.userprofile.RefreshRelationFilter
import app.userprofile.UserProfileViewModel
import app.prop.recycler.PropRenewalFragment
import app.crypto.FetchProvider
import app.forgotpassword.ResetPasswordFragment
import results.SimpleResultCallbackImpl
import app.chatroom.mute.RoomMessageDisableFragment
import app.room.panel.RoomOperationViewModel
import app.rennefen.RoomUserProfileViewModel
import app.search.SearchFragment
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import app.friend.sysmsg.DispatchingCallback
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import app.result.LazyFactory as ViewModelLazyFactory

// Shared callback: [kind] selects the behaviour, [target] is the object it acts on.
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : TopicSelectClickListener, FollowResultCallback,
    CalculatorCharmSupportersAdapter.OnItemClickListener, SimpleResultCallback, OnApplyWindowInsetsListener,
    EmotionSingleGridAdapter.OnItemClickListener, FamilyMemberClickListener,
    BlacklistClickListener, OverlayViewChangeListener, FamilyRoomClickListener,
    LoginClient.BackgroundProcessingListener, Factory<Any>, SVGAParser.ParseCompletion,
    RecommendFollowAdapter.Callback {

    /**
     * Kind 0 with an empty HashSet as target; getListeners depends on this set, which it locks and
     * wraps.
     */
    constructor() : this(0, HashSet<Any>())

    /**
     * Kind 24 keeps a one-argument function; a casts target to a function taking a
     * CorruptionException, which is the shape that call expects.
     */
    constructor(produceNewData: Function1<*, *>) : this(24, produceNewData)

    /**
     * Kind 29 stores a DispatchingCallback built from the field, so target is that wrapper and not
     * the EditText itself.
     */
    constructor(text: EditText) : this(29, DispatchingCallback(text))

    /**
     * Kind 30 keeps a success and a failure function (the reset-password page's ends); each is
     * called with null.
     */
    constructor(
        onSuccess: (MutableMap<String, String>?) -> Unit,
        onFailure: (MutableMap<String, String>?) -> Unit,
    ) : this(30, Pair(onSuccess, onFailure))

    private fun onDetach() {
    }

    private fun onDestroy() {
        // no-op
    }

    /**
     * Hands the data-store corruption exception to the stored function and returns what it
     * produces; a target that is not a function fails at the cast.
     */
    fun a(ex: CorruptionException): Any {
        @Suppress("UNCHECKED_CAST")
        return (target as Function1<CorruptionException, Any>)(ex)
    }

    /**
     * flag is never read. Kind 2 reports true to the stored function and skips a null one. Every
     * other kind reloads the room user; for example, kind 14 reaches this branch through
     * onSuccess, and userId!! throws when the view model has no user id.
     */
    fun onSearch(flag: Int) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as Function1<Boolean, Unit>?
                fn?.invoke(true)
            }
            else -> {
                val vm = target as RoomUserProfileViewModel
                vm.loadRoomUser(vm.userId!!, vm.roomId, vm.editable)
            }
        }
    }

    /**
     * The listed kinds mostly undo a loading state. Any kind not listed here is cast to
     * PropRenewalFragment in the final branch.
     */
    override fun onError(flag: Int?) {
        when (kind) {
            4 -> (target as BackgroundMineFragment).hideLoading()
            6 -> {
                val fragment = target as SearchFragment
                // Hides the loading dialog only while the fragment is added, so a callback arriving after
                // that check fails does nothing.
                if (fragment.isAdded) {
                    fragment.hideLoading()
                }
            }
            // Kind 9 handles an error like a success: it relaunches the relation refresh in the
            // view model's scope, so that work ends when the view model is cleared.
            9 -> {
                val vm = target as UserProfileViewModel
                CoroutineLauncher.launch(
                    vm.viewModelScope,
                    block = RefreshRelationFilter(vm, null)
                )
            }
            10 -> (target as AccountEditFragment).hideLoading()
            11 -> (target as BindPhoneFragment).hideLoading()
            // finishRefresh is skipped while the activity is finishing, so its binding is not
            // touched on the way out.
            12 -> {
                val activity = target as PkSquareActivity
                if (!activity.isFinishing) {
                    activity.binding.swplLayout.finishRefresh()
                }
            }
            13 -> (target as ChangePhoneOrEmailInfoFragment).hideLoading()
            15 -> (target as ResetPasswordFragment).hideLoading()
            19 -> (target as UserGameInfoFragment).hideLoading()
            // requireActivity throws if the fragment is detached; a host that is not a
            // BaseActivity is passed over without dismissing anything.
            23 -> {
                val activity = (target as RoomMessageDisableFragment).requireActivity()
                (activity as? BaseActivity)?.dismissLoading()
            }
            25 -> {
                val dialog = target as SolnoToGameDialog
                val activity = dialog.activity
                // The dialog appears only for error code 50069, and only while the dialog passes
                // its isAdded check and is still attached to an activity. Other codes are ignored
                // here.
                if (dialog.isAdded && activity != null && flag == 50069) {
                    // The message comes from a string resource, and a dispatcher built from the
                    // dialog, 21 and the activity is passed as the dialog's action.
                    val message = dialog.getString(2131886120)
                    DialogHelper.showMessageDialog(activity, message, ActionWithArgDispatcher(dialog, 21, activity), true, null)
                }
            }
            else -> (target as PropRenewalFragment).hideLoading()
        }
    }

    /**
     * The follow runs on AppCoroutineScope with the main dispatcher rather than a view model
     * scope; TypedHolder bundles the fragment, the position and 5 into the block given to
     * DoFollowAction.
     */
    override fun onFollowChanged(position: Int, userId: Long) {
        val fragment = target as ContactFollowFragment
        val viewModel = fragment.viewModel
        val block = TypedHolder(fragment, position, 5)
        CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher.dispatcher, block = DoFollowAction(userId, null, block, null))
    }

    /**
     * A null room id sends nothing, but the panel still reloads at the end; only the early returns
     * below skip that reload.
     */
    override fun onEmotionClick(emotion: EmotionDto) {
        val fragment = target as RoomEmotionPanelFragment
        val chatVm = fragment.secondaryViewModel
        val roomId = chatVm.chatRoomLogic.roomId
        if (roomId != null) {
            fragment.minimizeCallback?.invoke()
            // Fun emotions need the user on a seat. funType 3 and 4 each re-read the room id, call
            // a room operation, log an event when it returns true and toast when it returns false.
            // Other fun types do nothing.
            if (emotion is EmotionFunDto) {
                if (!fragment.tertiaryViewModel.isUserOnSeat()) return
                val operationVm = ViewModelLazyFactory.createViewModelLazy(
                    fragment,
                    RoomOperationViewModel::class,
                    ViewModelStoreProducer(21, FragmentProducer(8, fragment)),
                    null
                )
                val funType = emotion.funType
                when (funType) {
                    3 -> {
                        val rid = chatVm.chatRoomLogic.roomId
                        if (rid != null) {
                            if (RoomOperationViewModel.operateRoomTwo(rid)) {
                                Analytics.logEvent("r_draw_fun", "type", "1")
                            } else {
                                AppUtils.postShortToastRes(2131886511)
                            }
                        }
                    }
                    4 -> {
                        val rid = chatVm.chatRoomLogic.roomId
                        if (rid != null) {
                            if (RoomOperationViewModel.operateRoomOne(rid)) {
                                Analytics.logEvent("r_dice_fun", "type", "1")
                            } else {
                                AppUtils.postShortToastRes(2131886511)
                            }
                        }
                    }
                }
            } else {
                // Looks for the first cached tab whose list holds this id. With no fresh cache or
                // no matching tab, parentTab stays null and sending goes ahead; only a found tab
                // whose allowed is false blocks it.
                val id = emotion.id
                val emotionCache = EmotionListRepository.emotionListCache.getIfFresh()
                var parentTab: EmotionTabDto? = null
                emotionCache?.emotionsTab?.let { tabs ->
                    for (tab in tabs) {
                        val list = tab.emotionList
                        if (list != null && list.any { it.id == id }) {
                            parentTab = tab
                            break
                        }
                    }
                }
                if (parentTab != null && !parentTab!!.allowed) {
                    AppUtils.postLongToastRes(2131886670)
                    return
                }
                // Off a seat the emotion goes out as a plain room message by id. On a seat it goes
                // through the message view model with the room id and media URL, and a false
                // result toasts instead of reporting.
                if (!fragment.tertiaryViewModel.isUserOnSeat()) {
                    LogUtil.debug("RoomEmotionPanelFragment", "send room emotion message " + emotion.id)
                    chatVm.sendRoomMessageWithId(emotion.id, SimpleResultCallbackImpl())
                    Analytics.logEvent("r_emotion_no_mic_send")
                } else {
                    val msgVm = fragment.quaternaryViewModel
                    val sent = msgVm.sendEmotion(emotion.id, roomId, emotion.mediaUrl)
                    if (!sent) {
                        AppUtils.postShortToastRes(2131886511)
                    } else {
                        val event = AnalyticsEvent("r_emotion_send", 7)
                        event.putString("code", emotion.code)
                        event.report()
                    }
                }
            }
        }
        fragment.reload()
    }

    /**
     * A failed follow-style request: the email password change (kind 13) ends like an error, so
     * its page's loading goes away; the other kinds do nothing here.
     */
    override fun onFailure(code: Int?) {
        // Kind 13 reaches the ChangePhoneOrEmailInfoFragment branch of onError, which ignores the
        // code passed along.
        if (kind == 13) onError(code)
        // The follow requests' failure (kind 2) tells the caller false.
        if (kind == 2) onRetryClick()
        @Suppress("UNCHECKED_CAST")
        if (kind == 30) (target as Pair<(MutableMap<String, String>?) -> Unit, (MutableMap<String, String>?) -> Unit>).second(null)
    }

    /**
     * Success counterpart of onError over the same kinds. Kind 25 does nothing here, and any
     * unlisted kind is again cast to PropRenewalFragment.
     */
    override fun onSuccess() {
        when (kind) {
            // A follow (kind 2) or unfollow (kind 14) that went through.
            2, 14 -> onSearch(0)
            30 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Pair<(MutableMap<String, String>?) -> Unit, (MutableMap<String, String>?) -> Unit>).first(null)
            }
            4 -> (target as BackgroundMineFragment).hideLoading()
            6 -> {
                val fragment = target as SearchFragment
                if (fragment.isAdded) {
                    fragment.hideLoading()
                }
            }
            9 -> {
                val vm = target as UserProfileViewModel
                CoroutineLauncher.launch(vm.viewModelScope, block = RefreshRelationFilter(vm, null))
            }
            10 -> {
                (target as AccountEditFragment).hideLoading()
                AppUtils.postShortToastRes(2131886510)
            }
            11 -> {
                val fragment = target as BindPhoneFragment
                fragment.hideLoading()
                AppUtils.postLongToastRes(2131886510)
                val vm = fragment.accountViewModel
                CoroutineLauncher.launch(vm.viewModelScope, block = AccountManageLoadTask(vm, null))
                // The confirmation dialog is skipped when the fragment fails isAdded, but the reload,
                // toast, account reload and analytics above still run.
                if (fragment.isAdded) {
                    val context = fragment.requireContext()
                    DialogHelper.showMessageDialog(
                        context,
                        context.resources.getString(2131886510),
                        // OK leaves the page.
                        { fragment.activity?.onBackPressedDispatcher?.onBackPressed() },
                        false,
                        null
                    )
                }
                Analytics.logEvent("account_manage_bind_phone")
            }
            12 -> {
                val activity = target as PkSquareActivity
                if (!activity.isFinishing) {
                    activity.binding.swplLayout.finishRefresh()
                }
            }
            // popBackStack with flags 0 keeps the entry named PhoneLoginFragment and removes
            // everything above it. With no activity, the pop is skipped.
            13 -> {
                val fragment = target as ChangePhoneOrEmailInfoFragment
                fragment.hideLoading()
                AppUtils.postShortToastRes(2131886510)
                Analytics.logEvent("account_update_password_by_email_suc")
                val activity = fragment.activity
                if (activity != null) {
                    val manager = activity.supportFragmentManager
                    manager?.popBackStack("PhoneLoginFragment", 0)
                }
            }
            // The same string shows as a toast and as a dialog whose OK leaves the page. Without a
            // context only the dialog is skipped, and both analytics events still fire.
            15 -> {
                val fragment = target as ResetPasswordFragment
                fragment.hideLoading()
                AppUtils.postLongToastRes(2131886510)
                val context = fragment.context
                if (context != null) {
                    DialogHelper.showMessageDialog(
                        context,
                        a_2.b(2131886510, context, "getString(...)"),
                        // OK leaves the page.
                        { fragment.activity?.onBackPressedDispatcher?.onBackPressed() },
                        false,
                        null
                    )
                }
                Analytics.logEvent("login_reset_password_via_sms_code")
                val event = AnalyticsEvent("change_password_success", 7)
                event.putString("type", "1")
                event.report()
            }
            // Logs the save and then closes the dialog fragment.
            19 -> {
                val fragment = target as UserGameInfoFragment
                fragment.hideLoading()
                Analytics.logEvent("user_game_info_save_suc")
                fragment.dismiss()
            }
            23 -> {
                val activity = (target as RoomMessageDisableFragment).requireActivity()
                (activity as? BaseActivity)?.dismissLoading()
                Analytics.logEvent("r_admin_blocked_list_unblocked")
            }
            25 -> {
            }
            else -> (target as PropRenewalFragment).hideLoading()
        }
    }

    /**
     * Reloads recommended users in the fragment view model's scope, so the fetch stops if that
     * view model is cleared.
     */
    override fun onRetry() {
        val viewModel = (target as ContactFollowFragment).viewModel
        CoroutineLauncher.launch(viewModel.viewModelScope, block = FetchRecommendUsers(viewModel, null))
    }

    /**
     * Locks the set from the no-argument constructor while wrapping it. The result is a read-only
     * view, not a copy, so later changes to the set show through, and reads made after the lock is
     * released are not synchronised.
     */
    fun getListeners(): Set<Any> {
        synchronized(target as HashSet<*>) {
            @Suppress("UNCHECKED_CAST")
            return Collections.unmodifiableSet(target as HashSet<Any>)
        }
    }

    /**
     * Builds the confirmation text from a string resource and passes a dispatcher made from the
     * activity, 13 and the user as the dialog's action.
     */
    override fun showUnblockConfirm(user: BlacklistUser) {
        val activity = target as BlacklistActivity
        val message = activity.getString(2131887828)
        DialogHelper.showMessageDialog(
            activity,
            message,
            ActionWithArgDispatcher(activity, 13, user),
            true,
            null
        )
    }

    /**
     * Parse completion shows the animation only while the fragment is visible and its binding
     * still exists, so a parse that finishes after the view is gone does nothing.
     */
    override fun k(videoItem: SVGAVideoEntity) {
        val fragment = target as GameResultFragment
        if (fragment.isVisible) {
            val binding = fragment.binding as GameResultBinding?
            if (binding != null) {
                val view = binding.svgaView
                view.setImageDrawable(SvgaDrawable(videoItem))
                view.e()
            }
        }
    }

    /**
     * Parse failure is only logged, under the tag SolnoToResultDialog; a null throwable logs a
     * null message.
     */
    override fun onError(throwable: Throwable?) {
        a_2.t("decode assets 'ribbon.data' error: ", throwable?.message, "SolnoToResultDialog")
    }

    /**
     * When the overlay's crop rectangle moves, the image view takes the same rectangle.
     */
    override fun onCropRectUpdated(cropRect: RectF) {
        (target as UCropView).cropImageView.setCropRect(cropRect)
    }

    /**
     * Passes both values to the crop image view's postTranslate.
     */
    fun b(scaleX: Float, scaleY: Float) {
        (target as UCropView).cropImageView.postTranslate(scaleX, scaleY)
    }

    /**
     * Reads b from the q_2 target and passes it to FetchProvider.prepare before returning it; a
     * null b throws at the !! only after prepare has already run.
     */
    override fun get(): Any {
        val value = (target as q_2).b
        FetchProvider.prepare(value)
        return value!!
    }

    /**
     * Only kind 2 acts, reporting false to the stored function; a null function or any other kind
     * does nothing.
     */
    fun onRetryClick() {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as Function1<Boolean, Unit>?
                fn?.invoke(false)
            }
        }
    }

    /**
     * Insets are applied only when they differ from the layout's last ones. Equal insets return at
     * once with no relayout.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val view = target as CoordinatorLayout
        if (!Objects.equals(view.lastWindowInsets, insets)) {
            androidx.coordinatorlayout.widget.CoordinatorInsets.store(view, insets)
            // Example: a top inset of 0 on a layout with no background gives setWillNotDraw(true),
            // so drawing is skipped. A positive inset, such as 24, or any background keeps the
            // view drawing.
            val inset = insets.systemWindowInsetTop
            val drawStatus = inset > 0
            // The layout's own status-bar drawing flag was set with the insets above.
            view.setWillNotDraw(!drawStatus && view.background == null)
            val impl = insets
            // The child loop runs only while impl.isConsumed is false. It stops at the first child that
            // fits system windows and has a behaviour, once impl.isConsumed reports true.
            if (!impl.isConsumed) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    val child = view.getChildAt(i)
                    if (child.fitsSystemWindows &&
                        (child.layoutParams as CoordinatorLayoutParams).behavior != null &&
                        impl.isConsumed
                    ) {
                        break
                    }
                }
            }
            // Requests a new layout so children are measured against the stored insets. The
            // incoming insets are returned unchanged, not consumed.
            view.requestLayout()
        }
        return insets
    }

    /**
     * The sign-in screen's spinner: target is the Facebook LoginFragment, whose progress bar is
     * shown while the login client works in the background and hidden when it stops.
     */
    override fun onBackgroundProcessingStarted() {
        (target as com.facebook.login.LoginFragment).view
            ?.findViewById<View>(com.facebook.login.R.id.com_facebook_login_fragment_progress_bar)
            ?.visibility = View.VISIBLE
    }

    override fun onBackgroundProcessingStopped() {
        (target as com.facebook.login.LoginFragment).view
            ?.findViewById<View>(com.facebook.login.R.id.com_facebook_login_fragment_progress_bar)
            ?.visibility = View.GONE
    }

    companion object {
        @JvmField
        @Volatile
        var instance: CallbackDispatcher? = null
    }
}

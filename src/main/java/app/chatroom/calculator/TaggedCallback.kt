/*
 * Routes callbacks from many unrelated listener, loader and binding interfaces into one object,
 * whose constructor fixes kind and target for its whole life. Each override casts target to the
 * type that interface's screen uses and calls into it, so a target of any other type fails with
 * ClassCastException. Only getRoot, onError, onSuccess and n read kind; the other overrides act
 * the same for every kind. onItemClick and joinRelatedRoom launch jobs on a view model scope and
 * hand them result callbacks, and the dialog paths check attachment and saved state before showing
 * anything.
 */
package app.chatroom.calculator

import app.ui.dispatch3.AnalyticsEvent
import android.content.res.Resources
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.prop.store.BackgroundMineFragment
import app.ui.base.BaseActivity
import app.ui.binding.ContributionListBinding as BindingHolder
import androidx.core.os.bundleOf
import callbacks.ResultListener
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.github.gzuliyujiang.oaid.OAIDException
import com.github.gzuliyujiang.oaid.impl.OAIDService
import com.google.android.material.appbar.AppBarInsets
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.q_2
import com.telvilia.appbase.repository.family.proto.FamilyCreditRewardItem
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.chatroom.repository.emotion.proto.EmotionDto
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.selmeria.module.room.component.calculator.widget.CalculatorTeamAdapter
import com.telvilia.selmeria.module.room.component.emotion.grid.single.EmotionSingleGridAdapter
import com.telvilia.selmeria.module.room.component.profiler.child.rennefen.RoomMedalAdapter
import com.telvilia.selmeria.module.setting.theme.background.free.OnItemClickListener as BackgroundFreeItemClickListener
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.discover.GiftScrollWallItemViewHolder
import com.telvilia.vgo.module.family.detail.credit.OnItemClickListener as FamilyCreditItemClickListener
import com.telvilia.vgo.module.family.ranking.list.ranking.`FamilyRankingListAdapter$OnItemClickListener`
import profiler.game.UserGameHorizontalAdapter
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.telvilia.vgo.module.store.mine.topping.`ToppingCardRoomSelectAdapter$OnItemClickListener`
import com.telvilia.vgo.module.store.uniqueid.order.ItemListener as PropOrderItemListener
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedRecyclerViewAdapter
import com.telvilia.widget.widget.web.BaseWebChromeListener
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.tonyodev.fetch2core.Func
import app.roomevent2.RoomEventDetailDialog as ConfirmDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import app.userprofile.CoupleRelationFragment
import dagger.internal.Factory
import app.ui2.DialogHelper
import app.dispatch.ActionDispatcher
import emotion.ui.EmotionFragment as EmotionGridFragment
import app.family.credit.CreditRewardFragment
import app.family.credit.ExchangeRewardAction
import app.family.credit.FamilyCreditDialog
import app.family.credit.PointsResultCallback
import app.family.search.FamilyMemberSearchFragment
import app.usergame.ui.GameListFragment
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.ResourceLoader as ResourceLoaderImpl
import app.log.LogUtil
import media.ImageSizeReceiver
import oaid.OaidImpl
import chatroom.topping.RoomSelectFragment as PickerFragment
import chatroom.topping.FollowListCallback as ToppingResultCallback
import app.profile.adapters.EditProfileFragment
import app.profile.adapters.ProfileFragmentAction
import app.crypto.FetchProvider
import app.binding2.RelationFragmentBinding
import app.state.ContributionListFragment as StateHolder
import topping.ApplyToppingCardJob
import app.game.multiuser.MultipleUserGameFragment
import app.util2.AppUtils
import app.webcache.BaseWebFragment
import java.util.Objects

/**
 * Callback shared by several screens: [kind] selects the behaviour and [target] is the object it acts on.
 */
class TaggedCallback(
    val kind: Int,
    val target: Any?,
) : CalculatorTeamAdapter.OnCalculatorListener,
    BackgroundFreeItemClickListener,
    SimpleResultCallback,
    GiftScrollWallItemViewHolder.OnItemClickListener,
    AccessibilityViewCommand,
    EmotionSingleGridAdapter.OnItemClickListener,
    UserGameHorizontalAdapter.Listener,
    ResultListener,
    FamilyCreditItemClickListener,
    GroupedRecyclerViewAdapter.OnChildClickListener,
    RoomMedalAdapter.OnItemClickListener,
    Func<Any?>,
    Factory<Any>,
    `FamilyRankingListAdapter$OnItemClickListener`,
    UploadRepository.UploadFileCallback,
    OnApplyWindowInsetsListener,
    `ToppingCardRoomSelectAdapter$OnItemClickListener`,
    ModelLoaderFactory<Any, Any>,
    ViewBinding,
    BaseWebChromeListener,
    OAIDService.RemoteCaller,
    PropOrderItemListener,
    OnCallbackListener<Any?> {

    /**
     * Only a false result arrives here, so the pending continuation always resumes with false and
     * never with an exception; a target that is not a Continuation throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResultFalse(result: Any?) {
        (target as Continuation<Boolean>).resumeWith(Result.success(false))
    }

    /**
     * Takes the reward map from the current daily activity point result; when that result or its
     * map is null, a toast is posted instead of a dialog. The dialog gets the price under "price"
     * and the whole map, and it is shown only while the fragment is added and its manager has not
     * saved state, because showing a dialog after state is saved throws.
     */
    override fun onItemSelected(price: Int) {
        val fragment = (target as CreditRewardFragment)
        var rewardItems: Map<Int, List<FamilyCreditRewardItem>>? = null
        val value = fragment.vm.dailyActivityPointResultLiveData.value as FamilyDailyActivityPointResult?
        if (value != null) {
            rewardItems = value.rewardItems
        }
        val rewards = rewardItems
        if (rewards == null) {
            AppUtils.postShortToastRes(2131886508)
        } else {
            if (fragment.isAdded) {
                val fragmentManager = fragment.parentFragmentManager
                if (!fragmentManager.isStateSaved) {
                    val dialog = FamilyCreditDialog()
                    dialog.arguments = bundleOf(Pair("price", price))
                    dialog.rewardsByPrice = rewards
                    dialog.show(fragmentManager, null)
                }
            }
        }
    }

    /**
     * A null title leaves the page title unchanged; any other title is set on the target fragment
     * and logged.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        if (title != null) {
            val webFragment = (target as BaseWebFragment)
            webFragment.setPageTitle(title)
            LogUtil.info("BaseWebFragment", "onReceivedTitle and set title from web view:$title")
        }
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
    }

    /**
     * Kind 24 exposes the target as a FrameLayout root, and every other kind expects a TextView
     * target.
     */
    override fun getRoot(): View {
        return when (kind) {
            (24) -> (target as FrameLayout)
            else -> (target as TextView)
        }
    }

    /**
     * Zero points only posts a toast. Otherwise a loading dialog is shown when the host activity
     * is a BaseActivity, and the exchange runs on the view model scope with a PointsResultCallback
     * that takes 2 as its second argument; this method never dismisses the loading dialog.
     */
    override fun onItemClick(points: Int) {
        if (points == 0) {
            AppUtils.postShortToastRes(2131886546)
        } else {
            val fragment = (target as CreditRewardFragment)
            val activity = fragment.activity

            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                BaseActivity.showLoadingDialog(baseActivity)
            }

            val viewModel = fragment.vm
            val callback = PointsResultCallback(fragment, 2)

            // viewModelScope ties the job to the view model, so it is cancelled when that view
            // model is cleared, not when the fragment view is destroyed.
            viewModel.viewModelScope.launch(block = ExchangeRewardAction(points, callback, null))
        }
    }

    /**
     * Builds a Glide resource loader over the target Resources that delegates to the unit loader
     * for Uri models, and the factory argument is ignored. The unchecked cast widens the loader's
     * model and data types to Any to fit this factory's signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return ResourceLoaderImpl(target as Resources, UnitModelLoader.getInstance<android.net.Uri>()) as ModelLoader<Any, Any>
    }

    /**
     * The factory holds nothing, so teardown has nothing to release.
     */
    override fun teardown() {
    }

    /**
     * Each kind undoes the loading state of a failed request on its target. Kind 2 hides loading
     * and still refreshes. Kinds 5 and 6 only stop the pull-to-refresh indicator, and kind 5 does
     * so only while added and with a live binding. Kind 11 ignores the error, and kind 12 passes
     * the code to the fragment's props callback. Any unlisted kind treats target as a moments list
     * and hides its loading.
     */
    override fun onError(code: Int?) {
        when (kind) {
            (2) -> {
                val fragment = (target as BackgroundMineFragment)
                fragment.hideLoading()
                fragment.refresh()
            }
            (5) -> {
                val holder = (target as StateHolder)
                if (holder.isAdded) {
                    val binding = holder.binding as BindingHolder?
                    if (binding != null) {
                        binding.refreshView.finishRefresh()
                    }
                }
            }
            (6) -> {
                val fragment = target as CoupleRelationFragment
                val refreshLayout =
                    (fragment.binding as RelationFragmentBinding?)?.refreshLayout
                refreshLayout?.finishRefresh()
            }
            (11) -> {}
            (12) -> {
                val fragment = target as FamilyMemberSearchFragment
                fragment.propsCallback.onError(code)
            }
            (15) -> {
                val fragment = (target as MultipleUserGameFragment)
                fragment.hideLoading()
                val activity = fragment.activity
                // Loading is hidden first, so a detached fragment or a missing activity ends with
                // nothing else done.
                if (fragment.isAdded && activity != null) {
                    // Any code other than 50069, null included, just dismisses the fragment. For
                    // 50069 the fragment stays open, and a message dialog is shown whose action is
                    // an ActionDispatcher built from the fragment, 14 and the activity.
                    if (code == null || code != 50069) {
                        fragment.dismiss()
                    } else {
                        val message = fragment.getString(2131886120)
                        DialogHelper.showMessageDialog(
                            activity, message, ActionDispatcher(fragment, 14, activity), true, null
                        )
                    }
                }
            }
            else -> {
                val fragment = (target as UserMomentListFragment)
                fragment.hideLoading()
            }
        }
    }

    /**
     * Success follows the same kinds as onError with more work added. Kind 5 also posts a toast
     * while added. Kind 11 runs the dialog's confirm action if one is set, toasts and dismisses.
     * Kind 12 invalidates the data source of the current search results so that paging loads them
     * again, then notifies the props callback. Kind 15 dismisses. Unlisted kinds toast, mark the
     * moments as changed and reload them.
     */
    override fun onSuccess() {
        when (kind) {
            (2) -> {
                val fragment = target as BackgroundMineFragment
                fragment.hideLoading()
                fragment.refresh()
            }
            (5) -> {
                val holder = (target as StateHolder)
                if (holder.isAdded) {
                    val binding = holder.binding as BindingHolder?
                    if (binding != null) {
                        binding.refreshView.finishRefresh()
                    }
                    AppUtils.postShortToastRes(2131887694)
                }
            }
            (6) -> {
                val fragment = (target as CoupleRelationFragment)
                (fragment.binding as RelationFragmentBinding?)?.refreshLayout?.finishRefresh()
            }
            (11) -> {
                val dialog = (target as ConfirmDialogFragment)
                val function = dialog.confirmAction
                function?.invoke()
                AppUtils.postShortToastRes(2131886510)
                dialog.dismiss()
            }
            (12) -> {
                val fragment = target as FamilyMemberSearchFragment
                // With no search results yet, invalidation is skipped but success is still
                // reported.
                val value = fragment.getSearchViewModel().searchResults.value
                if (value != null) {
                    value.dataSource.invalidate()
                }
                fragment.propsCallback.onSuccess()
            }
            (15) -> {
                val fragment = (target as MultipleUserGameFragment)
                fragment.hideLoading()
                fragment.dismiss()
            }
            else -> {
                val fragment = (target as UserMomentListFragment)
                fragment.hideLoading()
                AppUtils.postShortToastRes(2131886437)
                fragment.notifyMomentsChanged()
                UserMomentListFragment.reloadMoments(fragment, true)
            }
        }
    }

    // RoomCalculatorSummaryDialog
    override fun onUserSelected(user: RoomCalculatorUser) {
        // Opens the selected user's profile by id through the dialog's static helper.
        val fragment = (target as RoomCalculatorSummaryDialog)
        RoomCalculatorSummaryDialog.showUserProfile(fragment, user.id)
    }

    /**
     * Passes the Provider taken from target through FetchProvider.checkNotNull and returns that
     * same instance; the cast fails for any value that is not a Provider.
     */
    override fun get(): Any {
        val provider = (target as q_2).d as Provider<*>
        FetchProvider.checkNotNull(provider)
        return provider
    }

    /**
     * Moves the pager taken from target one page back from the current page of the view the
     * command ran on. It scrolls smoothly and only when that pager accepts user input. The command
     * reports itself handled even when nothing moved.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = view as ViewPager2
        // For example, a view on page 3 gives index 2, and a view on page 0 gives -1.
        val pagerIndex = pager.currentItem - 1

        val targetPager = (target as q_2).e as ViewPager2
        if (targetPager.isUserInputEnabled) {
            targetPager.setCurrentItem(pagerIndex, true)
        }
        return true
    }

    // EditProfileFragment
    override fun onAddClick() {
        // The click is reported with source "0", and the same source goes into the game list's
        // arguments.
        val addGameEvent = AnalyticsEvent("user_game_add_btn_click", 7)
        addGameEvent.putString("source", "0")
        addGameEvent.report()
        val gameListFragment = GameListFragment()
        val bundle = Bundle().also { it.putString("source", "0") }
        gameListFragment.arguments = bundle
        val editFragment = (target as EditProfileFragment)
        // The pick handler is a ProfileFragmentAction built from the edit fragment and 21, and it
        // is assigned before the list is shown.
        gameListFragment.onGameSelected = ProfileFragmentAction(editFragment, 21)
        // The list opens only while the fragment is added and its manager has not saved state;
        // otherwise the click is dropped after the event was already reported.
        if (editFragment.isAdded) {
            val fragmentManager = editFragment.parentFragmentManager
            if (!fragmentManager.isStateSaved) {
                gameListFragment.show(
                    fragmentManager, GameListFragment::class.simpleName
                )
            }
        }
    }

    /**
     * Delete and a plain click both open the game editor for the item, but only delete reports an
     * edit event first.
     */
    override fun onItemDelete(info: UserGameInfo) {
        val editFragment = (target as EditProfileFragment)
        val editGameEvent = AnalyticsEvent("user_game_edit_btn_click", 7).apply {
            putString("source", "0")
        }
        editGameEvent.report()
        EditProfileFragment.editUserGame(editFragment, info)
    }

    override fun onItemClick(info: UserGameInfo) {
        EditProfileFragment.editUserGame(target as EditProfileFragment, info)
    }

    private fun noOp(code: Int?) {}

    /**
     * Logs the upload success and forwards it to target as a SimpleResultCallback; a null target
     * only logs.
     */
    override fun onSuccess(url: String) {
        LogUtil.debug("IMActionSysMsgManager", "upload log file success")
        (target as SimpleResultCallback?)?.onSuccess()
    }

    /**
     * The failure text is built from code and msg and passed to a_2.q. Only the code reaches
     * target's onError, and a null target skips forwarding.
     */
    override fun onError2(code: Int, msg: String) {
        a_2.q(StringBuilder("upload log file failed, code: ").append(code).append(", msg: "), msg, "IMActionSysMsgManager")
        (target as SimpleResultCallback?)?.onError(code)
    }

    /**
     * Passes the click to the emotion fragment's listener when one is set, cast to the adapter's
     * listener type.
     */
    override fun onEmotionClick(emotion: EmotionDto) {
        val listener = (target as EmotionGridFragment).listener
        if (listener != null) {
            (listener as EmotionSingleGridAdapter.OnItemClickListener).onEmotionClick(emotion)
        }
    }

    /**
     * onCall and n share one body, so both callback interfaces behave the same.
     */
    override fun onCall(result: Any?) = n(result)

    /**
     * Kind 17 resumes the target continuation with false and returns before any size handling.
     * Every other kind casts result to IntArray and hands it, with the preview fragment, to
     * ImageSizeReceiver.onSizeLoaded.
     */
    override fun n(result: Any?) {
        if (kind == 17) {
            // A download delete failed (deleteDownload): its waiting continuation gets false.
            @Suppress("UNCHECKED_CAST")
            (target as kotlinx.coroutines.CancellableContinuation<Boolean>).resumeWith(Result.success(false))
            return
        }
        val size = result as IntArray
        ImageSizeReceiver.onSizeLoaded(target as com.luck.picture.lib.PictureSelectorPreviewFragment, size)
    }

    /**
     * The target must be an AppBarLayout whatever the kind.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = target as AppBarLayout
        // When the app bar does not fit system windows, the stored insets are cleared, yet the
        // original insets are still returned to the caller. Layout is requested only when the
        // stored insets actually change, which avoids a layout pass on every dispatch.
        AppBarInsets.store(appBar, windowInsets)
        return windowInsets
    }

    /**
     * Reads the identifier through the target implementation over the given binder. OAIDException
     * and RemoteException are rethrown unchanged to match the declared throws, and any other
     * Exception is wrapped in OAIDException, so no other Exception type escapes.
     */
    @Throws(OAIDException::class, RemoteException::class)
    override fun callRemoteInterface(binder: IBinder): String {
        return try {
            OaidImpl.readOaid(target as OaidImpl, binder)
        } catch (oaidexception: OAIDException) {
            throw oaidexception
        } catch (remoteexception: RemoteException) {
            throw remoteexception
        } catch (exception: java.lang.Exception) {
            throw OAIDException(exception)
        }
    }

    /**
     * Applies the target's topping card to the chosen related room. With no context or no prop id
     * nothing happens, not even the loading indicator. The job runs on the view model scope, and a
     * ToppingResultCallback built from the fragment, context, room and 0 receives the outcome.
     */
    override fun joinRelatedRoom(room: RelatedRoomInfo) {
        val fragment = (target as PickerFragment)
        val context = fragment.context
        if (context != null) {
            val propId = fragment.propInfo.propId
            if (propId != null) {
                val longValue: Long = propId
                fragment.showLoading(false, null, null)
                val value = fragment.viewModel
                val roomId = room.roomId
                val callback = ToppingResultCallback(fragment, context, room, 0)
                value.viewModelScope.launch(block = ApplyToppingCardJob(longValue, roomId, value, callback, null))
            }
        }
    }
}

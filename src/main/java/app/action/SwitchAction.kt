/*
 * Bundles about thirty unrelated deferred actions into one function object, and invoke chooses the
 * action by index. For each index, target is cast to the type that action expects, so pairing an
 * index with the wrong object throws ClassCastException. Most actions return Unit, but indexes 19,
 * 20 and 23 return a mapped LiveData, an iterator and a new RoomRepository. Index 29 and any index
 * outside 0–30 fall to the else branch, which loads follow-moment tabs.
 */
package app.action

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.callback.RetryCallback
import app.chatroom.EnterRoomManager
import app.chatroom.EnterRoomManagerLock
import app.click.ClickAction
import chat.ChatFragment
import chat.scrollToBottom
import app.databinding.SelriLioFragmentBinding
import app.binding2.FragmentRoomListBinding as RoomListFragmentBinding
import app.ui2.ConfirmDialog
import app.login.phone.PhoneVerifyFragment as FamilyFragment
import medal.MedalTabFragment as FeedFragment
import store2.DispatchLambda as GameMapper
import app.selrilio.SelriLioFragment
import app.countdown.GiftItemHolder
import app.listeners.WebDialogOnceShower as ClickGuard
import app.security.ChatRoomAppHolder
import app.envcheck.SecurityInitTask as InitTask
import app.ui.bridge.AnimatorCallbackAdapter as FragmentCallback
import app.main.runOnResume
import app.fetch.FetchPriorityTask
import app.medal.profile.MedalProfileFragment
import app.medal.profile.FetchAllMedalsCoroutine
import app.home.roomlist.HomeFragment
import app.record.RecordFragment
import app.record.loadRecords
import app.chatroom.RoomNotifyHandler as RoomRepository
import app.chatroom.EnterRoomControllerImpl as RoomRepositoryModule
import roomstate.RoomState
import roomstate.setEntering
import app.roomlist2.RegionRoomListFragment as RoomListFragment
import app.activityshare.ActivityShareDialog as ShareDialog
import app.startup.runInitTask
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.tabs2.FollowMomentFragment as ActionDialog
import app.tabs2.FollowMomentTabsFragment
import app.tabs2.loadTabs
import app.task.ui.DailyTaskFragment
import app.task.ui.TaskFragment
import app.usergame.ui2.UserGameListFragment
import app.userlist.UserTagDialogFragment
import app.viewmodel.ChangeCountryDialogFragment
import app.viewmodel.modifyCountry as changeCountry
import app.widget.DelayedLoadingView

import com.telvilia.selmeria.module.game.MultipleUserGameComponentViewModel
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.module.game.match.GameMatchFragment

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runs one of several deferred actions on [target], chosen by [index]. */
class SwitchAction(val index: Int, val target: Any?) : () -> Any? {

    /**
     * Wrapping a bare list gives action 20, so invoke returns the list's iterator.
     */
    constructor(list: List<*>) : this(20, list)

    @OptIn(DelicateCoroutinesApi::class)
    override fun invoke(): Any? {
        when (index) {
            0 -> (target as DelayedLoadingView).loadingView.visibility = View.VISIBLE
            1 -> {
                // The binding is read as nullable, and when it is null the animation is not
                // started.
                val binding = (target as SelriLioFragment).binding as SelriLioFragmentBinding?
                if (binding != null) {
                    binding.animView.start()
                }
            }
            2 -> {
                val manager = target as FetchPriorityTask
                // The network came back: a running download queue that had backed off past its
                // default 500 ms wait runs its next pass now.
                if (manager.isRunning() &&
                    com.google.common.util.concurrent.b_2.k(manager.contextHolder.tertiary as Context) &&
                    manager.backoffTime > 500L
                ) {
                    manager.wake()
                }
            }
            3 -> (target as RetryCallback).invoke()
            4 -> {
                val viewModel = (target as RecordFragment).viewModel
                // Posting null first clears any earlier error. The reload then runs in
                // viewModelScope, which is cancelled when the view model is cleared.
                viewModel.errorLiveData.postValue(null)
                viewModel.viewModelScope.launch { loadRecords(viewModel) }
            }
            // The phone login's result arrived (either way): the loading shown for it ends.
            5 -> (target as FamilyFragment).hideLoading()
            6 -> {
                // The flag starts false and is handed to the resume hook together with the
                // activity.
                val counter = kotlin.jvm.internal.Ref.BooleanRef()
                val activity = target as MainActivity
                // lifecycleScope cancels the resume hook if the activity is destroyed first.
                activity.lifecycleScope.launch { runOnResume(counter, activity) }
            }
            // onClick is cast to a nullable function, so a holder without a handler does nothing.
            7 -> ((target as GiftItemHolder).onClick as (() -> Unit)?)?.invoke()
            8 -> (target as ConfirmDialog).dismiss()
            9 -> (target as GameMatchFragment).matchGameComponent.continueMatch()
            10 -> {
                Analytics.logEvent("user_game_tag_add_btn_click")
                val fragment = target as UserTagDialogFragment
                // The current dialog is dismissed, and a fresh one marked is_self is shown through
                // the dismissed fragment's childFragmentManager.
                fragment.dismiss()
                val dialog = UserTagDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_self", true)
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, null)
            }
            11 -> {
                val event = AnalyticsEvent("soj_change_country_change_click", 7)
                val fragment = target as ChangeCountryDialogFragment
                val joinedCountry = fragment.arguments?.getString("joinedRoomCountryCode", "")
                // An empty or missing joined code counts as null, and type is "1" when it equals
                // the view model's countryCode. For example, "" with a null countryCode gives "1",
                // while "US" against "IN" gives "2".
                event.putString(
                    "type",
                    if ((if (joinedCountry.isNullOrEmpty()) null else joinedCountry) == fragment.viewModel.countryCode) "1" else "2"
                )
                event.report()
                val viewModel = fragment.viewModel
                val callback = FragmentCallback(19, fragment)
                // The click event is reported in every case, but the change is launched only when
                // a country code is set.
                if (viewModel.countryCode != null) {
                    viewModel.viewModelScope.launch { changeCountry(viewModel, callback) }
                }
            }
            12 -> (target as FeedFragment).saveSelectedMedals()
            13 -> {
                val viewModel = (target as MedalProfileFragment).medalViewModel
                // This runs on the IO dispatcher, and the coroutine's own scope is handed to the
                // fetch.
                viewModel.viewModelScope.launch(Dispatchers.IO) { FetchAllMedalsCoroutine(viewModel, this).run() }
            }
            14 -> {
                val viewModel = (target as TaskFragment).viewModel
                // Assigning value directly must happen on the main thread. Both lists are emptied
                // before the two fetches start.
                viewModel.publicDailyTasks.value = emptyList()
                viewModel.publicNewUserTasks.value = emptyList()
                viewModel.fetchDailyTasks()
                viewModel.fetchNewUserTasks()
            }
            15 -> (target as DailyTaskFragment).viewModel.refresh()
            16 -> ChatRoomAppHolder.chatRoomAppInterface.openWalletDefault(target as Context)
            17 -> {
                val pair = target as Pair<*, *>
                // Type 1 only marks the room state as entering and does not touch the controller
                // or read pair.second.
                if ((pair.first as Number).toInt() == 1) {
                    RoomState.setEntering(true)
                } else {
                    // Lazily creates the shared manager with double-checked locking
                    if (EnterRoomManager.instance == null) {
                        synchronized(EnterRoomManagerLock.lock) {
                            if (EnterRoomManager.instance == null) {
                                EnterRoomManager.instance = EnterRoomManager()
                            }
                        }
                    }
                    // The !! holds because the block above assigns instance whenever it was null.
                    val controller = EnterRoomManager.instance!!.controller
                    val type = (pair.first as Number).toInt()
                    val roomId = pair.second as String
                    controller.prepare(type, roomId)
                    // Entering is flagged after prepare and before enter is called.
                    RoomState.setEntering(true)
                    controller.enter()
                }
            }
            18 -> (target as ClickGuard).shown = false
            19 -> {
                val viewModel = target as MultipleUserGameComponentViewModel
                // map returns a derived LiveData that applies GameMapper(9, viewModel) to each
                // gameInfo value.
                return viewModel.getMultiUserGameViewModel().gameInfoLiveData.map(GameMapper(9, viewModel))
            }
            20 -> return (target as List<*>).iterator()
            21 -> {
                val fragment = target as HomeFragment
                // The timer is always cleared, so when the timer is disabled the countdown stays
                // stopped.
                fragment.clearTimer()
                // The notify-room fetch failed: the countdown restarts while the timer is enabled.
                if (fragment.timerEnabled) {
                    fragment.setTimer()
                }
            }
            22 -> (target as ChatFragment).scrollToBottom()
            23 -> {
                val module = target as RoomRepositoryModule
                // This throws NullPointerException if the module's loginProvider is null.
                return RoomRepository(module.roomState, module.loginProvider!!)
            }
            24 -> {
                // A null binding skips the refresh.
                val binding = (target as RoomListFragment).binding as RoomListFragmentBinding?
                if (binding != null) {
                    binding.refreshLayout.autoRefresh()
                }
            }
            25 -> MainActivity.start(target as Activity)
            26 -> {
                val task = target as InitTask
                // GlobalScope is tied to no lifecycle, so the init task keeps running on the IO
                // dispatcher after the caller is gone.
                GlobalScope.launch(Dispatchers.IO) { runInitTask(task) }
            }
            27 -> (target as ShareDialog).dismiss()
            // A null tabRefreshCallback makes this a no-op.
            28 -> (target as ActionDialog).tabRefreshCallback?.invoke()
            // The topping-card room picker ([target] chatroom.topping.RoomSelectFragment) reloaded its rooms.
            30 -> (target as chatroom.topping.RoomSelectFragment).binding?.refreshLayout?.finishRefresh()
            else -> {
                // This branch also handles index 29, which has no case of its own.
                val fragment = target as FollowMomentTabsFragment
                fragment.lifecycleScope.launch { loadTabs(fragment) }
            }
        }
        // Every branch without its own return ends here with Unit.
        return Unit
    }
}

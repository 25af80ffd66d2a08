/*
 * No-argument actions for the profile fragment, chosen by type: block the user, reload the
 * relation model, open the blacklist screen, or delete the friend. Blocking and deleting run as
 * coroutines started through CoroutineLauncher. Deletion first checks the friend relation model.
 * It launches only when a uid is set, the relation has been fetched and it says the two are
 * friends.
 */
package app.userprofile

import android.content.Intent
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.blacklist.ui.BlacklistViewModel
import app.blacklist.ui.BlockUserCoroutine
import app.cache.key.CoroutineMutex
import app.calculator.ViewModelSupplier
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dispatch.MainDispatcher
import app.result.LazyFactory
import app.log.LogUtil
import app.misc2.AppHub
import props.PropsCallback
import app.relation.DeleteFriendAction
import app.util2.AppUtils
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity

internal class ProfilerMenuAction(private val fragment: UserProfilerFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            val lazy = LazyFactory.createViewModelLazy(fragment, BlacklistViewModel::class,
                ViewModelSupplier(9, fragment),
                ViewModelSupplier(10, fragment))
            // Shows the loading indicator before lazy.value forces the blacklist view model into
            // existence and the block coroutine starts.
            fragment.showLoading(false, null, null)
            val vm = lazy.value
            // The block coroutine runs in the blacklist view model's viewModelScope, so it is
            // cancelled when that view model is cleared. It receives the profiled userId and a
            // callback bound to the fragment.
            CoroutineLauncher.launch(vm.viewModelScope, null, null, BlockUserCoroutine(fragment.profileViewModel.userId, PropsCallback(9, fragment), vm, null), 3)
            Unit
        }
        1 -> {
            fragment.profileViewModel.relationModel.load(CoroutineMutex(3))
            Unit
        }
        2 -> {
            val activity = fragment.requireActivity()
            activity.startActivity(Intent(activity, BlacklistActivity::class.java))
            Unit
        }
        else -> {
            val vm = fragment.profileViewModel
            Analytics.logEvent("friend_delete")
            // The callback is built before the checks but is passed on only when deletion actually
            // launches.
            val callback = AppHub(3)
            val model = vm.friendRelationModel
            // Three guard cases stop deletion and log: an uninitialised uid, a relation result not
            // yet fetched (which also shows a toast), and a relation that is not a friendship.
            if (model.uid == null) {
                LogUtil.info("UserFriendRelationModel", "uid has no init")
            } else {
                val result = model.relationResult as FriendRelationResult?
                if (result == null) {
                    AppUtils.postShortToastRes(2131887742)
                    LogUtil.info("UserFriendRelationModel", "the user relation info has un fetched")
                } else if (!result.isFriend()) {
                    LogUtil.info("UserFriendRelationModel", "the user is not friend, can't delete friend")
                } else {
                    // Deletion runs on the app-wide AppCoroutineScope with the main dispatcher,
                    // not on a view model scope.
                    CoroutineLauncher.launch(AppCoroutineScope, MainDispatcher.dispatcher, null, DeleteFriendAction(model, callback, null), 2)
                }
            }
            Unit
        }
    }
}

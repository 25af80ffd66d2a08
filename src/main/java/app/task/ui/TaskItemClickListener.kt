/*
 * Handles taps on task rows. A goLink that points to daily check-in starts the check-in flow, an
 * edit-tag link opens UserTagDialogFragment, and any other link goes to
 * DeepLinkHelper.handleAppLink. After the link is handled, an edit-profile link also logs a
 * profile-entry event, and a task_click_go event is reported. onItemOperate shows loading and asks
 * the view model to grant the task's reward.
 */
package app.task.ui

import android.net.Uri
import app.action.SwitchAction
import analytics.Analytics
import app.adapter.UiActionHandler as ResultDispatcher
import app.deeplink.DeepLinkHelper
import app.ui.dispatch3.AnalyticsEvent
import app.family.credit.MultiTypeAdapter as BaseListAdapter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.vgo.module.task.TaskAdapter
import app.userlist.UserTagDialogFragment
import com.telvilia.vgo.module.task.checkin.checkHasCheckedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaskItemClickListener(val fragment: TaskFragment) : TaskAdapter.OnClickItem {
    @Override
    override fun onItemClick(task: UserTask) {
        // A task without a goLink does nothing at all, not even the click event.
        var goLink = task.goLink ?: return

        val activity = fragment.activity
        activity?.let {
            val uri = Uri.parse(goLink)
            // Matches only the vgo scheme with host view and a type query parameter of
            // dailyCheckIn.
            val isCheckinDailyTask = (uri.scheme == "vgo" && uri.host == "view" && DeepLinkHelper.getQueryParams(uri)["type"] == "dailyCheckIn")
            if (isCheckinDailyTask) {
                GlobalScope.launch(Dispatchers.Main) { checkHasCheckedIn(fragment, 3, fragment.listAdapter) }
            } else if (DeepLinkHelper.isEditTagLink(goLink)) {
                val userTagDialogFragment = UserTagDialogFragment()
                // The dialog is not shown once the fragment's state is saved, but the dismiss
                // listener is still set.
                if (!fragment.isStateSaved) {
                    userTagDialogFragment.show(fragment.parentFragmentManager, null)
                }
                val switchAction = SwitchAction(14, fragment)
                userTagDialogFragment.onDismissListener = { switchAction() }
            } else {
                DeepLinkHelper.handleAppLink(it, task.goLink)
            }

            val link = task.goLink
            if (link != null) {
                val parsedUrl = Uri.parse(link)
                if (parsedUrl.scheme == "vgo") {
                    if (parsedUrl.host == "view") {
                        val queryParamType = DeepLinkHelper.getQueryParams(parsedUrl)["type"]
                        if (queryParamType == "editProfile") {
                            Analytics.logEvent("prof_entry_from", "type", "4")
                        }
                    }
                }
            }
        }
        // Reported whenever goLink is present, even if the fragment has no activity.
        val event = AnalyticsEvent("task_click_go", 7)
        // "1" is sent whenever isNewUser is non-null, whatever its value.
        if (task.isNewUser != null) event.putString("type", "1") else event.putString("type", "2")

        event.putString("id", task.id.toString())
        event.report()
    }

    @Override
    override fun onItemOperate(task: UserTask, adapter: BaseListAdapter) {
        fragment.showLoading(false, null, null)
        // The result handler receives the fragment, the task and the adapter.
        fragment.viewModel.receiveTaskReward(task.id, ResultDispatcher(fragment, task, adapter, 19))
    }
}

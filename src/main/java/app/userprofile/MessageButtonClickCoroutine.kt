package app.userprofile

import analytics.Analytics
import android.view.View
import androidx.lifecycle.withResumed
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.thread.util.Preconditions
import app.log.LogUtil

/**
 * Click on the message button of the profile, run once the fragment is at least RESUMED:
 * - historyCount > 0 -> openChat() + log "type": "1"
 * - otherwise -> add-friend dialog + log "type": "2"
 */
internal suspend fun UserProfilerFragment.messageButtonClick(historyCount: Int, view: View) {
    // withResumed runs the block only while the lifecycle is at least RESUMED, suspending until
    // then, so the chat or dialog never opens on a stopped fragment.
    withResumed {
        if (historyCount > 0) {
            LogUtil.info("UserProfilerFragment", "llMsg branch: hasHistory -> goChatActivity")
            openChat()
            Analytics.logEvent("prof_msg_icon_click", "type", "1")
        } else {
            LogUtil.info("UserProfilerFragment", "llMsg branch: noHistory -> showAddFriendDialog")
            val ctx = view.context
            // The view model is built with the fragment as owner and mode 1, and the dialog is
            // shown with the view's context.
            Preconditions.showNicknameDialog(ctx, R.string.profile_add_friend_title, ProfilerActionCallback(1, this@messageButtonClick))
            Analytics.logEvent("prof_msg_icon_click", "type", "2")
        }
    }
}

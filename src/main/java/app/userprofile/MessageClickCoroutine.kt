/*
 * Suspends until the fragment's lifecycle is at least RESUMED and then runs the block once. The
 * block logs, shows the add-friend prompt wired to ProfilerActionCallback mode 0, and logs the
 * icon click with type "2".
 */
package app.userprofile

import android.view.View
import androidx.lifecycle.withResumed
import analytics.Analytics
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.thread.util.Preconditions
import app.log.LogUtil

// 等页面处于 RESUMED 后再显示加好友弹窗
internal suspend fun messageClick(fragment: UserProfilerFragment, view: View) {
    fragment.lifecycle.withResumed {
        LogUtil.info("UserProfilerFragment", "llMsg branch: historyError -> showAddFriendDialog")
        Preconditions.showNicknameDialog(view.context, R.string.add_friend_prompt, ProfilerActionCallback(0,fragment))
        Analytics.logEvent("prof_msg_icon_click", "type", "2")
    }
}

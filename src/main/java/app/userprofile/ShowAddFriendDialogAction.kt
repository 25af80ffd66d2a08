/*
 * Shows the add-friend prompt after the message history fetch fails. Confirming the prompt reaches
 * ProfilerActionCallback mode 0, which sends the friend request. The tap is then logged with the
 * same type "2" used when no history exists.
 */
package app.userprofile

import android.view.View
import analytics.Analytics
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.thread.util.Preconditions
import app.log.LogUtil

/**
 * 历史记录获取失败时显示加好友弹窗，用户确认后发送加好友请求
 */
internal class ShowAddFriendDialogAction(private val view: View, val fragment: UserProfilerFragment) :
    Function0<Unit> {
    override fun invoke() {
        LogUtil.info(
            "UserProfilerFragment",
            "llMsg branch: historyError -> showAddFriendDialog"
        )
        Preconditions.showNicknameDialog(view.context, R.string.add_friend_prompt, ProfilerActionCallback(0, fragment))
        Analytics.logEvent("prof_msg_icon_click", "type", "2")
    }
}

/*
 * Handles a message-icon tap by branching on a history count captured at construction. A positive
 * count opens chat and logs type "1". Zero or a negative count shows the add-friend prompt, wired
 * to ProfilerActionCallback mode 1, and logs type "2".
 */
package app.userprofile

import android.view.View
import analytics.Analytics
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import app.thread.util.Preconditions
import app.log.LogUtil

internal class MessageHistoryAction(
    private val historyCount: Int,
    private val fragment: UserProfilerFragment, private val view: View
) : Function0<Unit> {
    override fun invoke() {
        // historyCount is a copied Int, so changes made after this action was built are not seen
        // here.
        if (historyCount > 0) {
            LogUtil.info("UserProfilerFragment", "llMsg branch: hasHistory -> goChatActivity")
            fragment.openChat()
            Analytics.logEvent("prof_msg_icon_click", "type", "1")
        } else {
            LogUtil.info("UserProfilerFragment", "llMsg branch: noHistory -> showAddFriendDialog")
            Preconditions.showNicknameDialog(view.context, R.string.add_friend_prompt, ProfilerActionCallback(1,fragment))
            Analytics.logEvent("prof_msg_icon_click", "type", "2")
        }
    }
}

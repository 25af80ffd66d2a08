package handlers

import android.view.View
import apply.notice.ApplySysMsgUserViewHolder
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.module.profiler.UserProfilerActivity

/**
 * Clicks inside an apply-message row; [kind] 4 is the sender's avatar, which opens the sender's
 * profile (accountId is the sender's user id).
 */
class HolderClickHandler(
    private val holder: ApplySysMsgUserViewHolder,
    private val kind: Int,
    private val msg: ApplySysMsg,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            4 -> UserProfilerActivity.start(view.context, msg.accountId)
        }
    }
}

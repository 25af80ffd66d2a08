/*
 * Handles clicks on the accept and decline buttons. Kind 0 accepts the request and any other kind
 * declines it; either way it logs an analytics event, calls the fragment's view model and redraws
 * the list.
 */
package app.friend.sysmsg

import android.view.View
import app.adapter.MultiViewAdapter
import analytics.Analytics
import app.ui.bridge.CallbackAdapter
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

//同意，拒绝
class SysMsgButtonClick(
    val owner: MultiViewAdapter,
    val msg: AddFriendSysMsg,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // With no listener set the click does nothing. The listener's target must be a
        // FriendSysMsgFragment, or the cast throws.
        val callback = owner.listener as CallbackAdapter?
        if (callback != null) {
            val fragment = callback.target as FriendSysMsgFragment
            if (kind == 0) {
                Analytics.logEvent("friend_accept")
                fragment.viewModel.agreeAddMessage(msg)
            } else {
                Analytics.logEvent("friend_decline")
                fragment.viewModel.rejectAddMessage(msg)
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }
}

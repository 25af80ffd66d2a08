/*
 * Handles taps on the message page's entry buttons. The constructor index picks the target: 0 and
 * 1 open contacts in two modes, 2 opens the follow list and any other value opens the blacklist.
 * Each tap logs message_enter_click with a type that is the index plus one.
 */
package app.message.conversation

import android.content.Intent
import android.view.View
import analytics.Analytics
import app.misc2.AppHub
import app.common.ChatRoomProvider
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity

internal class MessageEntryClickHandler(
    private val fragment: MessageFragment,
    private val index: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Any index above 2, or a negative one, falls through to the blacklist branch and logs
        // type "4".
        when (index) {
            0 -> {
                AppHub.openContacts(0, fragment.requireContext())
                Analytics.logEvent("message_enter_click", "type", "1")
            }
            1 -> {
                AppHub.openContacts(1, fragment.requireContext())
                Analytics.logEvent("message_enter_click", "type", "2")
            }
            2 -> {
                ChatRoomProvider.openFollowList(fragment.requireContext(), true)
                Analytics.logEvent("message_enter_click", "type", "3")
            }
            else -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, BlacklistActivity::class.java))
                Analytics.logEvent("message_enter_click", "type", "4")
            }
        }
    }
}

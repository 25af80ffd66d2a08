/*
 * After a 300 ms delay, shows a tappable banner for the room the user came from, when the
 * activity's intent carries a non-empty last_room_id extra. A countdown job is launched on the
 * fragment's lifecycle scope. That job, the stub, the id and the fragment are then handed to the
 * banner's click action.
 */
package app.chatroom.listeners

import androidx.lifecycle.lifecycleScope

import com.telvilia.selmeria.module.room.ChatRoomFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.adapter.ActionLambda
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.view.ViewUtils

class LastRoomBannerCoroutine(fragment: ChatRoomFragment) : suspend (CoroutineScope) -> Unit {
    private val fragment: ChatRoomFragment = fragment

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        val fragment = fragment
        // Binding and visibility are read after the delay, so they reflect the fragment's state
        // 300 ms after launch.
        val binding = fragment.binding as RoomLayoutBinding?
        if (binding != null) {
            if (fragment.isVisible) {
                val data = fragment.activity?.intent?.getStringExtra("last_room_id")
                if (!data.isNullOrEmpty()) {
                    val stub = binding.giftStub.inflate()
                    // Removing the extra right after inflating keeps a later run from inflating
                    // the banner again for the same intent.
                    fragment.activity?.intent?.removeExtra("last_room_id")
                    stub.visibility = 0

                    val coroutineInfo = fragment.lifecycleScope.launch { CountdownDismissJob(fragment, stub)() }
                    val action = ActionLambda(coroutineInfo, stub, data, fragment)
                    ViewUtils.setOnSafeClickListener(stub, action)
                }
            }
        }
    }
}

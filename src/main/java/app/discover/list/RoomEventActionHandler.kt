/*
 * A zero-argument callback bound to one event: kind 0 drops that event from the owner fragment's
 * eventAdapter, and any other kind launches closeEventAction for it in the fragment view model's
 * viewModelScope.
 */
package app.discover.list

import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import kotlinx.coroutines.launch

class RoomEventActionHandler(
    val owner: RoomEventListFragment,
    val event: UserEventInfo,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.eventAdapter.removeEvent(event)
            else -> {
                val viewModel = owner.getViewModel()
                viewModel.viewModelScope.launch {
                    closeEventAction(data = event, viewModel = viewModel)
                }
            }
        }
    }
}

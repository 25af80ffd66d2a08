package app.callback

import androidx.core.os.bundleOf
import app.room.event.RoomEventsFragment
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog

/**
 * Receives the freshly loaded state of a room event before it is shared (kind 4: the room events
 * list). An event that is no longer waiting or in progress cannot be shared: a toast is shown and
 * the list reloaded; otherwise the share-to-friends dialog opens for [event], and [onShared] hears
 * the share's outcome.
 */
class ShareCallback(
    private val event: UserEventInfo,
    private val onShared: SimpleResultCallback?,
    private val fragment: RoomEventsFragment,
    private val kind: Int,
) : (UserEventInfo?) -> Unit {

    override fun invoke(latest: UserEventInfo?) {
        // A failed load reports null: nothing is opened.
        if (latest == null) return
        if (!latest.isWaiting && !latest.isInProgress) {
            AppUtils.postShortToastRes(2131886635)
            fragment.getEventsViewModel().roomOwnerId?.let { fragment.getEventsViewModel().loadEvents(it) }
            return
        }
        val dialog = NorreLorToFriendsDialog()
        dialog.resultCallback = onShared
        dialog.arguments = bundleOf("roomEventId" to event.id)
        dialog.dismissSafely(fragment)
    }
}

package app.chatroom.pk

import android.os.Bundle
import app.dispatch.ActionDispatcher
import app.rennefen.RoomUserProfileFragment
import app.ui2.DialogHelper
import com.telvilia.selmeria.module.room.component.pk.PkComponent
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingWidget

/**
 * Handles taps on the PK battle widget.
 *
 * Tapping a participant whose room differs from the current one asks
 * for confirmation first; otherwise the participant's profile is shown.
 */
class PkWidgetClickListener(
    private val host: PkComponent
) : PkBattlingWidget.OnWidgetClickListener {

    override fun onClick() {
        host.setShowStatus(true)
    }

    override fun onStateChanged(isStartUser: Boolean) {
        val fragment = host.fragment
        // Both values come from the start user when isStartUser is true, and from the accept user
        // otherwise.
        val targetRoomId: String?
        val targetUserId: Long?

        if (isStartUser) {
            targetRoomId = host.getViewModel().summary.value?.startUserInfo?.roomId
            targetUserId = host.getViewModel().summary.value?.startUserInfo?.id
        } else {
            targetRoomId = host.getViewModel().summary.value?.acceptUserInfo?.roomId
            targetUserId = host.getViewModel().summary.value?.acceptUserInfo?.id
        }

        // If the participant is in a different room, ask before navigating.
        if (targetRoomId != null && targetRoomId != host.roomContext.roomId) {
            val context = fragment.requireContext()
            DialogHelper.showMessageDialog(
                context,
                context.resources.getString(2131886427),
                ActionDispatcher(host, 6, targetRoomId),
                true,
                null
            )
            // The profile is not shown in this case, even when a user id is known.
            return
        }

        // Otherwise show their profile card.
        targetUserId?.let { userId ->
            if (fragment.isAdded && !fragment.isStateSaved) {
                RoomUserProfileFragment()
                    .apply { arguments = Bundle().apply { putLong("uid", userId) } }
                    .show(fragment.parentFragmentManager, "RoomUserProfilerFragment")
            }
        }
    }
}

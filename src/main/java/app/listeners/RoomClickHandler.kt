/*
 * Acts as a one-argument callback tied to one FriendItemBinding, where kind decides whether the
 * value is a clicked view or a relation check result. Kinds 0 and 1 open a RenneFenFragment dialog
 * on the parent fragment manager of the ChatRoomFragment held in holder.primary, and kind 0 also
 * logs a click event. Any other kind switches the header between a follow button and an action
 * icon. Every path returns Unit.
 */
package app.listeners

import analytics.Analytics

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.room.binding.RoomHeaderInfoBinding as ItemRelationBinding
import app.room.binding.FriendItemBinding
import app.rennefen.RenneFenFragment

import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * Handler bound to a [FriendItemBinding] that either opens the room profile on click
 * or updates the follow views from a [CheckRelationResult], depending on [kind].
 */
class RoomClickHandler(
    val holder: FriendItemBinding,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val view = value as View
                Analytics.logEvent("room_data_click")
                val fragmentManager: FragmentManager = (holder.primary as ChatRoomFragment).parentFragmentManager
                val profiler: DialogFragment = RenneFenFragment()
                // Showing a dialog after the manager has saved its state would throw, so a click
                // at that point is dropped without opening the dialog.
                if (!fragmentManager.isStateSaved) {
                    profiler.show(fragmentManager, "RoomProfilerFragment")
                }
            }
            // Same as kind 0, but without the analytics event.
            1 -> {
                val view = value as View
                val fragmentManager: FragmentManager = (holder.primary as ChatRoomFragment).parentFragmentManager
                val profiler: DialogFragment = RenneFenFragment()
                if (!fragmentManager.isStateSaved) {
                    profiler.show(fragmentManager, "RoomProfilerFragment")
                }
            }
            else -> {
                // A null result is treated like a room that is already followed.
                val result = value as CheckRelationResult?
                val header = holder
                // A missing header binding leaves both views unchanged.
                val binding = header.quaternary as ItemRelationBinding?
                if (binding != null) {
                    val isOwner = header.getRoomViewModel().isRoomOwner()
                    val followLayout: View = binding.flRoomFollow as FrameLayout
                    val actionIcon: ImageView = binding.actionIcon as ImageView
                    // The follow button shows only for a non-owner whose result reports concerned
                    // as false. An owner, a null result or concerned set to true all show the
                    // action icon and hide the follow layout.
                    if (!isOwner && result != null && !result.concerned) {
                        actionIcon.visibility = View.GONE
                        followLayout.visibility = View.VISIBLE
                        (binding.followIcon as ImageView).setImageResource(2131232649)
                    } else {
                        followLayout.visibility = View.GONE
                        actionIcon.visibility = View.VISIBLE
                    }
                }
            }
        }
        return Unit
    }
}

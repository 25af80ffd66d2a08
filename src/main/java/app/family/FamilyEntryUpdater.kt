/*
 * Serves as a two-mode callback chosen by index. With index 0 it takes room extra info, inflates
 * the family entry stub the first time data arrives, shows or hides it and binds its level icons,
 * then stores the family id on the holder. Any other index makes it a click handler that opens the
 * room for the stored family id. The holder carries the inflated flag, the binding and the family
 * id from the data instance to the click instance that inflation registers.
 */
package app.family

import android.view.View
import animation.FamilyLevelContainerBinding
import com.telvilia.chatroom.repository.room.proto.RoomExtraInfo
import app.ui.gamestatus.GameStatusBinder
import app.security.ChatRoomAppHolder
import ui.tabs.SeatsCallback
import app.view.setOnSafeClickListener

class FamilyEntryUpdater(
    val holder: SeatsCallback,
    val index: Int
) : FamilyStateCallback {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val data = p1 as RoomExtraInfo?
                data ?: return
                // Inflate the family entry lazily on first data
                if (!holder.inflated) {
                    holder.containerFamilyEntry = (holder.viewStub as android.view.ViewStub).inflate().run(FamilyLevelContainerBinding::bind)
                    // The click listener is a second instance with index 1 on the same holder, so
                    // it reads familyId when the click happens rather than when it is registered.
                    holder.familyLayout()?.setOnSafeClickListener(FamilyEntryUpdater(holder, 1))
                    holder.inflated = true
                }
                val familyEntry = data.familyInfo
                if (familyEntry == null) {
                    holder.familyLayout()?.visibility = View.GONE
                } else if (familyEntry.levelSeries != null && familyEntry.levelSeriesNumber != null) {
                    holder.familyLayout()?.visibility = View.VISIBLE
                    holder.containerFamilyEntry?.run {
                        GameStatusBinder.bindStatusIcons(
                            binding = this,
                            familyEntry.levelSeries,
                            familyEntry.levelSeriesNumber,
                            familyEntry.name
                        )
                    }
                }
                holder.refreshFamilyEntry()
                // This becomes null when family info is absent, so a later click stops at the
                // early return below.
                holder.familyId = familyEntry?.id
            }

            else -> {
                (p1 as View).apply {
                    // No room opens until data with a family has been delivered.
                    val familyId = holder.familyId ?: return
                    ChatRoomAppHolder.chatRoomAppInterface.openRoom(
                        context, familyId
                    )
                }
            }
        }
    }
}

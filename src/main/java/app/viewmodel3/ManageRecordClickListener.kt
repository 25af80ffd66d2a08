/*
 * Opens a user profile from a room management record row when clicked. Type 0 opens the operator's
 * profile from operationUserId, and any other type opens the target user's profile from
 * targetUserId, using the holder's item view context.
 */
package app.viewmodel3

import android.view.View
import app.security.ChatRoomAppHolder
import com.telvilia.chatroom.repository.room.proto.RoomManageRecord

class ManageRecordClickListener(
    val holder: ManageRecordHolder,
    val record: RoomManageRecord,
    val type: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(holder.itemView.context, record.operationUserId)
            }

            else -> {
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(holder.itemView.context, record.targetUserId)
            }
        }
    }
}

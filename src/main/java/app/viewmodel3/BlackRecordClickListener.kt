/*
 * Opens a user profile when a blacklist record view is clicked. Type 0 opens the operator's
 * profile from operationUserId, and any other type opens the blocked user's profile from userId,
 * using the holder's item view context.
 */
package app.viewmodel3

import android.view.View
import app.security.ChatRoomAppHolder
import com.telvilia.chatroom.repository.room.proto.BlackRecord

class BlackRecordClickListener(
    val holder: BlackRecordHolder,
    val record: BlackRecord,
    val type: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(holder.itemView.context, record.operationUserId)
            }

            else -> {
                ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(holder.itemView.context, record.userId)
            }
        }
    }
}

/*
 * Acts as a shared handler for the detail dialog, with kind choosing the action. 0 dismisses, 1
 * and 2 open the confirm dialog for approve and reject, and 3 or any other value fills the views
 * from a UserEventInfo. Kinds 0 to 2 are used as click listeners and ignore value. Kind 3 observes
 * auditEventInfo, so value must be a UserEventInfo or the cast throws.
 */
package app.roomevent2

import app.util2.TimeUtils
import com.telvilia.chatroom.repository.room.proto.UserEventInfo

class EventDetailViewBinder(private val fragment: RoomEventDetailDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.dismiss()
            1 -> fragment.showAuditConfirmDialog(true)
            2 -> fragment.showAuditConfirmDialog(false)
            else -> {
                val info = value as UserEventInfo
                // Binding is skipped once the view has been destroyed and the binding cleared.
                val binding = fragment.binding ?: return
                binding.userFace.loadWhenAttached(info.userInfo.faceImage, false, true)
                binding.userName.text = info.userInfo.nickName
                binding.genderIcon.setImageResource(
                    when (info.userInfo.gender) {
                        // Only genders 1 and 2 get an icon; resource 0 leaves the ImageView with
                        // no drawable.
                        1 -> 2131232552
                        2 -> 2131232547
                        else -> 0
                    }
                )
                binding.userShortId.text = info.userInfo.shortId.toString()
                binding.roomFace.loadWhenAttached(info.roomFaceImage, false, true)
                binding.roomName.text = info.roomName
                binding.roomShortId.text = "ID: ${info.roomShortId ?: ""}"
                binding.eventImage.loadWhenAttached(info.imageUrl, false, true)
                binding.subject.text = info.subject
                binding.description.text = info.description
                binding.startTime.text = TimeUtils.formatDateTime(info.startTimestamp)
                binding.duration.text = TimeUtils.formatMillisToHourTime(info.duration)
            }
        }
    }
}

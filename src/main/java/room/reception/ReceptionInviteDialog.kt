/*
 * Shows a dialog that invites one reception user onto a mic seat. The caller must set userEvent
 * before the view is created; if it is still null, the dialog dismisses itself at once. Otherwise
 * the dialog fills in the avatar, nickname and short ID. A tap on the invite button launches
 * ReceptionInviteMicAction and dismisses the dialog. A show event carrying the room type is
 * reported each time the view is created with a user.
 */
package room.reception

import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.ui.binding.InviteMicDialogBinding
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomStrategyUserEvent
import com.telvilia.selmeria.module.room.ChatRoomActivity
import kotlinx.coroutines.launch
import app.view.ViewUtils

class ReceptionInviteDialog : BaseDialogFragment<InviteMicDialogBinding>() {

    var userEvent: RoomStrategyUserEvent? = null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): InviteMicDialogBinding =
        InviteMicDialogBinding.inflate(inflater, group, false)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (this.userEvent == null) {
            this.dismiss()
        } else {
            binding?.apply {
                // Read into a local so the click closure captures a non-null value.
                val userEvent = this@ReceptionInviteDialog.userEvent ?: return@apply

                ivAvatar.loadWhenAttached(userEvent.faceImage, false, true)

                tvNickName.text = userEvent.nickName
                tvId.text = "ID: ${userEvent.shortId}"

                ViewUtils.setOnSafeClickListener(tvInvite) {
                    val context = activity as? ComponentActivity ?: return@setOnSafeClickListener
                    val coroutineScope = context.lifecycle.coroutineScope
                    // Runs in the activity's lifecycle scope, so the invite can still run after
                    // the dismiss that follows. It is dropped if the activity is not a
                    // ChatRoomActivity.
                    coroutineScope.launch {
                        ReceptionInviteMicAction(
                            roomId = (context as? ChatRoomActivity)?.roomId ?: return@launch,
                            userEvent = userEvent,
                            fragment = this@ReceptionInviteDialog
                        ).invoke()
                    }

                    this@ReceptionInviteDialog.dismiss()
                }
            }

            AnalyticsEvent("reception_invite_mic_dia_show", 7).apply {
                // The safe call makes toString() give "null" outside a ChatRoomActivity.
                putString("type", (activity as? ChatRoomActivity)?.roomType.toString())
            }.report()
        }
    }
}

/*
 * Shows the make-friend dialog for one reception user. userEvent must be set before the view is
 * created; otherwise the dialog dismisses itself. With a user set, it fills in the avatar,
 * nickname and short ID and wires the button to ReceptionMakeFrdClickListener. It also reports a
 * show event whose room type reads "null" outside a ChatRoomActivity.
 */
package room.reception

import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.MakeFrdDialogBinding
import app.ui.dialog.BaseBindingFragment
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomStrategyUserEvent
import com.telvilia.selmeria.module.room.ChatRoomActivity
import app.view.ViewUtils

class ReceptionMakeFrdDialog : BaseBindingFragment<MakeFrdDialogBinding>() {

    var userEvent: RoomStrategyUserEvent? =
        null

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MakeFrdDialogBinding =
        MakeFrdDialogBinding.inflate(inflater, group, false)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied into a local so the null check smart-casts it for use inside the binding block.
        val userEvent = this.userEvent
        if (userEvent == null) {
            dismiss()
        } else {
            binding?.apply {
                ivAvatar.loadWhenAttached(userEvent.faceImage, false, true)
                tvNickName.text = userEvent.nickName
                tvId.text = "ID: ${userEvent.shortId}"
                ViewUtils.setOnSafeClickListener(tvMakeFrd, ReceptionMakeFrdClickListener(this@ReceptionMakeFrdDialog, userEvent))
            }

            AnalyticsEvent("reception_make_frd_dia_show", 7).apply {
                putString("type", (activity as? ChatRoomActivity)?.roomType.toString())
            }.report()
        }
    }
}

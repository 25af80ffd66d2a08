/*
 * Acts on a user picked in NorreLorToFriendsDialog and chooses one of three share paths from the
 * dialog's state. A room event share is used when the dialog has a room event id. A direct room
 * invite is used when neither region argument is set. Otherwise a region share is used. Each of
 * these paths ends by dismissing the dialog.
 */
package com.telvilia.selmeria.module.room.component.share

import com.telvilia.selmeria.R
import app.security.ChatRoomAppHolder
import room.invite.InviteToRoomInfo
import app.util2.AppUtils
import app.norrelor.shareRegion
import app.norrelor.shareUserEventId

class InviteSelectListener(
    private val dialog: NorreLorToFriendsDialog
) : NorreLorToFriendsDialog.OnSelectListener {

    fun inviteUser(userId: Long) {
        // A zero id only shows an error toast and returns, leaving the dialog open.
        if (userId == 0L) {
            AppUtils.postShortToastRes(R.string.share_invite_self_error)
            return
        }
        val roomEventId = dialog.getRoomEventId()
        if (roomEventId != null) {
            // The dialog is dismissed at once; the share runs on in the activity's scope, and its
            // completion callback only dismisses the dialog again, never showing it.
            dialog.shareViewModel.shareUserEventId(roomEventId, userId) {
                dialog.dismissDialog()
            }
            dialog.dismiss()
            return
        }

        // With both region arguments blank or absent, the invite is built from the current room
        // info. If that LiveData has no value yet, no invite is sent, but the dialog still closes.
        if (dialog.arguments?.getString("regionEventCode").isNullOrBlank() &&
            dialog.arguments?.getString("regionActivityType").isNullOrBlank()
        ) {
            val roomInfoResult = dialog.roomViewModel.roomInfoLive.value
            roomInfoResult?.let {
                val roomInfo = InviteToRoomInfo(
                    it.roomFaceUrl,
                    it.roomId,
                    it.roomShortId,
                    it.roomName
                )

                ChatRoomAppHolder.chatRoomAppInterface.inviteToRoom(roomInfo, userId)
            }
            dialog.dismiss()
            return
        }

        val regionEventCode = dialog.arguments?.getString("regionEventCode")
        val regionActivityType = dialog.arguments?.getString("regionActivityType")
        if (!regionEventCode.isNullOrBlank() || !regionActivityType.isNullOrBlank()) {
            dialog.shareViewModel.shareRegion(regionEventCode, regionActivityType, userId)
            // Success is reported right after the share call returns, not when the share
            // completes.
            dialog.resultCallback?.onSuccess()
        }
        dialog.dismiss()
    }
}

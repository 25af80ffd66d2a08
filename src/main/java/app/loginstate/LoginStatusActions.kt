package app.loginstate

import app.log.LogUtil
import chatroom.message.ChatRoomMessageCenter
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Actions on a change of the IM login status, picked by kind. Kind 19: once the IM is logged in
 * again, the group of the room still current but not joined is joined again.
 */
class LoginStatusActions(private val kind: Int) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        when (kind) {
            19 -> {
                if (status != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    return
                }
                val joinController = ChatRoomMessageCenter.joinController
                val roomId = joinController.currentRoomId ?: return
                if (joinController.joinedRoomId != roomId) {
                    LogUtil.info("IMChatRoom", "[JoinRoomImControllerImpl] im logged in, retry to join group, roomId: $roomId")
                    joinController.joinGroup2(roomId, true)
                }
            }
        }
    }
}

package app.imsdk

import app.imui.ImUiKit
import app.log.LogUtil
import chatroom.message.ChatRoomMessageCenter
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo

/**
 * IM connection events. [kind] 1 is the chat UI kit's listener given to initSDK: it logs the
 * events. [kind] 0 is the chat room's: after a reconnect it joins the room group again, since the
 * IM server drops group membership of a lost connection.
 */
class ImSdkListener(private val kind: Int) : V2TIMSDKListener() {

    override fun onConnecting() {
        log("onConnecting")
    }

    override fun onConnectSuccess() {
        log("onConnectSuccess")
        if (kind == 0) {
            val joinController = ChatRoomMessageCenter.joinController
            val roomId = joinController.currentRoomId ?: return
            joinController.joinGroup2(roomId, isReLogin = true)
        }
    }

    override fun onConnectFailed(code: Int, error: String?) {
        log("onConnectFailed code:$code, error:$error")
    }

    override fun onKickedOffline() {
        log("onKickedOffline")
    }

    override fun onUserSigExpired() {
        log("onUserSigExpired")
    }

    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
        log("onSelfInfoUpdated")
    }

    private fun log(event: String) {
        if (kind == 1) {
            ImUiKit.logInfo("TUIKit", event)
        } else {
            LogUtil.info("IMChatRoom", "[ImSdkListener] $event")
        }
    }
}

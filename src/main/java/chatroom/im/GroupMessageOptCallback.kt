package chatroom.im

import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of changing how a room group's messages are received; receive tells which way it was set.
 */
class GroupMessageOptCallback(private val receive: Boolean) : V2TIMCallback {

    override fun onSuccess() {
        LogUtil.debug("IMChatRoom", "[JoinRoomImControllerImpl]setGroupReceiveMessageOpt success, receive:$receive")
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.warn("IMChatRoom", "[JoinRoomImControllerImpl]setGroupReceiveMessageOpt failed, receive:$receive, code:$code, desc:$desc")
    }
}

package com.telvilia.im.chatroomim.notify

import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMGroupListener
import im.notify.ImNotifyControllerImpl
import org.json.JSONException
import org.json.JSONObject

/**
 * Takes the room notifications the server pushes to a room's IM group as custom data
 * ({"type": notify type, "body": JSON content}) and hands each to the listeners [controller]
 * holds for its type.
 */
class RoomNotifyGroupListener(private val controller: ImNotifyControllerImpl) : V2TIMGroupListener() {

    override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
        if (customData == null) return
        try {
            val json = JSONObject(String(customData))
            ImNotifyControllerImpl.dispatchNotify(controller, json.getInt("type"), groupID ?: "", json.getString("body"))
        } catch (e: JSONException) {
            LogUtil.logError("IMChatRoom", "[RoomNotifyMsgControllerImpl] invalid room notify, group:$groupID, error:${e.message}")
        }
    }

    /** One listener a controller: added again (a new start of the app), the SDK keeps it once. */
    override fun equals(other: Any?) = other is RoomNotifyGroupListener && other.controller == controller

    override fun hashCode() = controller.hashCode()
}

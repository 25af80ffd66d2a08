package room.invite

import app.log.LogUtil
import app.util2.AppUtils
import com.google.gson.Gson
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.business.simplelink.SimpleLinkMessageBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * Invites a user into a room through a private IM message: a link card ("simple_link") whose link
 * opens the room (the app link vgo://view?type=room), showing the room's face and name.
 */
object RoomInviteSender {

    private const val TAG = "RoomInviteSender"

    /** Sends [userId] the invite into the room [info]; nothing is sent without a room. */
    @JvmStatic
    fun invite(info: InviteToRoomInfo?, userId: Long) {
        val roomId = info?.roomId
        if (info == null || roomId.isNullOrEmpty()) {
            LogUtil.warn(TAG, "invite without a room id, userId:$userId")
            return
        }
        val name = info.roomName ?: info.roomShortId ?: ""
        val body = SimpleLinkMessageBean(
            link = "vgo://view?type=room&id=$roomId&source=invite",
            content = AppUtils.appContext.getString(R.string.lobby_invite_to_room) + " " + name,
            iconUrl = info.roomFace,
            imLinkDisplayType = 0,
            reportType = null
        )
        val gson = Gson()
        val base = CustomMessageBeanBase().apply {
            businessID = "simple_link"
            version = 1
            jsonBody = gson.toJson(body)
        }
        val manager = V2TIMManager.getMessageManager()
        val message = manager.createCustomMessage(gson.toJson(base).toByteArray(Charsets.UTF_8))
        manager.sendMessage(
            message, userId.toString(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(sent: V2TIMMessage?) {
                    LogUtil.info(TAG, "room invite sent, roomId:$roomId, userId:$userId")
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtil.logError(TAG, "room invite failed, code:$code, desc:$desc")
                }
            }
        )
    }
}

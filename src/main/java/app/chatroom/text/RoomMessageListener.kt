/*
 * Routes incoming IM SDK messages by kind: kind 0 feeds a room's text chat, and any other value
 * feeds the system notification controller. For the room, a message from the current group is read
 * from its custom element JSON, which holds text, an emotion, or another type handed to registered
 * listeners; without a custom element it is read from a plain text element, and each result goes
 * to addChatRoomMessage. For system messages, the custom element's JSON type and body are mapped
 * by sender ID to a system type and passed to the listeners registered for it. equals and hashCode
 * tie identity to kind and target.
 */
package app.chatroom.text

import android.text.TextUtils
import app.log.LogUtil
import chatroom.message.ChatRoomMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.room.proto.MessageCustom
import com.telvilia.chatroom.repository.room.proto.RoomMessageCustomEmotion
import com.telvilia.chatroom.repository.room.proto.RoomMessageCustomText
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMTextElem
import im.notify.ImNotifyControllerImpl
import org.json.JSONException
import org.json.JSONObject

/**
 * kind decides how target is cast: with 0 it must be a RoomTextChatImpl, and with any other value
 * an ImNotifyControllerImpl, or the cast throws ClassCastException when the first message arrives.
 */
class RoomMessageListener(private val kind: Int, private val target: Any) : V2TIMAdvancedMsgListener() {

    /**
     * The SDK may pass null, so each branch returns early on a null message before it touches the
     * target.
     */
    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        when (kind) {
            0 -> {
                if (msg == null) return
                with(target as RoomTextChatImpl) {
                    // With no current room, or a message from another group, the message is
                    // dropped without a log.
                    if (currentRoomId == null || msg.groupID != currentRoomId) return
                    var customElem: V2TIMCustomElem? = null
                    var textElem: V2TIMTextElem? = null
                    // Element types other than text and custom leave both locals null, so nothing
                    // below runs for them.
                    when (msg.elemType) {
                        V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                            textElem = msg.textElem
                            // A text message can carry a custom element chained after it; when one
                            // is present it takes priority over the plain text at the if below.
                            customElem = textElem?.nextElem as? V2TIMCustomElem
                        }

                        V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                            customElem = msg.customElem
                        }
                    }
                    if (customElem != null) {
                        // Only JsonSyntaxException is caught here; any other exception from
                        // parsing or from the listeners propagates to the SDK callback.
                        try {
                            var errMsg: String? = null
                            // A missing payload only sets errMsg and is logged once at the end,
                            // with no message added.
                            if (customElem.data == null) {
                                errMsg = "handleRecvNewMessage custom data is null!"
                            } else {
                                val gson = Gson()
                                // The raw bytes are decoded with the platform default charset,
                                // then parsed as an envelope whose messageType picks the branch
                                // and whose body is itself a JSON string parsed a second time
                                // below.
                                val customMessage = gson.fromJson(
                                    String(customElem.data),
                                    MessageCustom::class.java
                                )
                                // The safe call also covers Gson returning null for an empty
                                // payload, which would otherwise fail on the body access.
                                if (customMessage?.body == null) {
                                    errMsg = "handleRecvNewMessage customMessage body is null!"
                                } else {
                                    when (customMessage.messageType) {
                                        1 -> {
                                            // The body string is parsed again into the text type,
                                            // so a malformed body raises JsonSyntaxException,
                                            // which reaches the catch.
                                            val customRoomMsg = Gson()
                                                .fromJson(customMessage.body, RoomMessageCustomText::class.java)
                                            if (msg.groupID == currentRoomId) {
                                                // Blank text adds nothing, but the debug log below
                                                // still runs for the message.
                                                if (!TextUtils.isEmpty(customRoomMsg.text)) {
                                                    addChatRoomMessage(
                                                        ChatRoomMessage(
                                                            id = msg.msgID,
                                                            msgSeq = msg.seq.toString(),
                                                            text = customRoomMsg.text!!,
                                                            nickName = customRoomMsg.userInfo?.nickName,
                                                            faceUrl = customRoomMsg.userInfo?.faceImage,
                                                            userId = customRoomMsg.userInfo?.id,
                                                            userShortId = customRoomMsg.userInfo?.shortId,
                                                            userLevel = customRoomMsg.userInfo?.level,
                                                            wealthLevel = customRoomMsg.userInfo?.wealthLevel,
                                                            activeMedals = customRoomMsg.userInfo?.activeMedals,
                                                            activePrivileges = customRoomMsg.userInfo?.activePrivileges,
                                                            chatTheme = customRoomMsg.userInfo?.chatTheme,
                                                            specialRelationTheme = customRoomMsg.userInfo?.specialRelationTheme,
                                                            selectedUserId = customRoomMsg.selectedUserId,
                                                            newUser = customRoomMsg.userInfo?.newUser ?: false,
                                                            mark = customRoomMsg.userInfo?.mark ?: 0,
                                                            quoteMessage = customRoomMsg.quotedMessage,
                                                            userAttributeMap = customRoomMsg.userInfo?.userAttributeMap
                                                        )
                                                    )
                                                }
                                                // Logged for every type 1 message of the current
                                                // room, including those skipped for empty text.
                                                LogUtil.debug(
                                                    "IMChatRoom",
                                                    "[RoomTextChatControllerImpl] handleRecvNewMessage" +
                                                            " groupId:${msg.groupID}, text:${customRoomMsg.text}," +
                                                            " userId:${customRoomMsg.userInfo?.id}, nickName:${customRoomMsg.userInfo?.nickName}"
                                                )
                                            }
                                        }

                                        // Type 2 has no empty check, so every parsed emotion is
                                        // converted and added.
                                        2 -> {
                                            if (msg.groupID == currentRoomId) {
                                                val customRoomMsg = Gson()
                                                    .fromJson(customMessage.body, RoomMessageCustomEmotion::class.java)
                                                // convertToChatRoomMsg builds the chat entry; the
                                                // Gson result is used directly, so a null parse
                                                // would throw here.
                                                addChatRoomMessage(customRoomMsg.convertToChatRoomMsg())
                                                LogUtil.debug(
                                                    "IMChatRoom",
                                                    "[RoomTextChatControllerImpl] handleRecvNewMessage" +
                                                            " groupId:${msg.groupID}, emotionIconUrl:${customRoomMsg.emotionInfo?.emotionIconUrl}," +
                                                            " emotionMediaUrl:${customRoomMsg.emotionInfo?.emotionMediaUrl}," +
                                                            " userId:${customRoomMsg.userInfo?.id}, nickName:${customRoomMsg.userInfo?.nickName}"
                                                )
                                            }
                                        }

                                        // custom message
                                        else -> {
                                            // customChatMsgListener is keyed by messageType; a
                                            // type with no registered list is ignored by the safe
                                            // call, and each listener gets the group ID and the
                                            // still unparsed body string.
                                            customChatMsgListener[customMessage.messageType]?.forEach { listener ->
                                                listener.onCustomChatMsg(msg.groupID, customMessage.body)
                                            }
                                            LogUtil.debug(
                                                "IMChatRoom",
                                                "[RoomTextChatControllerImpl] handleRecvNewMessage" +
                                                        " groupId:${msg.groupID}, customMessage:$customMessage"
                                            )
                                        }
                                    }
                                }
                            }
                            // errMsg is set only by the two null checks above, so a parsed message
                            // logs nothing at error level.
                            errMsg?.let {
                                LogUtil.logError("IMChatRoom", "[RoomTextChatControllerImpl] $errMsg")
                            }
                        } catch (e: JsonSyntaxException) {
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                                "handleRecvNewMessage error. ",
                                e.message,
                                "RoomTextChatControllerImpl"
                            )
                        }
                    } else if (textElem != null) {
                        // Reached only when there is no custom element; the sender's profile
                        // fields come from the SDK message, and the sender ID becomes null when it
                        // is not a number.
                        val text = textElem.text
                        // Empty or null text is skipped, which keeps the !! below from throwing.
                        if (!TextUtils.isEmpty(text)) {
                            addChatRoomMessage(
                                ChatRoomMessage(
                                    id = msg.msgID,
                                    msgSeq = null,
                                    text = text!!,
                                    nickName = msg.nickName,
                                    faceUrl = msg.faceUrl,
                                    userId = msg.sender?.toLongOrNull(),
                                    userShortId = null,
                                    userLevel = null,
                                    activeMedals = null,
                                    wealthLevel = null,
                                    activePrivileges = null,
                                    chatTheme = null,
                                    specialRelationTheme = null,
                                    selectedUserId = null,
                                    newUser = false,
                                    userAttributeMap = null,
                                    mark = 0L,
                                    quoteMessage = null
                                )
                            )
                        }
                        // Logged even when the text was empty and nothing was added.
                        LogUtil.debug(
                            "IMChatRoom", "[RoomTextChatControllerImpl] handleRecvNewMessage msg from old version." +
                                    " groupId:${msg.groupID}, text:${textElem.text}, userId:${msg.sender?.toLongOrNull()}, nickName:${msg.nickName}"
                        )
                    }
                }
            }

            // it listens for system information only.
            else -> {
                // Only custom elements carry system payloads; text and other types are ignored
                // silently.
                if (msg == null || msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return
                val body = msg.customElem
                // A custom element without data takes the else branch and is only logged as a
                // warning.
                if (body?.data != null) {
                    with(target as ImNotifyControllerImpl) {
                        try {
                            val customElem = msg.customElem
                            val customStr = String(customElem?.data!!)
                            // JSONObject, getInt and getString each throw JSONException on
                            // malformed JSON or a missing key, which ends handling at the catch
                            // with no dispatch.
                            val jsonObject = JSONObject(customStr)
                            val type = jsonObject.getInt("type")
                            val jsonBody = jsonObject.getString("body")
                            // Only sender "10001" uses the type from the payload; the other listed
                            // senders map to fixed types whatever the payload says, so sender
                            // "10003" with payload type 3 yields system type 10. Any other sender
                            // yields -1.
                            val systemType = when (msg.userID) {
                                "10001" -> type
                                "10002" -> 1
                                "10003" -> 10
                                "10010" -> 16
                                else -> -1
                            }
                            // -1 marks an unknown sender: no listener is called, but the log below
                            // still records the message.
                            if (systemType != -1) {
                                // The message timestamp is handed to listeners as the message ID.
                                val msgId = msg.timestamp
                                (listenersByType[systemType] as List<*>?)?.forEach { listener ->
                                    (listener as com.telvilia.im.system.IMSystemMsgListener).onReceiveMsg(
                                        systemType, jsonBody, msgId, msg
                                    )
                                }
                            }
                            // Runs for every parsed payload, whether or not any listener was
                            // found.
                            LogUtil.debug(
                                "IMBase",
                                "[IMSystemMsgControllerImpl] onRecvNewMessage type:$type, systemMsgType:$systemType body:$jsonBody"
                            )
                        } catch (e: JSONException) {
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                                "[IMSystemMsgControllerImpl] onRecvNewMessage json parse exception: ",
                                e.message,
                                "IMBase"
                            )
                        }
                    }
                } else {
                    // Logged without any other handling, so the message is dropped.
                    LogUtil.warn(
                        "IMBase",
                        "[IMSystemMsgControllerImpl] customElem data is null "
                    )
                }
            }
        }
    }

    /** The same kind on the same target is the same listener: added again (a new start of the app), the SDK keeps it once. */
    override fun equals(other: Any?) = other is RoomMessageListener && other.kind == kind && other.target == target

    /**
     * Built from the same two values equals compares, so equal listeners always hash alike; with
     * kind 0 the hash is just target.hashCode().
     */
    override fun hashCode() = 31 * kind + target.hashCode()
}

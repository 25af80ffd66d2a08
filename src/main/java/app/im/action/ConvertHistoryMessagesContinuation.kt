/*
 * Loads the whole C2C history from fetchHistory page by page, then converts each message to a
 * SysIMActionMsg and dispatches it. Each request is anchored on the last message of the previous
 * page, so pages are fetched strictly in sequence. Processing starts only after every page is held
 * in memory.
 */
package app.im.action

import app.im.callback.ReadCallback
import app.log.LogUtil
import chat.queue.MessageQueue
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telvilia.appbase.repository.imaction.SysIMActionMsg
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONException
import org.json.JSONObject

internal suspend fun ImActionSysMsgManager.convertHistoryMessages() {
    val messageList = ArrayList<V2TIMMessage>()
    var lastTIMMsg: V2TIMMessage? = null
    var lastMessages = fetchHistory(lastTIMMsg)
    // A null or empty page ends the loop, so if the first page is empty nothing is processed at
    // all.
    while (!lastMessages.isNullOrEmpty()) {
        messageList.addAll(lastMessages)
        lastTIMMsg = lastMessages.last()
        LogUtil.debug(
            "IMActionSysMsgManager",
            "lastTIMMsg timestamp: ${lastTIMMsg.timestamp} messageId:${lastTIMMsg.msgID} id: ${lastTIMMsg.userID}"
        )
        lastMessages = fetchHistory(lastTIMMsg)
    }
    messageList.forEach { timMsg ->
        val actionMsg: SysIMActionMsg? = run {
            var error: String? = null
            // Only custom elements carry a payload; any other element type, or a missing data
            // array, falls through with error still null and is logged as a failure.
            if (timMsg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val byteArray = timMsg.customElem?.data
                if (byteArray != null) {
                    val jsonStr = String(byteArray)
                    try {
                        val data = JSONObject(jsonStr).getString("body")
                        if (!data.isNullOrEmpty()) {
                            return@run Gson().fromJson(data, SysIMActionMsg::class.java)
                        }
                        error = "json data body null"
                    } catch (e: JSONException) {
                        error = "get json str error: $e"
                    } catch (e: JsonParseException) {
                        error = "parse json body error: $e"
                    }
                }
            }
            LogUtil.logError("IMActionSysMsgManager", "convertV2TIMMessageToActionMsg failed $error, msg: $timMsg")
            null
        }
        // Messages that fail to parse skip the handler, but they are still queued and marked read,
        // just as handled ones are.
        if (actionMsg == null) {
            MessageQueue.enqueue(timMsg)
            V2TIMManager.getMessageManager().markC2CMessageAsRead(timMsg.userID, ReadCallback(6))
        } else {
            handleActionMsgByType(actionMsg, timMsg)
        }
    }
}

/*
 * Routes system IM messages to one of three handlers, chosen by type at construction. Type 0
 * parses the payload into a SysIMActionMsg and handles it on a background coroutine. Type 1 passes
 * the raw text to a widget. Other types let a CustomSysMsgManager query and handle messages, then
 * queue the message and mark it read.
 */
package app.im.action

import app.animation.BaseObvaNiaWidget
import app.log.LogUtil
import app.common.ChatRoomProvider as DeviceInfoReader
import chat.queue.MessageQueue
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.appbase.repository.imaction.SysIMActionMsg
import com.telvilia.im.system.IMSystemMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import im.customsysmsg.CustomSysMsgManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * type decides how target is cast: 0 as ImActionSysMsgManager, 1 as BaseObvaNiaWidget,
 * anything else as CustomSysMsgManager. A mismatched target throws ClassCastException.
 */
internal class SysMsgListener(val type: Int, val target: Any) : IMSystemMsgListener {
    override fun onReceiveMsg(
        code: Int,
        data: String?,
        timestamp: Long,
        message: V2TIMMessage
    ) {
        when (type) {
            0 -> {
                // Type 0 drops null and empty payloads, while the other branches drop only null,
                // so an empty string still reaches them.
                if (data.isNullOrEmpty()) return

                val ref = target as ImActionSysMsgManager
                LogUtil.info("IMActionSysMsgManager", "Handle im action msg, data: $data")
                try {
                    // Gson returns null for a payload such as the JSON literal null; the !! then
                    // throws NullPointerException, which the catch below logs.
                    val sysIMActionMsg = Gson().fromJson(data, SysIMActionMsg::class.java)!!
                    // Only parsing sits inside the try; exceptions thrown later inside the
                    // launched coroutine are not caught here.
                    GlobalScope.launch(Dispatchers.IO) {
                        ref.handleActionMsgByType(sysIMActionMsg!!, message)
                    }
                } catch (e: Exception) {
                    LogUtil.logError("IMActionSysMsgManager", "from json to msg failed, data: $data, error: $e")
                }
            }

            1 -> {
                if (data == null) return

                (target as BaseObvaNiaWidget<*>).onRoomIdChanged(data)
            }

            else -> {
                if (data == null) return

                target as CustomSysMsgManager<Any?>
                LogUtil.info("CustomSysMsgManager", "${target::class.java.simpleName} handleReceiveApplyMsg $data")
                try {
                    // Only JsonSyntaxException is caught; when it is thrown, the message is
                    // neither queued nor marked read.
                    target.handleMessage(target.queryMessages(timestamp, data))
                    MessageQueue.enqueue(message)
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(message.userID, DeviceInfoReader(16, target))
                } catch (ex: JsonSyntaxException) {
                    LogUtil.logError(
                        "CustomSysMsgManager",
                        "${target::class.java.simpleName} handleReceiveApplyMsg exception:${ex.message}"
                    )
                }
            }
        }
    }

}

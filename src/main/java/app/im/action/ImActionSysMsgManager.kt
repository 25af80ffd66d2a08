/*
 * Handles IM action messages and fetches their history. handleActionMsgByType runs a type-specific
 * side effect, then reports, queues and marks the message read. fetchHistory turns the SDK's
 * callback-based history query into a suspending call, which is used for paging.
 */
package app.im.action

import app.friend.sysmsg.DispatchingCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.im.callback.ReadCallback
import app.log.XlogInitType
import app.log.LogUtil
import app.log.XlogHelper
import app.moment.im.DefaultResizeMode as LogUploader
import app.user.actions.UserRepository
import app.dispatch.NestedBitSet
import chat.queue.MessageQueue
import com.telvilia.appbase.repository.imaction.SysIMActionMsg
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.coroutines.suspendCoroutine

internal class ImActionSysMsgManager {

    companion object {
        /**
         * One uploader, shared by every instance through the companion object.
         */
        private val logUploader = LogUploader(6)
    }

    /**
     * Init flag
     */
    @JvmField var initialized = false

    internal suspend fun handleActionMsgByType(
        sysIMActionMsg: SysIMActionMsg,
        timMsg: V2TIMMessage
    ) {
        // Type 1 initializes xlog and type 2 uploads logs; any other type goes straight to the
        // common steps below.
        when (sysIMActionMsg.sysIMActionType) {
            1 -> {
                XlogHelper.init(XlogInitType.IMActionInit, NestedBitSet(kind = 9))
            }

            2 -> {
                logUploader.uploadXlogLogs()
            }

            else -> {}
        }

        // The action type itself is sent as the report type, with uploadFlyerData false.
        UserRepository.getInstance().userGeneralInfoReport(
            type = sysIMActionMsg.sysIMActionType,
            uploadFlyerData = false
        )

        MessageQueue.enqueue(timMsg)

        // Mark msg as read.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(timMsg.userID, ReadCallback(6))

        LogUtil.info("IMActionSysMsgManager", "handleActionMsgByType $sysIMActionMsg")
    }

    internal suspend fun fetchHistory(msg: V2TIMMessage?): List<V2TIMMessage>? {
        val count = 20;
        // Asks for 20 messages, the same count handed to the callback. The coroutine stays
        // suspended until DispatchingCallback resumes cont. A null msg requests without an anchor;
        // otherwise msg anchors the page.
        return suspendCoroutine { cont ->
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                "10010",
                count,
                msg,
                DispatchingCallback(cont, count, msg) as V2TIMValueCallback<List<V2TIMMessage>>
            )
        }
    }
}

package app.imui

import chatkit.ReadReporter
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener

/**
 * The IM UI kit's message listener: a new message from the peer of the open chat joins it, and a
 * message revoked by its sender is shown as revoked in the open chat.
 */
object ImUiMessageDispatcher {

    /** Status of a revoked message row, as CustomMsgUtils maps V2TIM_MSG_STATUS_LOCAL_REVOKED. */
    private const val STATUS_REVOKED = 275

    @JvmField
    val msgListener: V2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: com.tencent.imsdk.v2.V2TIMMessage?) {
            if (msg != null) ReadReporter.getInstance().onNewMessage(msg)
        }

        override fun onRecvMessageRevoked(msgID: String?) {
            ImUiKit.logInfo("TUIKit", "onRecvMessageRevoked:$msgID")
            if (msgID == null) {
                return
            }
            val reporter = ReadReporter.getInstance()
            if (!reporter.isSafe) {
                return
            }
            val data = reporter.conversationList
            synchronized(data) {
                val index = data.items.indexOfFirst { it.id == msgID }
                if (index < 0) {
                    return
                }
                data.items[index].status = STATUS_REVOKED
                data.update(5, index)
            }
        }
    }
}

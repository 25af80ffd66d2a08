package chatkit

import app.log.LogUtil
import app.util2.AppUtils
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import ui.MessageItem

/**
 * Outcome of sending [message] from [layout]: once sent the list scrolls to its newest message;
 * a failure is shown as a toast.
 */
class MessageSendCallback(private val layout: BaseChatLayout, private val message: MessageItem) : IUIKitCallBack {

    override fun onSuccess(data: Any?) {
        layout.post {
            val count = layout.messageLayout.adapter?.itemCount ?: 0
            if (count > 0) {
                layout.messageLayout.scrollToPosition(count - 1)
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.logError("ChatLayout", "send message ${message.id} failed, code:$code, desc:$desc")
        AppUtils.postShortToast(desc ?: code.toString())
    }
}

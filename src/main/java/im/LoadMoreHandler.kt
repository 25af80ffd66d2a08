package im

import app.log.LogUtil
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.telvilia.vgo.module.im.chat.VChatLayout

/** Loads the page of history before the oldest loaded message when the list reaches its top. */
class LoadMoreHandler(private val chatLayout: VChatLayout) : MessageLayout.OnLoadMoreHandler {
    override fun loadMore() {
        val manager = chatLayout.chatManager
        val oldest = manager.conversationList.items.firstOrNull()
        manager.loadMessages(oldest, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.logError("ChatLayout", "load more messages failed, code:$code, desc:$desc")
            }
        })
    }
}

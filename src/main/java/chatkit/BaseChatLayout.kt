package chatkit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.LogUtil
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import imkit.ChatInfo

/**
 * A one-to-one chat screen's body: the message list over the input bar. [setChatInfo] opens the
 * chat in the shared chat manager and loads its newest messages into the list.
 */
open class BaseChatLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    /** The open chat; null until [setChatInfo]. */
    var chatInfo: ChatInfo? = null
        private set

    lateinit var messageLayout: MessageLayout
    lateinit var inputLayout: InputLayout

    /** Loads, sends and marks read the messages of the open chat. */
    val chatManager: ReadReporter
        get() = ReadReporter.getInstance()

    /** Builds the message list and the input bar; subclasses call it once from their init. */
    fun init() {
        orientation = VERTICAL
        messageLayout = MessageLayout(context)
        addView(messageLayout, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        inputLayout = InputLayout(context)
        addView(inputLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Opens [info] and loads its newest messages. */
    open fun setChatInfo(info: ChatInfo) {
        chatInfo = info
        val manager = chatManager
        manager.stop()
        manager.chatInfo = info
        manager.enabled = true
        manager.conversationList.setAdapter(messageLayout.adapter)
        manager.loadMessages(null, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                val count = messageLayout.adapter?.itemCount ?: 0
                if (count > 0) {
                    messageLayout.scrollToPosition(count - 1)
                }
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.logError("ChatLayout", "load messages failed, code:$code, desc:$desc")
            }
        })
    }

    /**
     * Scrolls the list to the loaded message [msgId], [offset] pixels below the top, then runs
     * [onLocated]. A message that is not loaded is not searched for and [onLocated] does not run.
     */
    fun locateMessage(msgId: String, onLocated: Runnable, offset: Int) {
        val index = chatManager.conversationList.items.indexOfFirst { it.id == msgId }
        if (index < 0) return
        val layoutManager = messageLayout.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(index, offset)
        } else {
            messageLayout.scrollToPosition(index)
        }
        onLocated.run()
    }
}

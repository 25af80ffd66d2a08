/*
 * Chat body for an official-push conversation. setChatInfo lazily makes the list adapter, points
 * the shared ReadReporter at this chat and starts loading messages; setDataProvider swaps in a
 * provider's list and refreshes it. The empty-state listener is kept in a field so an adapter made
 * later still receives it. On detach the shared VoiceRecorder is torn down and the reporter
 * stopped.
 */
package com.telvilia.vgo.module.im.chat.officialpush

import android.content.Context
import android.util.AttributeSet
import audio.VoiceRecorder
import chatkit.ReadReporter
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider
import imkit.ChatInfo
import chatkit.BaseChatLayout
import imkit.ConversationList
import app.ralrovel.OfficialPushMsgListAdapter
import app.friend.sysmsg.DispatchingCallback

class RalroVelLayout(context: Context, attrs: AttributeSet?) : BaseChatLayout(context, attrs, 0) {

    init {
        init()
    }

    override fun setChatInfo(chatInfo: ChatInfo) {
        // Made once, before the base setup runs; later calls reuse it. It takes the stored
        // empty-state listener.
        if (adapter == null) adapter = OfficialPushMsgListAdapter().also { messageLayout.adapter = it; it.onMessageAction = emptyStateListener }
        super.setChatInfo(chatInfo)
        // One reporter is shared by every layout of this kind and is created on first use.
        if (ReadReporter.instance == null) {
            ReadReporter.instance = ReadReporter()
        }
        val reporter = ReadReporter.instance!!
        readReporter = reporter
        // Each open gives the reporter a fresh empty conversation list, enables it and unpauses
        // it.
        if (chatInfo != null) {
            val conversation = ConversationList()
            conversation.items = arrayListOf()
            reporter.conversationList = conversation
            reporter.enabled = true
            reporter.paused = false
        }
        reporter.chatInfo = chatInfo
        adapter?.startLoadingMore()
        readReporter?.loadMessages(null, DispatchingCallback(null, 5, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理自己的资源
        val recorder = VoiceRecorder.instance
        // Drops pending recorder messages so none fire after this view is gone.
        recorder.handler.removeCallbacksAndMessages(null)
        val mediaRecorder = recorder.mediaRecorder
        if (mediaRecorder != null) {
            mediaRecorder.release()
            recorder.mediaRecorder = null
        }
        // The callback is told with true before being cleared, then any playback stops.
        recorder.callback?.q(true)
        recorder.mediaRecorder = null
        recorder.callback = null
        recorder.stopPlayback()
        readReporter?.stop()
    }

    fun setDataProvider(dataSource: IChatProvider?) {
        val adapter = this.adapter
        // Before the first setChatInfo there is no adapter, so the provider is ignored.
        if (adapter == null) {
            return
        }
        if (dataSource == null) {
            adapter.messages.clear()
        } else {
            adapter.messages = dataSource.getDataSource()
            dataSource.setAdapter(adapter)
        }
        // Refreshes the whole range, then reports true to the empty-state listener when no
        // messages remain.
        adapter.scheduleUpdate(0, adapter.itemCount, true)
        adapter.onMessageAction?.invoke(adapter.messages.isEmpty())
        if (readReporter != null) {
            // With a reporter attached and at least one item, the load status becomes 1.
            if (this.adapter!!.itemCount > 0) {
                this.adapter?.setLoadStatus(1)
            }
        }
    }

    var adapter: OfficialPushMsgListAdapter? = null

    private var emptyStateListener: ((Boolean) -> Unit)? = null

    private var readReporter: ReadReporter? = null

    fun setOnMessageEmptyStateChangedListener(listener: ((Boolean) -> Unit)?) {
        emptyStateListener = listener
        // Stored for an adapter made later and applied to the current one at once.
        adapter?.onMessageAction = listener
    }
}

/*
 * Carries out the long-press menu actions of a chat message against the VChatLayout's chat
 * manager. Copy puts the message's text on the clipboard, and send again hands the item back to
 * the layout. Delete and revoke go through the IM SDK's message manager first. The conversation
 * list changes only in their success callbacks, and their failures are only logged.
 */
package im

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.telvilia.vgo.module.im.chat.VChatLayout
import ui.MessageItem

/** The long-press menu actions of a chat message: copy, send again, delete and revoke. */
class PopActionListener(private val chatLayout: VChatLayout) : MessageLayout.OnPopActionClickListener {

    override fun onCopyClick(position: Int, item: MessageItem) {
        // Copy does nothing when the item's extra is not text or the clipboard service is
        // unavailable.
        val text = item.extra as? CharSequence ?: return
        val clipboard = chatLayout.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    }

    override fun onSendMessageClick(item: MessageItem, retry: Boolean) {
        chatLayout.sendMessage(item, retry)
    }

    override fun onDeleteMessageClick(position: Int, item: MessageItem) {
        // A row with no SDK message behind it cannot be deleted on the server, so the action is
        // dropped.
        val message = item.timMessage ?: return
        V2TIMManager.getMessageManager().deleteMessages(listOf(message), object : V2TIMCallback {
            override fun onSuccess() {
                removeItem(item)
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.logError("ChatLayout", "delete message failed, code:$code, desc:$desc")
            }
        })
    }

    override fun onRevokeMessageClick(position: Int, item: MessageItem) {
        val message = item.timMessage ?: return
        V2TIMManager.getMessageManager().revokeMessage(message, object : V2TIMCallback {
            override fun onSuccess() {
                // Status of a revoked message row, as CustomMsgUtils maps V2TIM_MSG_STATUS_LOCAL_REVOKED.
                item.status = 275
                val list = chatLayout.chatManager.conversationList
                // A revoked row stays in the list; only its status changes and its position is
                // passed on. If the item is no longer in the list, indexOf gives -1.
                list.update(5, list.items.indexOf(item))
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.logError("ChatLayout", "revoke message failed, code:$code, desc:$desc")
            }
        })
    }

    private fun removeItem(item: MessageItem) {
        val list = chatLayout.chatManager.conversationList
        // The removal is locked on the list object, and the list is told of the change, with
        // position -1, only after the lock is released.
        synchronized(list) {
            list.items.remove(item)
        }
        list.update(4, -1)
    }
}

/*
 * Listens to IM SDK message events. One-to-one read receipts mark items in the reporter's
 * conversation list as read, up to the newest receipt from the current chat partner. This happens
 * while holding the list's lock, and an update is signalled only when a flag changed. New messages
 * become system notifications: blocked senders, group messages and custom messages flagged to skip
 * are dropped. The title and text come from offline push info or the sender, and a tap opens the
 * matching chat screen. Equality depends on the type alone.
 */
package im.notify2

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import app.channel.NotificationChannelFactory
import app.notification.NotificationHelper
import app.util2.AppUtils
import com.telvilia.vgo.module.im.chat.ChatActivity
import com.telvilia.vgo.module.im.chat.officialpush.OfficialPushChatActivity
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import chatkit.ReadReporter
import imkit.ChatInfo
import ui.BundleUtils
import ui.ChatLogHelper
import ui.CustomMsgUtils
import ui.MessageItem

class ChatMessageListener() : V2TIMAdvancedMsgListener() {

    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
        val reporter = ReadReporter.getInstance()
        // The !! here makes a null receipt list throw before any check runs.
        ChatLogHelper.logInfo("n", "onReadReport:" + receiptList!!.size)
        // When the reporter says calling is unsafe, the receipts are logged and dropped.
        if (!reporter.isSafe) {
            ChatLogHelper.logWarning("n", "onReadReport unSafetyCall")
            return
        }
        if (receiptList.isEmpty()) {
            return
        }
        // Only receipts from the current chat's user are considered; without one there is
        // nothing to apply.
        var max: V2TIMMessageReceipt? = null
        for (receipt in receiptList) {
            // Keeps the receipt with the largest timestamp: with timestamps 5 and 9 for the
            // current user, 9 wins, and receipts from other users are ignored.
            if (TextUtils.equals(receipt.userID, reporter.chatInfo.id) && (max == null || max.timestamp < receipt.timestamp)) {
                max = receipt
            }
        }
        if (max == null) {
            return
        }
        val data = reporter.conversationList
        // The list's monitor is held across both the flag changes and the update call.
        synchronized(data) {
            var changed = false
            val iterator: Iterator<*> = data.items.iterator()

            while (iterator.hasNext()) {
                val item = iterator.next() as MessageItem
                // Items at or before the newest receipt become read; later ones keep their
                // current state.
                if (item.timestamp <= max!!.timestamp) {
                    if (!item.read) {
                        item.read = true
                        changed = true
                    }
                }
            }

            if (changed) {
                // Called only if at least one item went from unread to read, so a repeated receipt
                // triggers no update.
                data.update(4, -1)
            }
        }
    }

    override fun onRecvNewMessage(message: V2TIMMessage?) {
        // The loop variable is not used, so the body below runs once per registered entry; an
        // empty list posts nothing.
        for (listener in im.AppContext.listeners) {
            // message must be non-null; blocked senders are skipped, except the sender "10004".
            if(BundleUtils.isBlocked(message!!.sender) && message?.sender != "10004"){
                continue
            }
            // Only messages with an empty groupID go on to be notified.
            if (!TextUtils.isEmpty(message.groupID)) {
                continue
            }

            val helper = NotificationHelper
            // Without a notification manager this pass is skipped.
            val notificationManager = helper.notificationManager ?: continue

            var customElem = message.customElem
            if (customElem != null) {
                val customData = customElem.data
                if (customData != null) {
                    // prepare runs on the custom data before shouldSkip reads it; when shouldSkip
                    // is true, no notification is posted.
                    CustomMsgUtils.prepare(customData)
                    if (!CustomMsgUtils.shouldSkip(customData)) {
                        // do nothing
                    } else {
                        continue
                    }
                }
            }

            // Clears every pending callback and message on the helper's handler before posting.
            helper.handler?.removeCallbacksAndMessages(null)
            // API 26 and up build through the channel factory; older versions use a plain builder
            // and later get DEFAULT_ALL sound, vibration and lights.
            val oreo = Build.VERSION.SDK_INT >= 26
            val context = helper.appContext!!

            val builder =
                    if (oreo) {
                        NotificationChannelFactory.create(context)
                    } else Notification.Builder(
                        context
                    )

            val appContext = AppUtils.appContext
            builder.setTicker(appContext.getString(com.telvilia.vgo.R.string.new_message))

            builder.setWhen(System.currentTimeMillis())

            var title: String? = null
            var content: String? = null
            // Offline push title and description take priority over any fallback.
            val pushInfo = message.offlinePushInfo
            if (pushInfo != null) {
                title = pushInfo!!.title
                content = pushInfo.desc
            }
            // Fallback order is friend remark, then nickname, then user id; with no remark but a
            // nickname set, the nickname becomes the title.
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(message.groupID)) {
                    title = if (!TextUtils.isEmpty(message.friendRemark)) {
                        message.friendRemark
                    } else if (!TextUtils.isEmpty(message.nickName)) {
                        message.nickName
                    } else {
                        message.userID
                    }
                } else {
                    title = message.groupID
                }
            }
            builder.setContentTitle(title)
            if (TextUtils.isEmpty(content)) {
                // Without push text, the content is the extra field of the message item built from
                // this message.
                val messageItem = CustomMsgUtils.toMessageItem(message)
                content = messageItem.extra.toString()
                builder.setContentText(content)
            } else {
                builder.setContentText(content)
            }

            builder.setSmallIcon(com.telvilia.vgo.R.drawable.ic_notification)
            val chatInfo = ChatInfo()
            if (!TextUtils.isEmpty(message.groupID)) {
                chatInfo.id = message.groupID
                chatInfo.type = V2TIMConversation.V2TIM_GROUP
            } else {
                chatInfo.id = message.userID
                chatInfo.type = V2TIMConversation.V2TIM_C2C
            }
            chatInfo.chatName = title
            // The id "10004" opens OfficialPushChatActivity, and every other id opens
            // ChatActivity; both get the same extras and flags.
            if ("10004" == chatInfo.id) {
                val intent = Intent(context, OfficialPushChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                intent.putExtra("from", "fromNotificationClick")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Uptime millis as the request code gives each PendingIntent its own slot, so an
                // earlier notification keeps its own chatInfo.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        SystemClock.uptimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        null
                    )
                )
            } else {
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                intent.putExtra("from", "fromNotificationClick")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        SystemClock.uptimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                        null
                    )
                )
            }

            val notification = builder.build()
            // Auto cancel removes the notification when tapped, and only-alert-once keeps a
            // re-post under the same id silent.
            notification.flags =
                    Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONLY_ALERT_ONCE
            if (!oreo) {
                notification.defaults = Notification.DEFAULT_ALL
            }
            // Falls back to a fixed id when the user id is not numeric
            val notifyId = runCatching {
                // A numeric id such as "12345" gives 12345, and toInt keeps only the low 32 bits
                // of larger values. An empty or null id fails toLong and takes the fallback.
                message.userID.orEmpty().toLong().toInt()
            }.getOrDefault(520)
            // The same tag and id replace an earlier notification from that user instead of
            // stacking another one.
            notificationManager.notify(
                    "vgo_common_msg",
                    notifyId,
                    notification
            )
        }
    }

    /** One listener serves every conversation: added again (a new start of the app), the SDK keeps it once. */
    override fun equals(other: Any?) = other is ChatMessageListener

    /**
     * Matches equals, because every instance shares the class's hash.
     */
    override fun hashCode() = ChatMessageListener::class.hashCode()
}

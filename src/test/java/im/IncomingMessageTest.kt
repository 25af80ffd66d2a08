/*
 * Sends a text message from another id into the IM manager and checks that ConversationHolder
 * receives it. The app's own registered listener has to turn the message into a conversation row
 * and raise the unread total.
 */
package im

import android.os.Looper
import com.telvilia.vgo.AppHostRunner
import com.tencent.imsdk.v2.V2TIMManager
import conversations.ConversationHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A message another user sends reaches the conversation list through the listener MyApplication registers. */
@RunWith(AppHostRunner::class)
class IncomingMessageTest {

    @After
    fun logout() = V2TIMManager.getInstance().logout(null)

    @Test
    fun messageFromAnotherUserAddsAnUnreadConversationRow() {
        val holder = ConversationHolder.getInstance()
        // The holder is a shared singleton, so the total is compared with its value before the
        // message instead of with zero.
        val unreadBefore = holder.unreadTotal
        // The test signs in as "7" so that a message addressed to "7" is delivered to this
        // session.
        V2TIMManager.getInstance().login("7", "sig", null)

        // The conversation id expected below is "c2c_" followed by the sender's id, "42".
        V2TIMManager.deliver("42", "7", null, V2TIMManager.getMessageManager().createTextMessage("hi"))
        // The listener's work reaches the holder through the main looper, which this idle drains.
        shadowOf(Looper.getMainLooper()).idle()

        val row = holder.dataSource.single { it.conversationId == "c2c_42" }
        assertEquals(1, row.unreadCount)
        assertEquals("hi", row.lastMessage.extra)
        assertEquals(unreadBefore + 1, holder.unreadTotal)
    }
}

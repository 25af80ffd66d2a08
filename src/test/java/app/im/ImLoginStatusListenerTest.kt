/*
 * Seeds the conversation holder with a listed conversation, a second entry added straight to its
 * conversations, and a current moment with unread counts, and registers an unread watcher. It then
 * fires the IM logout callback and drains the main looper before checking that every list is empty
 * and every count zero.
 */
package app.im

import android.app.Application
import android.os.Looper
import conversations.ConversationHolder
import conversations.MomentConversationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImLoginStatusListenerTest {
    @Test
    fun logoutClearsConversationsUnreadAndMoment() {
        val holder = ConversationHolder.getInstance()
        holder.notifyConversationsChanged(listOf(ChatListInfo().apply { conversationId = "c1"; unreadCount = 4 }))
        holder.conversations.add(ChatListInfo().apply { conversationId = "sys"; unreadCount = 1 })
        MomentConversationManager.setCurrentMoment(ChatListInfo().apply { unreadCount = 2 })
        val seen = ArrayList<Int>()
        holder.addUnreadWatcher { seen.add(it) }

        ImLoginStatusListener().onImLogout()
        // Draining the main looper runs any work the logout posted to the main thread before the
        // asserts read the state.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(holder.dataSource.isEmpty())
        assertTrue(holder.conversations.isEmpty())
        assertEquals(0, holder.unreadTotal)
        // last() throws on an empty list, so this also requires the watcher to have been called at
        // least once.
        assertEquals(0, seen.last())
        assertNull(MomentConversationManager.currentMoment)
        assertEquals(0, MomentConversationManager.unreadCount.value)
    }
}

/*
 * Tests ConversationHolder's bookkeeping of conversation rows and the unread total in isolation.
 * The holder is a process-wide singleton, so a reset before each test empties its provider, its
 * held conversations and the unread count. The tests cover updates, a load that merges held rows,
 * removal, sorting and the inclusion filter.
 */
package conversations

import android.app.Application
import app.chat.ui.ContactSelectWrapper
import app.im.ChatListInfo
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationHolderTest {
    /**
     * The same instance is shared by every test in this class, which is why reset must run first.
     */
    private val holder = ConversationHolder.getInstance()

    /**
     * Builds a bare row with only the fields the holder compares: id, unread count, last message
     * time and pin flag.
     */
    private fun row(id: String, unread: Int, time: Long = 0, top: Boolean = false) = ChatListInfo().apply {
        conversationId = id; unreadCount = unread; lastMessageTime = time; isTop = top
    }

    @Before
    fun reset() {
        // All three pieces of state are cleared: provider rows, held conversations and the total,
        // so that no count leaks between tests.
        holder.provider.setConversations(emptyList<Any>())
        holder.conversations.clear()
        holder.updateUnread(0)
    }

    @Test
    fun changedConversationReplacesItsRowAndAdjustsUnreadTotal() {
        val seen = ArrayList<Int>()
        // The watcher receives every new total; only the last value is checked.
        holder.addUnreadWatcher { seen.add(it) }
        holder.notifyConversationsChanged(listOf(row("a", 2, 10), row("b", 3, 20)))
        // Worked example: the first batch makes the total 2+3=5, and replacing the first row's 2
        // with 1 gives 5−2+1=4. The row stays in its place even though its time is now newer.
        holder.notifyConversationsChanged(listOf(row("a", 1, 30)))

        assertEquals(listOf("a", "b"), holder.dataSource.map { it.conversationId })
        assertEquals(1, holder.dataSource[0].unreadCount)
        assertEquals(4, holder.unreadTotal)
        assertEquals(4, seen.last())
    }

    @Test
    fun loadMergesSystemConversationsAndRecountsUnread() {
        // A stale total of 7 shows that a load recounts the unread messages instead of adding to
        // the old number.
        holder.unreadTotal = 7
        holder.conversations.add(row("sys", 2, 5))
        var loaded: Any? = null
        val callback = object : IUIKitCallBack {
            override fun onSuccess(data: Any?) { loaded = data }
            override fun onError(code: Int, desc: String?) {}
        }
        // The result's constructor is not public, so it is made accessible through reflection to
        // build an empty page.
        val ctor = V2TIMConversationResult::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java)
        ctor.isAccessible = true
        // With the IM page empty, the merged list holds only the row that was already there, and
        // the total becomes that row's 2.
        ContactSelectWrapper(callback, holder, 0, true).onSuccess(ctor.newInstance(0L, true, emptyList<Any>()))

        assertEquals(listOf("sys"), holder.dataSource.map { it.conversationId })
        assertEquals(2, holder.unreadTotal)
        assertTrue(loaded === holder.provider)
    }

    @Test
    fun removedConversationLeavesListAndUnreadTotal() {
        holder.notifyConversationsChanged(listOf(row("a", 2), row("b", 3)))
        // The removed row passed in has 0 unread, yet the total falls from 5 to 3, so the held
        // row's count of 2 is the one subtracted.
        holder.onConversationRemoved(0, row("a", 0))

        assertEquals(listOf("b"), holder.dataSource.map { it.conversationId })
        assertEquals(3, holder.unreadTotal)
    }

    @Test
    fun wrapPutsPinnedFirstThenNewestAndDropsNulls() {
        // The pinned row comes first even though its time is 0, then the rows by time from newest
        // (9) to oldest (1), and the null entry is dropped.
        val sorted = ConversationHolder.wrap(listOf(row("old", 0, 1), null, row("new", 0, 9), row("pin", 0, 0, top = true)))
        assertEquals(listOf("pin", "new", "old"), sorted.map { it.conversationId })
    }

    @Test
    fun momentConversationAndMissingRowAreNotListed() {
        // A row whose bizType is "10007" is excluded, and so is a missing row; any other bizType
        // such as "42" is listed.
        assertFalse(holder.shouldInclude(ChatListInfo().apply { bizType = "10007" }, null))
        assertFalse(holder.shouldInclude(null, null))
        assertTrue(holder.shouldInclude(ChatListInfo().apply { bizType = "42" }, null))
    }
}

/*
 * Checks that MomentConversationManager exposes the current moment conversation together with its
 * unread count. After each set the test idles the main looper, so the published value is read only
 * once queued work has run. Setting null must clear the moment and bring the count back to zero.
 */
package conversations

import android.app.Application
import android.os.Looper
import app.im.ChatListInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentConversationManagerTest {
    @Test
    fun currentMomentPublishesItsUnreadCountAndNullResetsToZero() {
        val moment = ChatListInfo().apply { unreadCount = 5 }
        MomentConversationManager.setCurrentMoment(moment)
        // Without this idle the assertion could read the count before the update posted to the
        // main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(moment, MomentConversationManager.currentMoment)
        assertEquals(5, MomentConversationManager.unreadCountData.value)

        MomentConversationManager.setCurrentMoment(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(MomentConversationManager.currentMoment)
        // The zero is checked through unreadCount, while the 5 above was read from
        // unreadCountData.
        assertEquals(0, MomentConversationManager.unreadCount.value)
    }
}

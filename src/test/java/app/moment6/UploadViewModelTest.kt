/*
 * Checks mention selection on UploadViewModel. The second argument tells whether the friend is
 * already ticked: false adds its id to selectedIds and true removes it. A friend without an id
 * leaves the set as it was.
 */
package app.moment6

import android.app.Application
import com.telvilia.appbase.repository.friend.proto.FriendUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadViewModelTest {
    /**
     * Only the id varies; every other field takes a fixed neutral value, so two friends differ by
     * their id alone.
     */
    private fun friend(id: Long?) = FriendUser(id = id, birthday = 0, level = 0, online = false, activeMedals = null,
        wealthLevel = 0, activePrivileges = null, seatType = 0, concernStatus = 0, topFlag = false,
        lastChatTimestamp = null, type = 0)

    @Test
    fun tapTicksUntickedFriendAndUnticksTickedOne() {
        val vm = UploadViewModel()
        vm.selectMentionUser(friend(1), false)
        vm.selectMentionUser(friend(2), false)
        assertEquals(setOf(1L, 2L), vm.selectedIds.value)

        vm.selectMentionUser(friend(1), true)
        assertEquals(setOf(2L), vm.selectedIds.value)
    }

    @Test
    fun friendWithoutIdChangesNothing() {
        val vm = UploadViewModel()
        vm.selectMentionUser(friend(2), false)
        vm.selectMentionUser(friend(null), false)
        assertEquals(setOf(2L), vm.selectedIds.value)
    }
}

package app.friend.sysmsg

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import org.junit.Assert.assertEquals
import org.junit.Test

/** Two friend requests of one user become one row: the newest remarks first, four lines at most. */
class FriendSysMsgMergeTest {
    private fun request(comment: String, recently: String?, timestamp: Long) =
        AddFriendSysMsg(0, 0, comment, recently, null, 1, null, 7, "Tom", "8", false, timestamp, 8)

    @Test
    fun newerRemarksLeadAndOnlyFourLinesStay() {
        val newer = request("second", "s2", 2)
        val merged = FriendSysMsgManager.mergeSysMsgs(request("first", null, 1), newer)
        assertEquals(newer, merged)
        assertEquals("s2\nfirst", merged.userACommentRecently)

        // The order of the arguments does not matter, only the timestamps.
        val long = FriendSysMsgManager.mergeSysMsgs(request("y", "x", 5), request("old", "p\nq\nr", 4))
        assertEquals("x\nold\np\nq", long.userACommentRecently)
    }
}

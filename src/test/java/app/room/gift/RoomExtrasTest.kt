package app.room.gift

import app.account.Steps.next
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.chatroom.mute.RoomMessageDisableFragment
import backend.Backend
import com.telvilia.selmeria.module.room.component.restrict.RoomRestrictListActivity
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The room's extras, opened from its function panel. */
@RunWith(AppHostRunner::class)
class RoomExtrasTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /** The owner kicks two users out; the ban list's first tab shows each, how long, and who did it. */
    @Test
    fun theBanListShowsTheKickedUsers() {
        val room = RoomSteps.ownRoom("5551106", "Ban Owner", "5551157")
        val roomId = room.intent.getStringExtra("roomId")
        val other = HomeTestSupport.otherUser("5551158", "Noisy 5551158", "US")
        HomeTestSupport.api(other, "broadcast/room/join", """{"roomId":"$roomId"}""")
        for (target in listOf(Backend.mobiles.getValue("+15551157"), other)) {
            HomeTestSupport.api(LocalUserRepository.currentUser!!.id, "broadcast/room/kickOutUser", """{"roomId":"$roomId","userId":$target,"timeType":2}""")
        }
        RoomSteps.function(room, "restrict_list", "Ban list")
        val list = next(room) as RoomRestrictListActivity
        assertEquals(listOf("Restricted users", "Restriction records"), (0 until list.binding.tabLayout.tabCount).map { list.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val first = { list.supportFragmentManager.fragments.filterIsInstance<RoomMessageDisableFragment>().single().requireView() }
        waitFor("the kicked users") { texts(first()).containsAll(listOf("Guest 5551157", "Noisy 5551158")) }
        assertEquals(2, texts(first()).count { it == "Blocked for 30 Minutes" })
        assertEquals(2, texts(first()).count { it == "Ban Owner" })
    }
}

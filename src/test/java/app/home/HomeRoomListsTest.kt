package app.home

import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.next
import app.home.HomeTestSupport.otherRoom
import app.elnodex.RecommendRoomFloatingView
import app.moment.MomentTestSupport.idle
import app.home.HomeTestSupport.texts
import app.following.RelatedRoomListFragment
import app.home.roomlist.HomeFragment
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.room.ui3.HomeTabFragment
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ui.BackgroundPageAdapterHolder
import com.telvilia.vgo.module.createroom.CreateRoomActivity
import com.telvilia.vgo.module.home.eventcenter.EventCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The home's room lists, filled from the rooms other users made on the backend stand-in: popular
 * (the user's country first, paged), newest, by country region, refreshed; and the banner that
 * opens the event centre, whose events open what they name; the online users the followed page
 * recommends; and the recommended room the home notices once the user has stayed on it.
 */
@RunWith(AppHostRunner::class)
class HomeRoomListsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun listsFillFromTheStandInsRoomsPageAndRefresh() {
        otherRoom("5550701", "Gulf lounge", "AE")
        // More rooms of the user's country than one page holds; the last one made is the newest.
        for (i in 1..21) otherRoom("55509${"%02d".format(i)}", "Lists room $i")
        val main = signIn("5550700", "Lists Tester")
        waitFor("popular rooms") { main.page<RoomsFragment>()!!.adapter.itemCount >= 22 }
        val popular = main.page<RoomsFragment>()!!
        val names = popular.adapter.snapshot().map { it!!.roomName }
        assertTrue(names.containsAll((1..21).map { "Lists room $it" }))
        assertTrue(names.indexOf("Gulf lounge") > names.indexOf("Lists room 1"))

        otherRoom("5550799", "Fresh room")
        popular.binding!!.refreshLayout.v0!!.onRefresh(popular.binding!!.refreshLayout)
        waitFor("refreshed list") { popular.adapter.snapshot().any { it?.roomName == "Fresh room" } }

        val pager = main.page<HomeFragment>()!!.binding!!.viewPager
        pager.setCurrentItem(2, false)
        waitFor("newest rooms") { texts(main).contains("Fresh room") }
        assertTrue(texts(main).indexOf("Fresh room") < texts(main).indexOf("Lists room 21"))

        pager.setCurrentItem(3, false)
        waitFor("regions") { texts(main).contains("United Arab Emirates") }
        assertEquals("United States", texts(main).first { it == "United States" || it == "United Arab Emirates" })
        waitFor("region rooms") { texts(main).contains("Fresh room") }
        assertTrue("Gulf lounge" !in texts(main))

        // The popular page's banner names the event centre; its events open what they name.
        pager.setCurrentItem(1, false)
        val banners = popular.binding!!.bannerWidget.findViewById<ViewPager2>(R.id.image_viewpager)!!
        waitFor("banners") { (banners.getChildAt(0) as RecyclerView).childCount > 0 }
        // Shown, the banner draws its picture from the stand-in.
        app.account.Steps.show(main)
        app.account.Steps.pictures(banners)
        val first = (banners.adapter as BackgroundPageAdapterHolder).banners.indexOfFirst { it.linkUrl?.contains("type=eventCenter") == true }
        // The banners slide by themselves: the events banner is brought back until it shows.
        val rows = banners.getChildAt(0) as RecyclerView
        waitFor("the events banner") { (rows.findViewHolderForAdapterPosition(first) != null).also { if (!it) banners.setCurrentItem(first, false) } }
        rows.findViewHolderForAdapterPosition(first)!!.itemView.performClick()
        val events = next<EventCenterActivity>(main)
        val list = HomeTestSupport.views(events.window.decorView, RecyclerView::class.java).first()
        waitFor("events") { list.childCount == 2 }
        list.getChildAt(1).performClick()
        next<CreateRoomActivity>(events)
    }

    @Test
    fun relatedPagesShowTheFollowedAndTheVisitedRooms() {
        val owner = otherRoom("5550711", "Followed den")
        otherRoom("5550712", "Visited den")
        val main = signIn("5550710", "Related Tester")
        api(LocalUserRepository.currentUser!!.id, "user/follow/do", """{"targetUserId":$owner}""")
        // The rooms a related page (1 followed, 2 recent) shows.
        fun related(page: Int) = main.pages().filterIsInstance<RelatedRoomListFragment>()
            .firstOrNull { it.viewModel.page == page && it.isResumed }?.view?.let { AppStart.texts(it) } ?: emptyList()
        val pager = main.page<HomeFragment>()!!.binding!!.viewPager
        pager.setCurrentItem(0, false)
        waitFor("the followed room") { "Followed den" in related(1) }
        assertTrue("Visited den" !in related(1))
        // Beside them, the users online now (signed in) whom the user does not follow yet.
        waitFor("the recommended users") { "Owner of Visited den" in related(1) }

        // The user enters a room from the popular list, and comes back to the recent rooms.
        pager.setCurrentItem(1, false)
        val rows = main.page<RoomsFragment>()!!.binding!!.recyclerView
        waitFor("popular rooms") { (0 until rows.childCount).any { "Visited den" in AppStart.texts(rows.getChildAt(it)) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Visited den" in AppStart.texts(it) }.performClick()
        val room = next<ChatRoomActivity>(main)
        waitFor("the room") { "Visited den" in texts(room) }
        room.finish()
        pager.setCurrentItem(0, false)
        main.page<HomeTabFragment>()!!.binding!!.tabHome.getTabAt(1)!!.select()
        waitFor("the visited room") { "Visited den" in related(2) }
        assertTrue("Followed den" !in related(2))
    }

    @Test
    fun theCountryChosenAtSignUpLeadsTheLists() {
        otherRoom("5550721", "Plain den")
        otherRoom("5550722", "Nile den", "EG")
        val main = app.account.Steps.signUp("5550720", "secret123", "Nile Fan", "Egypt")
        val popular = main.page<RoomsFragment>()!!
        waitFor("popular rooms") { popular.adapter.itemCount > 1 }
        assertEquals("Nile den", popular.adapter.snapshot().first()!!.roomName)
        main.page<HomeFragment>()!!.binding!!.viewPager.setCurrentItem(3, false)
        waitFor("regions") { "Egypt" in texts(main) }
        assertEquals("Egypt", texts(main).first { it == "Egypt" || it == "United States" })
    }

    @Test
    fun aStayInAnotherCountrysRoomOffersToChangeTheCountry() {
        otherRoom("5550741", "Rio den", "BR")
        val main = signIn("5550740", "Sojourner Tester")
        val pager = main.page<HomeFragment>()!!.binding!!.viewPager
        pager.setCurrentItem(1, false)
        val rows = main.page<RoomsFragment>()!!.binding!!.recyclerView
        waitFor("popular rooms") { (0 until rows.childCount).any { "Rio den" in AppStart.texts(rows.getChildAt(it)) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Rio den" in AppStart.texts(it) }.performClick()
        val room = next<ChatRoomActivity>(main)
        waitFor("the room") { "Rio den" in texts(room) }
        // Ten texts sent from the room's input meet the prompt's condition.
        val input = room.page<com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment>()!!.binding!!
        for (i in 1..10) {
            input.operateBar.containerChat.performClick()
            idle()
            input.chatInput.etMsg.setText("Hello $i")
            input.chatInput.ivMsgSend.performClick()
            waitFor("text $i") { input.chatInput.etMsg.text.isEmpty() }
        }
        // Back on the popular page, the prompt offers the room's country; the user picks India from its list and confirms.
        pager.setCurrentItem(0, false)
        idle()
        pager.setCurrentItem(1, false)
        waitFor("the prompt") { main.page<app.viewmodel.ChangeCountryDialogFragment>()?.binding?.rvCountrys?.let { l -> (0 until l.childCount).any { "India" in AppStart.texts(l.getChildAt(it)) } } == true }
        val prompt = main.page<app.viewmodel.ChangeCountryDialogFragment>()!!.binding!!
        (0 until prompt.rvCountrys.childCount).map { prompt.rvCountrys.getChildAt(it) }.first { "India" in AppStart.texts(it) }.performClick()
        idle()
        prompt.tvOk.performClick()
        idle()
        val confirm = main.page<app.viewmodel.ChangeCountryDialog>()!!
        assertEquals(listOf("United States", "India", "Cancel", "Confirm"), AppStart.texts(confirm.requireView()))
        confirm.requireView().findViewById<android.view.View>(R.id.tv_confirm)!!.performClick()
        waitFor("the new country") { LocalUserRepository.currentUser?.countryCode == "IN" && main.page<app.viewmodel.ChangeCountryDialogFragment>() == null }
        roomstate.RoomState.roomStore.leaveRoom(0, 0L, roomstate.RoomState.roomStore.roomState.roomId!!)
        room.finish()
    }

    @Test
    fun theHomeNoticesARecommendedRoomOnceTheUserStays() {
        otherRoom("5550731", "Notice den")
        val main = signIn("5550730", "Notice Tester")
        val home = main.page<HomeFragment>()!!
        // The home's java.util.Timer keeps wall time, which Robolectric's clock does not drive: the test
        // reads the task it scheduled (the stay time, 90 s by default) and runs it as the timer would.
        val task = HomeFragment::class.java.getDeclaredField("timerTask").apply { isAccessible = true }.get(home) as java.util.TimerTask
        assertTrue((task.scheduledExecutionTime() - System.currentTimeMillis()) in 60_000L..90_000L)
        task.run()
        val notice = { RecommendRoomFloatingView.current?.view as? android.view.View }
        waitFor("the notice") { notice()?.isShown == true }
        assertTrue(AppStart.texts(notice()!!).containsAll(listOf("Owner of Notice den", "Notice den", "Recommended for you")))
        // Its button counts down the seconds left to join.
        assertTrue(AppStart.texts(notice()!!).any { Regex("Join \\(1[0-5]s\\)").matches(it) })
        assertFalse(home.timerEnabled) // one notice a stay on the home
        // The notice closes itself after 15 s, on the app's clock.
        idle(16)
        assertNull(notice())
    }
}

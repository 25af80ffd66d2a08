package app.home

import app.home.HomeTestSupport.next
import app.home.HomeTestSupport.otherRoom
import app.home.HomeTestSupport.texts
import app.home.roomlist.HomeFragment
import app.home2.RoomsFragment
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.module.createroom.CreateRoomActivity
import com.telvilia.vgo.module.home.eventcenter.EventCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The home's room lists, filled from the rooms other users made on the backend stand-in: popular
 * (the user's country first, paged), newest, by country region, refreshed; and the banner that
 * opens the event centre, whose events open what they name.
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
        (banners.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val events = next<EventCenterActivity>(main)
        val list = HomeTestSupport.views(events.window.decorView, RecyclerView::class.java).first()
        waitFor("events") { list.childCount == 2 }
        list.getChildAt(1).performClick()
        next<CreateRoomActivity>(events)
    }
}

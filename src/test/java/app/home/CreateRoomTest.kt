package app.home

import app.binding.FriendItemBinding
import app.home.HomeTestSupport.next
import app.home.HomeTestSupport.texts
import app.home.roomlist.HomeFragment
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.waitFor
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvilia.vgo.R
import com.telvilia.vgo.module.createroom.CreateRoomActivity
import com.telvilia.widget.widget.ui.BackgroundPageAdapterHolder
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Creating a room from the home bar's my-room entry: the name dialog refuses an empty name, a
 * named room is made on the backend stand-in and opens, and is then the user's room on the related
 * page, in my rooms and in the home list. The home banner that names the user's room opens room
 * creation while the user has none, and the room once made.
 */
@RunWith(AppHostRunner::class)
class CreateRoomTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theNamedRoomOpensAndIsInMyRoomsAndTheLists() {
        val main = signIn("5550750", "Room Maker")
        // While the user has no room, the banner naming it opens room creation (cancelled here).
        myRoomBanner(main)
        val creation = next<CreateRoomActivity>(main)
        val cancelled = ShadowDialog.getLatestDialog()
        assertTrue(AppStart.texts(cancelled.window!!.decorView).any { it.startsWith("Create room") })
        tapDialog("Cancel")
        assertTrue(creation.isFinishing)
        val bar = FriendItemBinding.bind(main.page<HomeFragment>()!!.binding!!.rootView)
        bar.ivMyRoom.performClick()
        waitFor("name dialog") { ShadowDialog.getLatestDialog().let { it !== cancelled && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppStart.texts(dialog.window!!.decorView).any { it.startsWith("Create your room") })
        tapDialog("Ok")
        assertEquals("Please enter a room name", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        HomeTestSupport.views(dialog.window!!.decorView, EditText::class.java).single().setText("Maker's den")
        tapDialog("Ok")
        // The room opens: the app starts the chat room on it (the chat room's own jobs test the rest).
        waitFor("the room") { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, opened.component!!.className)
        val roomId = opened.getStringExtra("roomId")!!
        assertEquals(roomId, LocalUserRepository.currentUser?.let { HomeTestSupport.api(it.id, "broadcast/room/getMyOwnRoom", "{}") }
            ?.getAsJsonObject("roomInfo")?.get("roomId")?.asString)

        val home = main.page<HomeFragment>()!!
        home.binding!!.viewPager.setCurrentItem(0, false)
        waitFor("my room card") { "Maker's den" in texts(main) }
        val related = main.page<app.room.ui3.HomeTabFragment>()!!
        related.binding!!.tabHome.getTabAt(2)!!.select()
        waitFor("my rooms entry") { related.binding!!.navigationBoost.isShown }
        related.binding!!.navigationBoost.performClick()
        val myRooms = next<com.telvilia.vgo.module.home.related.myroom.MyRoomsActivity>(main)
        waitFor("my rooms") { "Maker's den" in texts(myRooms) }
        assertTrue("Admin" in texts(myRooms))

        val rooms = main.page<RoomsFragment>()!!
        rooms.binding!!.refreshLayout.v0!!.onRefresh(rooms.binding!!.refreshLayout)
        waitFor("the room in the list") { rooms.adapter.snapshot().any { it?.roomId == roomId } }

        home.binding!!.viewPager.setCurrentItem(1, false)
        myRoomBanner(main)
        waitFor("the room") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(roomId, shadowOf(main).nextStartedActivity.getStringExtra("roomId"))
    }

    @Test
    fun theCreateRoomScreenMakesTheRoomAndOpensIt() {
        val main = signIn("5550751", "Screen Maker")
        // The banner naming the user's room, while they have none, opens the create-room screen.
        myRoomBanner(main)
        val creation = next<CreateRoomActivity>(main)
        HomeTestSupport.views(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single().setText("Screen den")
        tapDialog("OK")
        // The room made, the screen opens it and closes.
        waitFor("the room") { shadowOf(creation).peekNextStartedActivity() != null }
        val opened = shadowOf(creation).nextStartedActivity
        assertEquals(ChatRoomActivity::class.java.name, opened.component!!.className)
        val mine = HomeTestSupport.api(LocalUserRepository.currentUser!!.id, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo")
        assertEquals("Screen den", mine.get("roomName").asString)
        assertEquals(mine.get("roomId").asString, opened.getStringExtra("roomId"))
        assertTrue(creation.isFinishing)
    }

    /** Taps the popular page's banner that names the user's own room. */
    private fun myRoomBanner(main: FragmentActivity) {
        val pager = main.page<RoomsFragment>()!!.binding!!.bannerWidget.findViewById<ViewPager2>(R.id.image_viewpager)!!
        waitFor("banners") { (pager.adapter?.itemCount ?: 0) >= 2 }
        val mine = (pager.adapter as BackgroundPageAdapterHolder).banners.indexOfFirst { it.linkUrl?.contains("type=myRoom") == true }
        // The banners slide by themselves: the my-room banner is brought back until it shows.
        val banners = pager.getChildAt(0) as RecyclerView
        waitFor("the my-room banner") { (banners.findViewHolderForAdapterPosition(mine) != null).also { if (!it) pager.setCurrentItem(mine, false) } }
        banners.findViewHolderForAdapterPosition(mine)!!.itemView.performClick()
    }
}

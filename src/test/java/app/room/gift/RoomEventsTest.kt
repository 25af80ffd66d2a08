package app.room.gift

import app.account.Steps.tap
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.rennefen.RenneFenFragment
import app.room.event.RoomEventsFragment
import app.webcache.BaseWebFragment
import backend.Backend
import backend.RoomEventServiceStandIn
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.telvilia.selmeria.module.setting.RoomSettingSteps
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Room events: the owner's events, by name, on the events tab of the room's profile (loaded again when the tab is shown again); the create entry, the review, a subscription and a share. */
@RunWith(AppHostRunner::class)
class RoomEventsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theOwnersEventsAreListedAndSubscribedTo() {
        val room = RoomSteps.ownRoom("5551190", "Event Owner", "5551191")
        val me = LocalUserRepository.currentUser!!.id
        val roomId = room.intent.getStringExtra("roomId")!!
        // two events made on the event page; the guest approves the first, the second waits for review
        val quiz = RoomEventServiceStandIn.create(me, roomId, "Quiz night", System.currentTimeMillis() + 3_600_000)
        RoomEventServiceStandIn.create(me, roomId, "Open mic", System.currentTimeMillis() + 7_200_000)
        HomeTestSupport.api(Backend.mobiles.getValue("+15551191"), "broadcast/room/event/audit", """{"eventId":${quiz.id},"auditStatus":true}""")
        RoomSettingSteps.text(room, "Event Owner's room")!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as android.view.View; tap(v) }
        waitFor("room profile") { room.page<RenneFenFragment>()?.binding != null }
        val tabs = room.page<RenneFenFragment>()!!.binding!!.tabLayout
        tabs.getTabAt(2)!!.select()
        val list = { room.page<RoomEventsFragment>()?.binding?.recyclerView }
        waitFor("the two events") { list()?.childCount == 2 }
        val rows = { (0 until list()!!.childCount).map { HomeTestSupport.views(list()!!.getChildAt(it), android.widget.TextView::class.java).map { t -> t.text.toString() } } }
        assertEquals(listOf(listOf("Open mic", "Under review"), listOf("Quiz night", "Subscribing")), rows().map { it.take(2) })
        // an event made meanwhile shows once the tab is shown again
        RoomEventServiceStandIn.create(me, roomId, "Late show", System.currentTimeMillis() + 9_000_000)
        tabs.getTabAt(0)!!.select()
        app.account.Steps.idle()
        tabs.getTabAt(2)!!.select()
        // the owner scrolls to each row as a swipe would: the newest event is on top
        fun row(i: Int) = list()!!.let { it.scrollToPosition(i); app.account.Steps.idle(); (it.findViewHolderForAdapterPosition(i) as app.room.event.EventViewHolder).binding }
        waitFor("the third event") { list()?.adapter?.itemCount == 3 && HomeTestSupport.views(row(0).root, android.widget.TextView::class.java).first().text.toString() == "Late show" }
        // only the approved one takes subscriptions: the owner subscribes, the server counts it and the row shows it
        assertEquals(false, row(1).viewC.isShown)
        tap(row(2).viewC)
        waitFor("the subscription") { me in quiz.subscribers && row(2).seekBarB.text.toString() == "1" }
        // its share opens the share-to-friends sheet for this event; tapping a friend there shares it with them
        val guest = Backend.mobiles.getValue("+15551191")
        HomeTestSupport.api(guest, "user/friend/add", """{"targetUserId":$me,"comment":"hi"}""")
        HomeTestSupport.api(me, "user/friend/accept", """{"targetUserId":$guest}""")
        tap(row(2).shareLayout)
        waitFor("the share sheet") { room.page<NorreLorToFriendsDialog>()?.arguments?.getLong("roomEventId") == quiz.id }
        val friend = { app.moment.MomentTestSupport.find(room.page<NorreLorToFriendsDialog>()!!.requireView()) { it is android.widget.TextView && it.text.toString() == "Guest 5551191" && it.isShown } }
        waitFor("the friend in the sheet") { friend() != null }
        friend()!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as android.view.View; tap(v) }
        waitFor("the share") { quiz.shares.get() == 1L }
        // the create entry opens the event page for this room
        tap(room.page<RoomEventsFragment>()!!.binding!!.createEventButton)
        val web = app.account.Steps.next(room)
        assertEquals(app.config.UrlConfig.cActivityCreateUrl + "?roomId=" + roomId, shadowOf(web.page<BaseWebFragment>()!!.binding!!.webView).lastLoadedUrl)
    }

    /** A friend picked in an event's share sheet: the sheet closes and the user is told the event was shared. */
    @Test
    fun anEventSharedWithAFriendIsToldShared() {
        val room = RoomSteps.ownRoom("5551986", "Share Owner", "5551987")
        val me = LocalUserRepository.currentUser!!.id
        val guest = Backend.mobiles.getValue("+15551987")
        val event = RoomEventServiceStandIn.create(me, room.intent.getStringExtra("roomId")!!, "Story hour", System.currentTimeMillis() + 3_600_000)
        HomeTestSupport.api(guest, "broadcast/room/event/audit", """{"eventId":${event.id},"auditStatus":true}""")
        HomeTestSupport.api(guest, "user/friend/add", """{"targetUserId":$me,"comment":"hi"}""")
        HomeTestSupport.api(me, "user/friend/accept", """{"targetUserId":$guest}""")
        RoomSettingSteps.text(room, "Share Owner's room")!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as android.view.View; tap(v) }
        waitFor("room profile") { room.page<RenneFenFragment>()?.binding != null }
        room.page<RenneFenFragment>()!!.binding!!.tabLayout.getTabAt(2)!!.select()
        val list = { room.page<RoomEventsFragment>()?.binding?.recyclerView }
        waitFor("the event") { list()?.childCount == 1 }
        tap((list()!!.findViewHolderForAdapterPosition(0) as app.room.event.EventViewHolder).binding.shareLayout)
        waitFor("the share sheet") { room.page<NorreLorToFriendsDialog>()?.arguments?.getLong("roomEventId") == event.id }
        val friend = { app.moment.MomentTestSupport.find(room.page<NorreLorToFriendsDialog>()!!.requireView()) { it is android.widget.TextView && it.text.toString() == "Guest 5551987" && it.isShown } }
        waitFor("the friend in the sheet") { friend() != null }
        friend()!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as android.view.View; tap(v) }
        waitFor("the share told") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Shared." }
        assertEquals(1L, event.shares.get())
        assertEquals(null, room.page<NorreLorToFriendsDialog>())
    }
}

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
import org.junit.Assert.assertTrue
import app.account.Steps.tap
import app.animatedview.BelriLorRecordFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import backend.BelriLorServiceStandIn
import backend.WalletServiceStandIn
import room.gift.RoomGiftTabsFragment
import org.junit.Test
import org.junit.runner.RunWith

/** The room's extras, opened from its function panel and its gift panel. */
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
        RoomSteps.function(room, "restrict_list", "Restricted users")
        val list = next(room) as RoomRestrictListActivity
        assertEquals(listOf("Restricted users", "Restriction records"), (0 until list.binding.tabLayout.tabCount).map { list.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val first = { list.supportFragmentManager.fragments.filterIsInstance<RoomMessageDisableFragment>().single().requireView() }
        waitFor("the kicked users") { texts(first()).containsAll(listOf("Guest 5551157", "Noisy 5551158")) }
        assertEquals(2, texts(first()).count { it == "Blocked for 30 Minutes" })
        assertEquals(2, texts(first()).count { it == "Ban Owner" })
    }

    /** A lucky gift shows the record entry; its records are empty until one is sent, then list the send and the coins it won. */
    @Test
    fun theLuckyGiftRecordsListTheSends() {
        val room = RoomSteps.ownRoom("5551192", "Lucky Giver", "5551193")
        val me = LocalUserRepository.currentUser!!.id
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        val panel = RoomSteps.panel(room).binding!!
        room.page<RoomGiftTabsFragment>()!!.binding!!.tabLayout.getTabAt(2)!!.select()
        tap(RoomSteps.gift(room, "Lucky clover"))
        waitFor("the record entry") { panel.recordLayout.isShown }
        fun records() = next(room).also { waitFor("the records") { it.page<BelriLorRecordFragment>()?.binding?.emptyView?.isShown == true || HomeTestSupport.texts(it).contains("Lucky clover") } }
        tap(panel.recordLayout)
        records().let { assertTrue(it.page<BelriLorRecordFragment>()!!.binding!!.emptyView.isShown); it.finish() }
        tap(panel.sendButton)
        waitFor("the draw") { BelriLorServiceStandIn.records[me]?.size == 1 }
        val award = BelriLorServiceStandIn.records[me]!!.single()["awardCoins"] as Long
        assertEquals(90 + award, WalletServiceStandIn.account(me).coins)
        // A win of a multiple the room tips (2x, 5x of the price of 10) shows the coins won as the sender's lucky tip.
        if (award / 10 in listOf(2L, 5L)) waitFor("the lucky tip") { app.account.Steps.views(room.window.decorView).filterIsInstance<app.animatedview.AnimatedTipView>().any { it.isShown && it.binding.text.text == award.toString() } }
        tap(panel.recordLayout)
        val shown = HomeTestSupport.texts(records())
        val guestId = HomeTestSupport.api(me, "user/userinfo/get", """{"userId":${Backend.mobiles.getValue("+15551193")}}""").get("shortId").asString
        assertTrue(shown.containsAll(listOf("Lucky clover", "Guest 5551193", "ID: $guestId", "X 1", award.toString())))
    }

    /**
     * The owner, on the owner's seat, taps the function panel's items: the settings and the calls open, the
     * lucky number, the random seat (the guest's), the dice and a rock paper scissors won come back to the room's messages.
     */
    @Test
    fun thePanelsItemsOpenTheirScreensAndPlayInTheRoom() {
        val room = RoomSteps.ownRoom("5556701", "Panel Owner", "5556702")
        val me = LocalUserRepository.currentUser!!.id
        HomeTestSupport.api(me, "broadcast/room/changeSeat", """{"roomId":"${room.intent.getStringExtra("roomId")}","seatPosition":-1}""")
        waitFor("the owner on the seat") { androidx.lifecycle.ViewModelProvider(room)[app.seat.SeatsViewModel::class.java].isUserOnSeat() }
        // Each item from a panel opened for it (the sheets it opens closed first).
        fun item(tag: String, label: String) {
            room.pages().filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
            RoomSteps.function(room, tag, label)
        }
        item("room_setting", "Room settings")
        assertTrue(next(room) is com.telvilia.selmeria.module.setting.RoomSettingActivity)
        item("room_convene", "Call users")
        waitFor("the calls") { room.page<app.room.convene.RoomConveneFragment>()?.view?.let { "Call up to 20 friends" in texts(it) } == true }
        fun messages() = HomeTestSupport.views(room.window.decorView, androidx.recyclerview.widget.RecyclerView::class.java)
            .mapNotNull { it.adapter as? app.chat3.MessageListAdapter }.flatMap { it.allMessages }.mapNotNull { it.typeData }
        item("lucky_number", "Lucky number")
        waitFor("the lucky number") { messages().any { it is com.telvilia.chatroom.repository.`fun`.proto.FunBodyLuckyNumber } }
        item("mic_random", "Random seat")
        waitFor("the random seat") { messages().any { it is com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawRoomSeat && it.nickName == "Guest 5556702" } }
        item("dice_fun", "Dice")
        waitFor("the dice") { messages().any { it is com.telvilia.chatroom.repository.`fun`.proto.FunBodyDiceFun } }
        // Rock paper scissors: the owner stakes the first gift on rock, the guest joins with scissors; the result reads the owner's win.
        val guest = Backend.mobiles.getValue("+15556702")
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        WalletServiceStandIn.pay(guest, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        item("finger_play", "Rock paper scissors")
        waitFor("the stakes") { (room.page<app.jallavio.JallaVioCreateDialog>()?.binding?.giftList?.childCount ?: 0) > 0 }
        val offer = room.page<app.jallavio.JallaVioCreateDialog>()!!
        tap(offer.childFragmentManager.fragments.filterIsInstance<app.jallavio.JallaVioFragment>().single().binding!!.ivRock)
        tap(offer.binding!!.giftList.getChildAt(0))
        tap(offer.binding!!.startButton)
        fun games() = messages().filterIsInstance<com.telvilia.chatroom.repository.`fun`.proto.FunBodyJallaVio>()
        waitFor("the offer") { games().any { it.status == 1 } }
        HomeTestSupport.api(guest, "broadcast/room/fun/joinFingerGuessingGame",
            """{"roomId":"${room.intent.getStringExtra("roomId")}","fingerGuessingId":${games().single().fingerGuessingId},"creatorId":$me,"fingerType":1}""")
        waitFor("the result") { texts(room.window.decorView).containsAll(listOf("Won", "Closed")) }
        assertTrue("It's a tie" !in texts(room.window.decorView))
    }
}

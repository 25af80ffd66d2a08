package app.room.gift

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat3.MessageListAdapter
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import androidx.fragment.app.FragmentActivity
import app.account.Steps.tap
import app.binding.FriendItemBinding
import app.home.HomeTestSupport
import app.home.roomlist.HomeFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.waitFor
import app.recharge.RechargeDialogFragment
import room.gift.RoomGiftTabsFragment
import backend.GiftServiceStandIn
import backend.WalletServiceStandIn
import chatroom.gift.GiftPanelFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.room.gift.RoomSteps.gift
import app.room.gift.RoomSteps.ownRoom
import app.room.gift.RoomSteps.panel
import app.room.gift.RoomSteps.roomGifts

/** The room extras' way in: the user's own room with a guest on a seat, its gift panel and gifts. */
object RoomSteps {
    /** The user [phone] opens a room of their own from the home bar; [guest] takes its first seat. */
    fun ownRoom(phone: String, name: String, guest: String): FragmentActivity {
        val main = signIn(phone, name)
        FriendItemBinding.bind(main.page<HomeFragment>()!!.binding!!.rootView).ivMyRoom.performClick()
        waitFor("name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        HomeTestSupport.views(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single().setText("$name's room")
        tapDialog("Ok")
        // A room screen that an earlier test of this JVM left open may start one too: the owner's new room is taken.
        val own = { runCatching { HomeTestSupport.api(LocalUserRepository.getCurrentUid(), "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString }.getOrNull() }
        var started: android.content.Intent? = null
        waitFor("the room") { started = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.getStringExtra("roomId") == own() }; started != null }
        val intent = started!!
        @Suppress("UNCHECKED_CAST")
        val room = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val roomId = intent.getStringExtra("roomId")
        val other = HomeTestSupport.otherUser(guest, "Guest $guest", "US")
        HomeTestSupport.api(other, "broadcast/room/join", """{"roomId":"$roomId"}""")
        HomeTestSupport.api(other, "broadcast/room/changeSeat", """{"roomId":"$roomId","seatPosition":0}""")
        waitFor("the guest on the seat") { "Guest $guest" in HomeTestSupport.texts(room) }
        return room
    }

    fun panel(room: FragmentActivity): RoomGiftPanelFragment {
        tap(room.page<BottomOperateFragment>()!!.binding!!.operateBar.ivGift)
        return room.page<RoomGiftPanelFragment>()!!
    }

    /** Taps the item [tag] ([label] on screen) of the room's function panel. */
    fun function(room: FragmentActivity, tag: String, label: String) {
        tap(room.page<BottomOperateFragment>()!!.binding!!.operateBar.ivFunctions)
        val panel = room.page<app.room.panel.RoomFunctionFragment>()!!.binding!!
        fun row() = listOf(panel.rvFuncBase, panel.rvFuncTools, panel.rvFuncFun)
            .firstOrNull { r -> (r.adapter as? app.room.panel.RoomPanelPresenter)?.items?.any { it.tag == tag } == true }
        waitFor("the panel's $label") { row() != null }
        val row = row()!!
        row.scrollToPosition((row.adapter as app.room.panel.RoomPanelPresenter).items.indexOfFirst { it.tag == tag })
        app.account.Steps.idle()
        tap(HomeTestSupport.text(row, label)!!.parent as View)
    }

    /** The gift sends in the room's message list. */
    fun roomGifts(room: FragmentActivity): List<MultipleSendGiftEvent> =
        HomeTestSupport.views(room.window.decorView, RecyclerView::class.java).mapNotNull { it.adapter as? MessageListAdapter }
            .flatMap { it.allMessages }.mapNotNull { it.typeData as? MultipleSendGiftEvent }

    /** The cell of the gift [name] on the panel's pages. */
    fun gift(room: FragmentActivity, name: String): View {
        fun cell() = room.pages().filterIsInstance<GiftPanelFragment>().firstNotNullOfOrNull { f -> f.view?.let { HomeTestSupport.text(it, name) } }
        waitFor("gift $name") { cell() != null }
        return cell()!!.parent as View
    }
}

/**
 * Room gifts: in the user's own room, with another user on a seat, the gift panel lists the
 * stand-in's catalogue and the balance; a send charges the sender and shows in the room, too low a
 * balance opens the recharge and charges nothing, and a bag gift is paid from the bag.
 */
@RunWith(AppHostRunner::class)
class GiftPanelTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun aGiftIsChargedAndShownInTheRoom() {
        val room = ownRoom("5551101", "Gift Giver", "5551151")
        val me = LocalUserRepository.currentUser!!.id
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        val panel = panel(room)
        waitFor("balance") { panel.binding!!.tvCoins.text.toString() == "100" }
        // the seated guest is the receiver the panel starts with
        assertEquals("Guest 5551151", panel.viewModel.selectItem.value!!.itemData.single().name)
        // the cell shows the gift's picture at its size above the name
        assertTrue(gift(room, "Rose").findViewById<View>(com.telvilia.vgo.R.id.gift_icon)!!.height > 1)
        tap(gift(room, "Rose"))
        // one whose animation file is not on the device yet is not sent: the user is told to wait
        val rose = panel.viewModel.selectedGift.value!!
        panel.viewModel.selectedGift.value = rose.copy(animationType = 2, mediaUrl = "https://localhost/gift/rose.svga")
        tap(panel.binding!!.sendButton)
        waitFor("the download hint") { ShadowToast.getTextOfLatestToast() == room.getString(com.telvilia.vgo.R.string.room_gift_not_download_hint) }
        panel.viewModel.selectedGift.value = rose
        tap(panel.binding!!.sendButton)
        waitFor("charge") { WalletServiceStandIn.account(me).coins == 90L }
        waitFor("the balance shown") { panel.binding!!.tvCoins.text.toString() == "90" }
        // the room's message list holds the send: the sender, the gift and its receiver
        waitFor("the gift in the room") { roomGifts(room).any { it.giftName == "Rose" && it.toUsers!!.single().nickName == "Guest 5551151" } }
        // the receiver is paid half the price in diamonds, with its bill line
        val guest = WalletServiceStandIn.account(HomeTestSupport.api(me, "user/userinfo/searchUser", """{"shortId":"Guest 5551151"}""")
            .getAsJsonArray("users").single().asJsonObject.get("id").asLong)
        assertEquals(listOf("5", "Rose from Gift Giver"), synchronized(guest) { listOf(guest.amounts.getValue(WalletServiceStandIn.DIAMOND).toBigInteger().toString(), guest.bills.last().title) })
        tap(panel.binding!!.closeButton)
        // The room's contribution entry lists today's contributors: the giver with the coins given.
        tap(room.window.decorView.findViewById<View>(com.telvilia.vgo.R.id.tv_gift_coins).parent as View)
        val contributors = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor("the contributors") { app.moment.MomentTestSupport.texts(contributors) == listOf("Daily", "Weekly", "Monthly", "1", "Gift Giver", "10") }
    }

    @Test
    fun aGiftToAllReachesEveryoneOnTheSeats() {
        val room = ownRoom("5551103", "All Giver", "5551153")
        val me = LocalUserRepository.currentUser!!.id
        val second = HomeTestSupport.otherUser("5551154", "Guest 5551154", "US")
        val roomId = room.intent.getStringExtra("roomId")
        HomeTestSupport.api(second, "broadcast/room/join", """{"roomId":"$roomId"}""")
        HomeTestSupport.api(second, "broadcast/room/changeSeat", """{"roomId":"$roomId","seatPosition":1}""")
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        val panel = panel(room)
        // The receiver choice offers All and Others; All is picked.
        tap(panel.binding!!.flSelectType)
        val choice = HomeTestSupport.views(shadowOf(room.application).latestPopupWindow!!.contentView, ListView::class.java).single()
        val rows = (0 until choice.adapter.count).map { choice.adapter.getView(it, null, choice) }
        assertEquals(listOf("All", "Others"), rows.map { HomeTestSupport.views(it, TextView::class.java).single().text.toString() })
        choice.performItemClick(rows[0], 0, 0)
        tap(gift(room, "Rose"))
        tap(panel.binding!!.sendButton)
        // A Rose for each of the two on the seats.
        waitFor("charge") { WalletServiceStandIn.account(me).coins == 80L }
        // The room's message list shows the Rose to each of them.
        waitFor("the gift to all in the room") { roomGifts(room).filter { it.giftName == "Rose" }.map { it.toUsers!!.single().nickName }.toSet() == setOf("Guest 5551153", "Guest 5551154") }
        tap(panel.binding!!.closeButton)
    }

    @Test
    fun tooLowABalanceOpensTheRechargeAndTheBagPaysItsGifts() {
        val room = ownRoom("5551102", "Bag Giver", "5551152")
        val me = LocalUserRepository.currentUser!!.id
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        GiftServiceStandIn.bags[me] = ConcurrentHashMap(mapOf(1003L to 2L))
        val panel = panel(room)
        tap(gift(room, "Sports car"))
        tap(panel.binding!!.sendButton)
        waitFor("the recharge") { room.pages().any { it is RechargeDialogFragment } }
        assertEquals(100L, WalletServiceStandIn.account(me).coins)

        (room.pages().single { it is RechargeDialogFragment } as RechargeDialogFragment).dismiss()
        // the Star is paid in crystals, none held: refused in their words
        tap(gift(room, "Star"))
        tap(panel.binding!!.sendButton)
        waitFor("the crystals refusal") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Not enough crystals." }

        // the bag's Star (2 held) is sent from the bag: one left, the coins untouched
        tap(room.page<RoomGiftTabsFragment>()!!.binding!!.flGiftBag)
        waitFor("the bag") { room.pages().any { it is GiftPanelFragment && it.adapter.type == "baggage" && it.view != null } }
        val bag = room.pages().first { it is GiftPanelFragment && it.adapter.type == "baggage" }
        tap(HomeTestSupport.text(bag.requireView(), "Star")!!.parent as View)
        tap(panel.binding!!.sendButton)
        waitFor("the bag's count") { GiftServiceStandIn.bags[me]!![1003L] == 1L }
        // the bag's cell shows the one left
        val star = { room.pages().filter { it is GiftPanelFragment && it.adapter.type == "baggage" }.firstNotNullOfOrNull { f -> f.view?.let { HomeTestSupport.text(it, "Star") } } }
        waitFor("the bag's count shown") { star()?.let { s -> "1" in AppStart.texts(generateSequence<View>(s) { it.parent as? View }.first { it.parent is RecyclerView }) } == true }
        assertEquals(100L, WalletServiceStandIn.account(me).coins)
        assertTrue(WalletServiceStandIn.account(me).crystals == 0L)
        tap(panel.binding!!.closeButton)
    }

    @Test
    fun theGiftTabsStayOnceWhenTheirViewIsMadeAgain() {
        val room = ownRoom("5551109", "Tab Keeper", "5551159")
        val panel = panel(room)
        val tabs = room.page<RoomGiftTabsFragment>()!!
        fun titles() = tabs.binding!!.tabLayout.let { l -> (0 until l.tabCount).map { l.getTabAt(it)!!.text.toString() } }
        val before = titles()
        // the tabs' view is destroyed and made again, as on a return from the back stack
        panel.childFragmentManager.beginTransaction().detach(tabs).commitNow()
        panel.childFragmentManager.beginTransaction().attach(tabs).commitNow()
        val after = titles()
        tap(panel.binding!!.closeButton)
        assertEquals(before, after)
    }
}

package app.room.gift

import android.view.View
import android.widget.EditText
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
import backend.GiftServiceStandIn
import backend.WalletServiceStandIn
import chatroom.gift.GiftPanelFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.vgo.AppHostRunner
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.room.gift.RoomSteps.gift
import app.room.gift.RoomSteps.ownRoom
import app.room.gift.RoomSteps.panel

/** The room extras' way in: the user's own room with a guest on a seat, its gift panel and gifts. */
object RoomSteps {
    /** The user [phone] opens a room of their own from the home bar; [guest] takes its first seat. */
    fun ownRoom(phone: String, name: String, guest: String): FragmentActivity {
        val main = signIn(phone, name)
        FriendItemBinding.bind(main.page<HomeFragment>()!!.binding!!.rootView).ivMyRoom.performClick()
        waitFor("name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        HomeTestSupport.views(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single().setText("$name's room")
        tapDialog("Ok")
        waitFor("the room") { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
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
        tap(gift(room, "Rose"))
        tap(panel.binding!!.sendButton)
        waitFor("charge") { WalletServiceStandIn.account(me).coins == 90L }
        waitFor("the balance shown") { panel.binding!!.tvCoins.text.toString() == "90" }
        waitFor("the gift in the room") { HomeTestSupport.texts(room).any { "Rose" in it } }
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

        // the bag's Star (2 held) is sent from the bag: one left, the coins untouched
        val bag = room.pages().filterIsInstance<GiftPanelFragment>().first { it.adapter.type == "baggage" }
        tap(bag.view!!.let { HomeTestSupport.text(it, "Star")!!.parent as View })
        tap(panel.binding!!.sendButton)
        waitFor("the bag's count") { GiftServiceStandIn.bags[me]!![1003L] == 1L }
        assertEquals(100L, WalletServiceStandIn.account(me).coins)
        assertTrue(WalletServiceStandIn.account(me).crystals == 0L)
    }
}

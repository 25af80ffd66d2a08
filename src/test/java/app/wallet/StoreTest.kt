/*
 * UI tests of the prop store, the My props bag, the cards page and the unique-id shop. Each test
 * signs up a new user with its own number and credits coins through WalletServiceStandIn.pay. The
 * tests tap views found through Steps and take each newly started activity with Steps.next. They
 * then wait on results held by the backend objects: the wallet balance, PropServiceStandIn.owned,
 * ToppingCardServiceStandIn.topped and Backend.userText. The private helpers read shown texts, lay
 * out a list row, read or answer the latest dialog, and open the bag. The @After logout leaves the
 * next test signed out.
 */
package app.wallet

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.prop.recycler.PropRenewalFragment
import app.props.StorePropsFragment
import app.session.UniqueIdOrderFragment
import app.home.HomeTestSupport
import app.home2.RoomsFragment
import app.moment.MomentTestSupport.tapDialog
import backend.Backend
import backend.PropServiceStandIn
import backend.ToppingCardServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.module.wallet.WalletActivity
import ui.PageHostActivity
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import payment.store.PayFromAccountBottomSheet
import prop.store.PropStoreFragment
import store.UniqueIdFragment

/** The prop store from the Me tab: props by kind bought from the wallet (a too low balance refused), then used and taken off in my props. */
@RunWith(AppHostRunner::class)
class StoreTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Only shown, non-empty TextViews count, so hidden or blank labels don't shift the positions
     * the tests compare.
     */
    private fun texts(v: View) = Steps.views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter(String::isNotEmpty)

    /** Row [i] of [list] as the screen lays it out, scrolled into view as a user would. */
    private fun row(list: RecyclerView, i: Int): View {
        // Scrolling and then idling lets the list bind the row; an unbound position would give a
        // null holder, and the !! would throw.
        list.scrollToPosition(i)
        Steps.idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Returns an empty list when no dialog is showing, so waitFor conditions on it stay false
     * instead of throwing.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    /**
     * Needs a latest dialog holding a TextView that reads OK; otherwise first throws.
     */
    private fun confirm() = Steps.views(ShadowDialog.getLatestDialog()!!.window!!.decorView).filterIsInstance<TextView>().first { it.text == "OK" }.performClick()

    @Test
    fun propIsBoughtFromTheWalletThenUsedAndTakenOff() {
        val main = Steps.signUp("5551710", "secret123", "Shopper")
        val uid = LocalUserRepository.getCurrentUid()!!
        // 350 coins: the 300-coin frame leaves 50, which is below the 100-coin one.
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 350, "task", "Task reward")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        val me = main.page<MineFragment>()!!.binding as FragmentMineBinding
        tap(me.includeEntries.g as LinearLayout)
        // Steps.next takes the activity the tap started.
        val store = Steps.next(main)
        val page = store.page<StorePropsFragment>()!!
        val list = page.binding!!.recyclerView
        // Two frames are on sale.
        waitFor("frames") { list.adapter!!.itemCount == 2 }
        // Shown, each frame draws its icon from the stand-in.
        Steps.show(store)
        Steps.pictures(list, 2)
        // Each row's only shown text is its price, in adapter order.
        assertEquals(listOf("300", "100"), (0..1).map { texts(row(list, it)).single() })
        tap(row(list, 0))
        // The picked frame's price options; the buy charges the first, 300 of the 350 coins.
        assertEquals(listOf("7 days", "300", "30 days", "1000"), texts(page.binding!!.emptyBinding!!.tag))
        tap(page.binding!!.emptyBinding!!.currentUrl)
        assertEquals("Buy this prop?", dialog().first())
        confirm()
        // 350 - 300 leaves 50.
        waitFor("bought") { WalletServiceStandIn.account(uid).coins == 50L }

        // 50 coins left: the next frame (100) is refused and the store says so.
        tap(row(list, 1))
        tap(page.binding!!.emptyBinding!!.currentUrl)
        confirm()
        waitFor("refusal") { "Something went wrong" in dialog() }
        // Trailing zero-width spaces are trimmed from the title before comparing.
        assertEquals("Failed", dialog().first().trimEnd('\u200b'))
        // The refused buy leaves the balance at 50.
        assertEquals(50L, WalletServiceStandIn.account(uid).coins)
        // The store is closed so that the next Steps.next returns the bag.
        store.finish()

        // My props: the frame put on, then (the list opened again) taken off.
        for ((label, wearing) in listOf("Use" to true, "Take off" to false)) {
            // Each pass opens the bag anew: the first taps Use, the second taps Take off, and each
            // waits on the inUse flag of the single owned prop.
            tap(me.includeSettings.itemStoreBag)
            val mine = Steps.next(main)
            val props = mine.page<PropRenewalFragment>()!!.binding!!.recyclerView
            waitFor("my frame") { props.adapter!!.itemCount == 1 }
            val button = Steps.views(row(props, 0)).filterIsInstance<TextView>().first { it.hasOnClickListeners() && it.text == label }
            tap(button)
            waitFor(label) { PropServiceStandIn.owned[uid]!!.single().inUse == wearing }
            mine.finish()
        }
    }

    @Test
    fun myPropsRenewalRechargeOpensTheWallet() {
        val main = Steps.signUp("5551713", "secret123", "Renewer")
        val uid = LocalUserRepository.getCurrentUid()!!
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 500, "task", "Task reward")
        // Bought through the API on the first price option; the later balance of 400 shows it cost
        // 100.
        HomeTestSupport.api(uid, "payment/prop/sec/buy", """{"propId":3002,"priceEnum":1}""")
        val mine = myProps(main)
        val price = mine.page<PropRenewalFragment>()!!.binding!!.playerBinding
        // The held frame is picked: its renewal prices and the recharge action show under the list.
        waitFor("the renewal price") { texts(price.tag) == listOf("7 days", "100") }
        assertEquals("Recharge", price.actionButton.text.toString())
        tap(price.actionButton)
        val wallet = Steps.next(mine)
        assertEquals(WalletActivity::class.java, wallet.javaClass)
        // 500 - 100 = 400 coins.
        waitFor("the balance") { "400" in texts(wallet.window.decorView) }
    }

    @Test
    fun cardsTabOpensTheCardPageUnderItsTitle() {
        val main = Steps.signUp("5551714", "secret123", "Card Fan")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeEntries.g as LinearLayout)
        val store = Steps.next(main)
        // Pager item 6 holds the StorePropsFragment whose propType is 5, found among the first
        // fragment's descendants.
        Steps.views(store.window.decorView).filterIsInstance<ViewPager2>().first().setCurrentItem(6, false)
        Steps.idle()
        val cards = Steps.all(store.supportFragmentManager.fragments.first()).filterIsInstance<StorePropsFragment>().first { it.propType == 5 }
        val button = cards.binding!!.emptyBinding!!.defaultPlaybackType
        assertEquals("Send a card to others", button.text.toString())
        tap(button)
        val page = Steps.next(store)
        // The card page opens in PageHostActivity, not in the store.
        assertEquals(PageHostActivity::class.java, page.javaClass)
        waitFor("the cards") { texts(page.window.decorView).containsAll(listOf("Send a card to others", "CP card", "Room top card")) }
    }

    @Test
    fun toppingCardFromTheBagTopsTheChosenRoom() {
        val main = Steps.signUp("5551711", "secret123", "Topper")
        val uid = LocalUserRepository.getCurrentUid()!!
        // The room is made through the API, and its returned roomId keys
        // ToppingCardServiceStandIn.topped below.
        val room = HomeTestSupport.api(uid, "broadcast/room/create", """{"roomName":"Topper's room"}""").get("roomId").asString
        // Another user's room, which the list puts before this one, so the card has a place to
        // gain.
        HomeTestSupport.otherRoom("5551712", "Newer room")
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 300, "task", "Task reward")
        // Buys topping card 3502 on its first price option.
        HomeTestSupport.api(uid, "payment/prop/sec/buy", """{"propId":3502,"priceEnum":1}""")
        val bag = myProps(main)
        // The bag's last tabs, of its own prop types, are titled too.
        val tabs = bag.page<PropStoreFragment>()!!.binding!!.topBar.tabLayout
        assertEquals(listOf("Entrance effects", "Profile card frames"), (8..9).map { tabs.getTabAt(it)!!.text.toString() })
        bag.page<PropStoreFragment>()!!.binding!!.viewPager2.setCurrentItem(6, false)
        waitFor("the card") { "Room top card" in texts(bag.window.decorView) }
        tap(Steps.views(bag.window.decorView).first { it.id == com.telvilia.vgo.R.id.btn_use && it.isShown })
        val picker = Steps.next(bag)
        // Only the user's own room is offered; it is second on the list (the newer room first), the card puts it first.
        waitFor("my room") { "Topper's room" in texts(picker.window.decorView) }
        // Rooms of other users are not offered.
        assertEquals(false, "Newer room" in texts(picker.window.decorView))
        tap(Steps.views(picker.window.decorView).filterIsInstance<TextView>().first { it.text == "Use" && it.isShown })
        waitFor("the question") { "The card puts your room at No.1 of the room list. It is at No.2 now: move it to No.1?" in dialog() }
        tapDialog("OK")
        // Both place 1 in the backend and the picker finishing are awaited, so the check doesn't
        // pass before the screen closes.
        waitFor("topped") { ToppingCardServiceStandIn.topped[room]?.place == 1 && picker.isFinishing }
        // Using the card consumes it: no owned prop has id 3502.
        assertEquals(true, PropServiceStandIn.owned[uid]!!.none { it.prop.get("id").asLong == 3502L })
        // Back on the home, its room list reloaded (pulled) shows the room first.
        bag.finish()
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(0)!!.select()
        val rooms = main.page<RoomsFragment>()!!
        // onRefresh is called directly on the layout's listener in place of a pull gesture.
        rooms.binding!!.refreshLayout.v0!!.onRefresh(rooms.binding!!.refreshLayout)
        // snapshot() lists the loaded rooms in order, and its entries may be null.
        waitFor("the room first") { rooms.adapter.snapshot().map { it?.roomName } == listOf("Topper's room", "Newer room") }
    }

    @Test
    fun uniqueIdIsBoughtFromTheWalletAndBecomesTheUsersId() {
        val main = Steps.signUp("5551715", "secret123", "Id Buyer")
        val uid = LocalUserRepository.getCurrentUid()!!
        // 1500 coins: the 1000-coin id leaves 500.
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 1500, "task", "Task reward")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeEntries.g as LinearLayout)
        val store = Steps.next(main)
        // Pager item 7 holds the unique-id shop.
        Steps.views(store.window.decorView).filterIsInstance<ViewPager2>().first().setCurrentItem(7, false)
        Steps.idle()
        val page = Steps.all(store.supportFragmentManager.fragments.first()).filterIsInstance<UniqueIdFragment>().single()
        val list = page.binding!!.recyclerView
        waitFor("the ids on sale") { list.adapter!!.itemCount == 3 }
        // 12345 picked, its buy is asked whether the id is still on sale, then its pay sheet shows the balance.
        Steps.views(row(list, 2)).first { it.hasOnClickListeners() }.performClick()
        tap(page.binding!!.bottomBar.actionButton as View)
        var sheet: PayFromAccountBottomSheet? = null
        // The sheet is captured inside the wait, which ends once the sheet shows the balance 1500.
        waitFor("the pay sheet") { sheet = page.parentFragmentManager.fragments.filterIsInstance<PayFromAccountBottomSheet>().firstOrNull(); sheet?.binding?.coinsText?.text == "1500" }
        assertEquals(listOf("12345", "1000 coins / 30 days", "1500"), texts(sheet!!.requireView()).take(3))
        tap(sheet!!.binding!!.buyButton)
        confirm()
        // The bought id leaves the list, which goes from 3 to 2, and the balance drops by 1000.
        waitFor("bought") { WalletServiceStandIn.account(uid).coins == 500L && list.adapter!!.itemCount == 2 }
        // The user's shortId now reads 12345.
        assertEquals("12345", Backend.userText(uid, "shortId"))
        // The orders page names the id the account had first.
        tap(page.binding!!.openPageIcon)
        // The orders page shows the id the account had first, its uid.
        waitFor("the orders") { "$uid" in texts(store.window.decorView) }
        // Its order row: the id bought, its price and the day.
        val orders = store.supportFragmentManager.fragments.filterIsInstance<UniqueIdOrderFragment>().single().binding!!.recyclerView
        // The row lists the id, its price and today's date in TimeUtils.formatDate's format.
        waitFor("the order row") { texts(orders) == listOf("12345", "1000 coins", app.util2.TimeUtils.formatDate(System.currentTimeMillis())) }
    }

    /** The Me tab's "My props" entry opens the bag screen. */
    private fun myProps(main: FragmentActivity): FragmentActivity {
        // Tab 4 of the main tabs holds MineFragment; idling lets it bind before its binding is
        // read.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemStoreBag)
        return Steps.next(main)
    }
}

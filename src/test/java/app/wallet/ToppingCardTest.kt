/*
 * Sets up the case through API calls: a room is created, coins are paid, and one topping card is
 * bought and used on the room before a second is bought. It then goes through the UI from the Me
 * tab's bag to the room picker and uses the second card on the same room. It expects a toast, no
 * dialog and the card still owned.
 */
package app.wallet

import android.widget.TextView
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import backend.PropServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prop.store.PropStoreFragment

/** A topping card from the bag used on a room that already holds the card's place (StoreTest has the card that moves a room up). */
@RunWith(AppHostRunner::class)
class ToppingCardTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Takes shown TextViews only; empty texts are kept here.
     */
    private fun texts(v: android.view.View) = Steps.views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun toppingCardOnARoomAlreadyAtTheCardsPlaceSaysSo() {
        val main = Steps.signUp("5551716", "secret123", "Top Again")
        val uid = LocalUserRepository.getCurrentUid()!!
        // Creates the room through the API as the user; its roomId is used below.
        val room = HomeTestSupport.api(uid, "broadcast/room/create", """{"roomName":"Top Again's room"}""").get("roomId").asString
        // Pays in 600 coins for the two cards bought below.
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 600, "task", "Task reward")
        // A first card already holds the room at No.1; a second one is bought.
        HomeTestSupport.api(uid, "payment/prop/sec/buy", """{"propId":3502,"priceEnum":1}""")
        // Uses the first owned card on the room, so the room holds the card's place before the UI
        // is tried.
        HomeTestSupport.api(uid, "payment/item/useCard", """{"userSubItemId":${PropServiceStandIn.owned[uid]!!.first().id},"roomId":"$room"}""")
        HomeTestSupport.api(uid, "payment/prop/sec/buy", """{"propId":3502,"priceEnum":1}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemStoreBag)
        val bag = Steps.next(main)
        // Moves the bag's pager to item 6 at once; the wait below checks that the card is listed.
        bag.page<PropStoreFragment>()!!.binding!!.viewPager2.setCurrentItem(6, false)
        waitFor("the card") { "Room top card" in texts(bag.window.decorView) }
        // Taps the first shown view with the btn_use id, which is the card's use button.
        tap(Steps.views(bag.window.decorView).first { it.id == com.telvilia.vgo.R.id.btn_use && it.isShown })
        // The use button starts a room picker activity.
        val picker = Steps.next(bag)
        waitFor("my room") { "Top Again's room" in texts(picker.window.decorView) }
        tap(Steps.views(picker.window.decorView).filterIsInstance<TextView>().first { it.text == "Use" && it.isShown })
        // Told so, with no question asked and the card kept.
        waitFor("the notice") { ShadowToast.getTextOfLatestToast() == "Already at the limit (1)." }
        // No dialog is showing, so the user is asked nothing.
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing == true)
        // One card is left, so the second card bought was not used up.
        assertEquals(1, PropServiceStandIn.owned[uid]!!.size)
    }
}

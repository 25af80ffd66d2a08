/*
 * Opens the wallet from the Me tab of new accounts and checks balances, products, purchases and
 * exchanges against WalletServiceStandIn. `wallet` signs up, pays in diamonds as a received gift
 * when given some, and waits for the product list. `rows` reads each list row's non-empty texts.
 * Tests follow the screens in order (wallet, diamond page, exchange activity, bills), each reached
 * through Steps.next from the one before. The paid purchase is fed straight to the activity's
 * billing model, and the rotation runs on a built activity controller.
 */
package app.wallet

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.entry.DiaEntryFragment
import app.home.DiscoverTabFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.net.error.ApiSuccess
import app.ui.callbacks.WalletRootFragment
import app.wallet.crystal.CrystalFragment
import backend.WalletServiceStandIn
import com.android.billingclient.api.Purchase
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderResult
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.store.StoreActivity
import com.telvilia.vgo.module.task.TaskActivity
import com.telvilia.vgo.module.wallet.PayInfoActivity
import com.telvilia.vgo.module.wallet.WalletActivity
import com.telvilia.vgo.module.wallet.WalletFragment
import com.telvilia.vgo.module.wallet.WalletViewModel
import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The wallet from the Me tab: balances, products and the recharge, diamond exchange, crystals and bills, with the backend stand-in. */
@RunWith(AppHostRunner::class)
class WalletTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /** Signs up, gets [diamonds] as gifts received (the server's part) and opens the wallet from the Me tab. */
    private fun wallet(number: String, name: String, diamonds: Long = 0): FragmentActivity {
        val main = Steps.signUp(number, "secret123", name)
        // Pays in only a positive amount, as DIAMOND with the "receiveGift" kind, so it shows in
        // the bills under its label.
        if (diamonds > 0) WalletServiceStandIn.pay(LocalUserRepository.getCurrentUid()!!, WalletServiceStandIn.DIAMOND, diamonds, "receiveGift", "Rose from Ann")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).clRechargeCoins)
        // Waits until the WalletFragment's adapter holds 3 products.
        return Steps.next(main).also { w -> waitFor("products") { w.page<WalletFragment>()!!.adapter.itemCount == 3 } }
    }

    /**
     * Keeps hidden and empty texts, unlike the other files' helpers; rows drops the empty ones.
     */
    private fun texts(v: View) = Steps.views(v).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Returns, for each child row of the list, its non-empty texts in view order.
     */
    private fun rows(list: RecyclerView): List<List<String>> {
        Steps.idle()
        return (0 until list.childCount).map { texts(list.getChildAt(it)).filter(String::isNotEmpty) }
    }

    @Test
    fun rechargeIsUnpaidAndDiamondsExchangeIntoCoinsWithTheirBills() {
        val wallet = wallet("5551701", "Wallet One", 500)
        val uid = LocalUserRepository.getCurrentUid()!!
        val page = wallet.page<WalletFragment>()!!.binding!!
        // The balance shows "0" because the 500 diamonds are not coins.
        assertEquals("0", page.tvBalance.text.toString())
        assertEquals(listOf("600", "+0", "$0.99"), rows(page.recyclerView)[0])
        // Tapping a product tries the purchase; with billing unavailable it shows the toast and
        // pays no coins.
        tap(page.recyclerView.getChildAt(1))
        assertEquals("Google Play billing is unavailable (3)", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, WalletServiceStandIn.account(uid).coins)

        val root = wallet.page<WalletRootFragment>()!!.binding!!
        // Pager item 1 is the diamonds page, whose count reads "500.0".
        root.pager.setCurrentItem(1, false)
        waitFor("diamonds") { wallet.page<DiaEntryFragment>()?.binding?.tvCount?.text == "500.0" }
        tap(wallet.page<DiaEntryFragment>()!!.binding!!.tvEntry)
        val exchange = Steps.next(wallet) as DiamondExchangeActivity
        // Waits for the rate before typing, since the totals below are derived from it.
        waitFor("rate") { exchange.exchangeRate != null }
        // 7 diamonds at 0.9: a part of a coin, rounded to two places
        exchange.binding.etDiamonds.setText("7")
        assertEquals("6.30", exchange.binding.totalDiamondsText.text.toString())
        exchange.binding.etDiamonds.setText("100")
        // 100 × 0.9 is exactly 90, which is shown without decimals, unlike the 6.30 above.
        assertEquals("90", exchange.binding.totalDiamondsText.text.toString())
        tap(exchange.binding.btnExchange)
        waitFor("exchange") { ShadowToast.getTextOfLatestToast() == "Exchanged successfully" }
        // Coins go from 0 to 90, while the diamonds go from 500 to 400, as the bill below shows.
        assertEquals(90L, WalletServiceStandIn.account(uid).coins)
        // The page's balance is the coins, which the exchange raised
        assertEquals("90", exchange.binding.balanceText.text.toString())

        tap(root.topBar.imageButtonEnd)
        val bills = Steps.next(wallet)
        // Takes every RecyclerView in the bills screen and drops the first one found, so lists[0]
        // is the second list in the view tree.
        val lists = Steps.views(bills.window.decorView).filterIsInstance<RecyclerView>().drop(1)
        // Waits until the three lists checked below have their rows.
        waitFor("bills") { rows(lists[0]).size == 2 && rows(lists[1]).size == 1 && rows(lists[5]).size == 1 }
        // Takes texts 0, 2 and 3 of the first row; the 500 diamonds less the 100 exchanged leave
        // "Balance 400.0".
        assertEquals(listOf("Exchange", "-100", "Balance 400.0"), rows(lists[0])[0].let { listOf(it[0], it[2], it[3]) })
        // The third text of lists[1]'s only row is the 90 coins the exchange paid.
        assertEquals("+90", rows(lists[1])[0][2])
        // The gift paid in by wallet() shows under its label.
        assertEquals("Rose from Ann", rows(lists[5]).single()[0])
    }

    @Test
    fun exchangeRefusesTooManyDiamondsAndTakesNoEmptyAmount() {
        val wallet = wallet("5551702", "Wallet Two", 50)
        val uid = LocalUserRepository.getCurrentUid()!!
        wallet.page<WalletRootFragment>()!!.binding!!.pager.setCurrentItem(1, false)
        waitFor("diamonds page") { wallet.page<DiaEntryFragment>()?.binding != null }
        tap(wallet.page<DiaEntryFragment>()!!.binding!!.tvEntry)
        val exchange = Steps.next(wallet) as DiamondExchangeActivity
        // Cleared so that any toast afterwards comes from the taps below.
        ShadowToast.reset()
        tap(exchange.binding.btnExchange)
        // An empty amount sends nothing and shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        exchange.binding.etDiamonds.setText("60")
        // 60 diamonds against the 50 held is refused with an error toast, and both balances stay
        // as they were.
        tap(exchange.binding.btnExchange)
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong (50173)", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, WalletServiceStandIn.account(uid).coins)
        assertEquals(50.0, WalletServiceStandIn.amount(uid, WalletServiceStandIn.DIAMOND).toDouble(), 0.0)
    }

    /** The phone turned on its side while the wallet is open: the wallet is drawn again once, not a second one over it. */
    @Test
    fun turnedWalletShowsOneWallet() {
        val main = Steps.signUp("5551708", "secret123", "Wallet Turned")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).clRechargeCoins)
        // Builds the WalletActivity from the intent the Me tab started, keeping the controller so
        // a configuration change can be applied.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // A copy of the current configuration turned to landscape; configurationChange applies it
        // to the built activity.
        wallet.configurationChange(Configuration(wallet.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        Steps.idle()
        // Exactly one WalletRootFragment must remain after the turn.
        assertEquals(1, wallet.get().supportFragmentManager.fragments.filterIsInstance<WalletRootFragment>().size)
    }

    @Test
    fun crystalsPageShowsTheCountAndItsRowsOpenTasksTheStoreAndTheGames() {
        val main = Steps.signUp("5554902", "secret123", "Wallet Crystals")
        // Pays in 37 crystals as a task reward, which the crystal page then shows.
        WalletServiceStandIn.pay(LocalUserRepository.getCurrentUid()!!, WalletServiceStandIn.CRYSTAL, 37, "taskReward", "Task reward")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        // clRechargeCrystal opens the wallet on its crystal page.
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).clRechargeCrystal)
        val wallet = Steps.next(main)
        waitFor("the crystals") { wallet.page<CrystalFragment>()?.binding?.tvCrystal?.text == "37" }
        val page = wallet.page<CrystalFragment>()!!.binding!!
        assertEquals(listOf("Daily tasks", "Play games", "Lottery draw", "Store"),
            listOf(page.itemGetDaily, page.itemGetGame, page.itemUseDraw, page.itemUseStore).map { texts(it).single() })
        tap(page.itemGetDaily)
        // Each row's target is read from the next started activity without launching it, so the
        // wallet stays current for the next tap.
        assertEquals(TaskActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)
        tap(page.ivUseStore)
        assertEquals(StoreActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)
        // Play games closes the wallet onto the main screen's games: Discover, on its games page.
        tap(page.itemGetGame)
        assertTrue(wallet.isFinishing)
        assertEquals(1, main.page<MainTabsFragment>()!!.binding!!.viewPager.currentItem)
        assertEquals(1, main.page<DiscoverTabFragment>()!!.binding!!.viewPager.currentItem)
    }

    /** A purchase Google Play paid (set by this test: the billing stand-in itself answers unpaid) is charged once. */
    @Test
    fun paidPurchaseIsChargedOnceAndShowsThePayResult() {
        val wallet = wallet("5551703", "Wallet Three")
        val uid = LocalUserRepository.getCurrentUid()!!
        // Uses the activity's own WalletViewModel, so its repositories and billing model are the
        // ones the screen uses.
        val model = wallet.viewModels<WalletViewModel>().value
        // Creates an order first, so the purchase below can carry its orderId.
        val order = runBlocking { model.coinRepository.createChargeOrder(12) } as ApiSuccess<*>
        val orderId = (order.data as CreateChargeOrderResult).orderId
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"com.telvilia.vgo","productId":"vgo_coins_3000","purchaseTime":1,"purchaseState":0,""" +
                """"purchaseToken":"token-$orderId","obfuscatedAccountId":"$uid","obfuscatedProfileId":"$orderId","quantity":1}""", "sig",
        )
        // Handing the purchase to the billing model charges the order, and the balance goes from 0
        // to 3150.
        model.billingModel.handlePurchase(purchase, false)
        waitFor("charge") { WalletServiceStandIn.account(uid).coins == 3150L }
        // Google Play consumed the purchase (this test answers for it).
        waitFor("consume") { model.billingModel.onConsumeResult != null }
        // The test invokes the stored consume callback itself with 1, after which the pay result
        // screen starts.
        model.billingModel.onConsumeResult!!.invoke(1)
        waitFor("pay result") { shadowOf(wallet).peekNextStartedActivity() != null }
        assertTrue(Steps.next(wallet) is PayInfoActivity)
        // The same purchase is handled again; after idling the balance is still 3150, so it was
        // charged once.
        model.billingModel.handlePurchase(purchase, false)
        Steps.idle(2)
        assertEquals(3150L, WalletServiceStandIn.account(uid).coins)
    }
}

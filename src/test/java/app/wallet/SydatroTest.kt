/*
 * Drives the nobility page through the app's UI and checks balances in WalletServiceStandIn. Each
 * test signs up, pays coins into the account and opens the page from the Me tab's card. `open`
 * taps the card and returns the started activity once the tiers load. `tier` brings one tier's
 * page into the pager and returns its binding. `buy` taps that page's button, confirms the dialog
 * and waits for a toast or a new dialog as the answer, so both helpers must be given the activity
 * that `open` returned.
 */
package app.wallet

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.binding2.SydatroChildBinding
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.room.grid.GridListFragment
import app.ui.dialog.LoadingDialog
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sydatro.SydatroFragment

/** The nobility page (SydatroActivity) from the Me tab's card: the tiers and their privileges, bought with the wallet's coins. */
@RunWith(AppHostRunner::class)
class SydatroTest {
    /**
     * Logs out after each test, so the next test's sign-up starts with no session.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Collects the text of every shown TextView under v and drops empty ones, so asserts compare
     * only what the user sees.
     */
    private fun texts(v: View) = Steps.views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter(String::isNotEmpty)

    /**
     * Casts the Me page's binding to FragmentMineBinding to reach its sydatro card. It is called
     * anew each time, so it always reads the current binding.
     */
    private fun card(main: FragmentActivity) = (main.page<MineFragment>()!!.binding as FragmentMineBinding).sydatro

    /** Opens the nobility page from the Me tab's card and waits for the tiers. */
    private fun open(main: FragmentActivity): FragmentActivity {
        // Selects tab index 4, whose page is MineFragment. The card gets its click listener only
        // once that page has loaded, hence the wait below.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        waitFor("nobility card") { card(main).root.hasOnClickListeners() }
        tap(card(main).root)
        // Steps.next returns the activity that the tap started. The tiers count as loaded once a
        // GridListFragment's button has text.
        return Steps.next(main).also { s -> waitFor("tiers") { s.page<GridListFragment>()?.binding?.button?.text?.isNotEmpty() == true } }
    }

    /** The page of tier [id], shown. */
    private fun tier(s: FragmentActivity, id: Long): SydatroChildBinding {
        // Tier ids start at 1 and pager items at 0, so tier 2 is item 1. Without a smooth scroll
        // the page becomes current at once.
        s.page<SydatroFragment>()!!.binding!!.viewPager.setCurrentItem(id.toInt() - 1, false)
        Steps.idle()
        // The pager can hold several tier pages, so all fragments, nested ones included, are
        // searched for the GridListFragment whose "id" argument matches.
        return s.supportFragmentManager.fragments.flatMap(Steps::all).filterIsInstance<GridListFragment>()
            .first { it.arguments?.getLong("id") == id }.binding!!
    }

    /** Taps tier [id]'s button and confirms; returns the dialog that follows, if any. */
    private fun buy(s: FragmentActivity, id: Long): List<String> {
        tap(tier(s, id).button)
        // Clears toasts after the tap, so an older toast is not taken as the answer to this
        // purchase.
        ShadowToast.reset()
        // The tap is expected to show a confirm dialog; its "OK" text is clicked to go on.
        val tips = ShadowDialog.getLatestDialog()!!
        Steps.views(tips.window!!.decorView).filterIsInstance<TextView>().first { it.text == "OK" }.performClick()
        // The purchase's loading dialog shows until the answer comes: it is no answer.
        waitFor("answer") { ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog().let { it != tips && it.isShowing && it != s.page<LoadingDialog>()?.dialog } }
        // An answer given by a toast yields an empty list; an answer given by a dialog yields that
        // dialog's shown texts.
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()
    }

    @Test
    fun nobilityIsBoughtFromTheMeTabsCard() {
        val main = Steps.signUp("5551740", "secret123", "Noble One")
        val uid = LocalUserRepository.getCurrentUid()!!
        // 5000 coins are paid in; the Knight tier's 1000 coins leave the 4000 checked below.
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 5000, "task", "Task reward")
        val s = open(main)
        assertEquals(listOf("Become a noble", "Nobility"), texts(card(main).root))
        val knight = tier(s, 1)
        assertTrue(texts(s.page<SydatroFragment>()!!.binding!!.tabLayout).containsAll(listOf("Knight", "Baron", "Viscount")))
        assertTrue(texts(knight.root).containsAll(listOf("Nobility tag", "Chat bubble", "1000 coins / 30 days", "Privileges: 1 of 2", "Open")))
        buy(s, 1)
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast())
        assertEquals(4000L, WalletServiceStandIn.account(uid).coins)
        // The page finishes with RESULT_OK and an "openVIP" extra of 1 for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(s).resultCode)
        assertEquals(1, shadowOf(s).resultIntent.getIntExtra("openVIP", 0))
    }

    @Test
    fun theMeTabTellsThePointsTheMonthsChargesLackForSuperNobility() {
        val main = Steps.signUp("5551745", "secret123", "Noble Point")
        // Records the month's charge through change with the "charge" kind, unlike the task
        // rewards paid elsewhere.
        WalletServiceStandIn.change(LocalUserRepository.getCurrentUid()!!, WalletServiceStandIn.COIN, java.math.BigDecimal(600), "charge", "600 coins")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        // The lambda reads the binding anew on each poll, so it sees the page even if it rebinds
        // while the test waits.
        val line = { (main.page<MineFragment>()!!.binding as FragmentMineBinding).superSydatro.root }
        waitFor("super nobility") { texts(line()).containsAll(listOf("Super nobility", "2400 points to go")) }
    }

    @Test
    fun tiersAreOfferedAgainstTheOneHeldAndRefusedBelowTheirLevelOrPrice() {
        val main = Steps.signUp("5551741", "secret123", "Noble Two")
        val uid = LocalUserRepository.getCurrentUid()!!
        // 2500 coins: buying Knight's 1000 later leaves the 1500 checked below.
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 2500, "task", "Task reward")
        val s = open(main)
        // Tier 3 is refused in a dialog. Only its sentence ending in a period is compared, which
        // leaves out the dialog's other texts.
        assertEquals(listOf("Your level is too low for this nobility."), buy(s, 3).filter { it.endsWith(".") })
        // Dismissed so that the next buy's wait does not find this dialog still showing.
        ShadowDialog.getLatestDialog()!!.dismiss()
        // Tier 2 is refused by an error toast rather than a dialog, and the balance stays at 2500.
        assertEquals(listOf<String>(), buy(s, 2))
        assertEquals("Something went wrong (50173)", ShadowToast.getTextOfLatestToast())
        assertEquals(2500L, WalletServiceStandIn.account(uid).coins)
        buy(s, 1)
        assertEquals(1500L, WalletServiceStandIn.account(uid).coins)

        // Finishing and reopening the page loads the tiers afresh, now against the Knight tier
        // held.
        s.finish()
        val again = open(main)
        // With Knight held, its button renews, and 29 of its 30 days are left.
        assertTrue(texts(tier(again, 1).root).containsAll(listOf("Renew", "In use: 29 days left")))
        val baron = texts(tier(again, 2).root)
        // Baron is offered as an upgrade with a pay-now price starting at 200; the texts become
        // the failure message if this fails.
        assertTrue(baron.toString(), "Upgrade" in baron && baron.any { it.startsWith("Pay now: 200") })
        // its pay-now price asks to buy it, as its button does
        tap(tier(again, 2).actualPriceText)
        assertTrue(texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("Buy this nobility with your coins?"))
    }
}

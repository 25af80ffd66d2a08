package com.telvilia.vgo.module.relation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.Steps
import app.account.Steps.page
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.relation.ui.SpecialRelationFragment
import app.relation2.RelationFragment
import app.relation2.openRelationShip
import backend.Backend
import backend.SpecialRelationServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.module.relation.couple.hut.SellaRixActivity
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The relations screen: asks waiting on the special-relations page, one accepted, the couple then on the
 * couple page, ended from its card's menu; a couple's card opens its hut, and a CP is ended from its card's menu too.
 */
@RunWith(AppHostRunner::class)
class RelationShipTest {

    /**
     * Logs out after each test so that the next sign-up starts with no session.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Only shown TextViews count, so labels on hidden or off-screen pages do not make a wait pass
     * early.
     */
    private fun texts(v: View) = Steps.views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun acceptedAskShowsTheCoupleUntilEnded() {
        val main = Steps.signUp("5551501", "secret123", "Rita")
        val me = Backend.mobiles.getValue("+15551501")
        val sam = Steps.otherUser("Sam", "5551502")
        SpecialRelationServiceStandIn.ask(sam, me, 1)
        // Ola's ask uses a different type from Sam's, so that the two rows can be told apart.
        SpecialRelationServiceStandIn.ask(Steps.otherUser("Ola", "5551503"), me, 0)
        openRelationShip(main, 0, null)
        val screen = Steps.next(main)
        // Moves to the second page, the asks, without animation. The idle lets that page's
        // fragment appear before page() looks it up.
        screen.page<RelationFragment>()!!.binding!!.viewPager.setCurrentItem(1, false)
        Steps.idle()
        val asks = screen.page<SpecialRelationFragment>()!!.binding!!.suggestionList
        Steps.waitFor("asks") { asks.childCount == 2 }
        // Sam's row is picked by its text, not its position, so the order of the two asks does not
        // matter.
        val samRow = (0 until asks.childCount).map(asks::getChildAt).first { "Sam" in texts(it) }
        Steps.tap(samRow.findViewById<View>(R.id.apply_msg_notice_btn_accept)!!)
        Steps.waitFor("one ask left") { asks.childCount == 1 }
        assertTrue("Ola" in texts(asks.getChildAt(0)))
        // Accepting stores exactly one relation for this user, with Sam as a and this user as b.
        assertEquals(listOf(sam to me), SpecialRelationServiceStandIn.relations.filter { it.b == me }.map { it.a to it.b })
        screen.page<RelationFragment>()!!.binding!!.viewPager.setCurrentItem(0, false)
        Steps.waitFor("couple card") { texts(screen.window.decorView).containsAll(listOf("Sam", "Rita")) }
        // The couple card's menu button; the first shown match is taken.
        Steps.tap(Steps.views(screen.window.decorView).first { it.id == R.id.iv_operate && it.isShown })
        choose("Delete")
        choose("OK")
        // The wait ends only when no shown text reads "Sam" any more.
        Steps.waitFor("couple ended") { "Sam" !in texts(screen.window.decorView) }
        assertTrue(SpecialRelationServiceStandIn.relations.none { it.b == me })
    }

    @Test
    fun rejectedAskLeavesNoRelation() {
        val main = Steps.signUp("5551521", "secret123", "Mia")
        val me = Backend.mobiles.getValue("+15551521")
        SpecialRelationServiceStandIn.ask(Steps.otherUser("Leo", "5551522"), me, 1)
        // Opening with 1 lands straight on the asks, so the pager is not moved here.
        openRelationShip(main, 1, null)
        val screen = Steps.next(main)
        val asks = screen.page<SpecialRelationFragment>()!!.binding!!.suggestionList
        Steps.waitFor("ask") { asks.childCount == 1 }
        Steps.tap(asks.getChildAt(0).findViewById<View>(R.id.apply_msg_notice_btn_reject)!!)
        choose("OK")
        Steps.waitFor("no ask") { asks.childCount == 0 }
        // Rejecting removes the invite and creates no relation.
        assertTrue(SpecialRelationServiceStandIn.invites.none { it.target == me })
        assertTrue(SpecialRelationServiceStandIn.relations.none { it.b == me })
    }

    @Test
    fun coupleIconOpensTheHut() {
        val main = Steps.signUp("5551511", "secret123", "Hana")
        val me = Backend.mobiles.getValue("+15551511")
        SpecialRelationServiceStandIn.relations += SpecialRelationServiceStandIn.Relation(-1, 6, me, Steps.otherUser("Kai", "5551512"))
        openRelationShip(main, 0, null)
        val screen = Steps.next(main)
        Steps.waitFor("couple card") { texts(screen.window.decorView).containsAll(listOf("Kai", "Hana")) }
        // The card's first child is the couple icon that the test taps.
        Steps.tap(Steps.views(screen.window.decorView).filterIsInstance<CoupleRelationCardView>().first { it.isShown }.getChildAt(0))
        val hut = Steps.next(screen)
        // The hut opens as its own activity. The relations screen stays usable underneath it, and
        // its card menu is tapped next.
        assertTrue(hut is SellaRixActivity)
        Steps.waitFor("hut") { texts(hut.window.decorView).containsAll(listOf("Hana", "Kai", "Level 1")) }
        // The couple is ended from its card's menu once confirmed.
        Steps.tap(Steps.views(screen.window.decorView).first { it.id == R.id.iv_operation && it.isShown })
        choose("Delete")
        // The confirmation asks its question.
        assertTrue(screen.getString(R.string.relation_rule_detail_are_you_sure_to_break_cp) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        choose("OK")
        Steps.waitFor("couple ended") { "Kai" !in texts(screen.window.decorView) }
    }

    @Test
    fun aCpCardsAskIsAcceptedFromTheApplicationsChat() {
        // Nia receives two CP asks, one to accept and one to reject.
        val main = Steps.signUp("5551541", "secret123", "Nia")
        val me = Backend.mobiles.getValue("+15551541")
        val rita = Steps.otherUser("Rita", "5551542")
        // Rita uses a CP card on this user: the server's ask, as her card's use sends it.
        SpecialRelationServiceStandIn.ask(rita, me, 6)
        val ali = Steps.otherUser("Ali", "5551543")
        SpecialRelationServiceStandIn.ask(ali, me, 6)
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(3)!!.select()
        val row = { Steps.views(main.window.decorView).firstOrNull { it is TextView && it.text == "Applications" && it.isShown } }
        // Idles inside the loop, so the tab's list can load and lay out between checks.
        Steps.waitFor("the applications' row") { Steps.idle(); row() != null }
        // Climbs from the label to the first parent with a click listener, which is the row that
        // opens the applications list.
        Steps.tap(generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() })
        val applications = Steps.next(main)
        // The button [text] on [name]'s ask.
        val button = { name: String, text: String -> Steps.views(applications.window.decorView).firstOrNull { it is TextView && it.text == name && it.isShown }
            ?.let { n -> Steps.views(generateSequence(n) { it.parent as? View }.first { it.parent is RecyclerView }).firstOrNull { it is TextView && it.text == text && it.isShown } } }
        // Waits for both the ask's text and Rita's Accept button, because the label can appear
        // before the row's buttons do.
        Steps.waitFor("the ask") { "Asks to be your CP" in texts(applications.window.decorView) && button("Rita", "Accept") != null }
        Steps.tap(button("Rita", "Accept")!!)
        Steps.waitFor("accepted") { button("Rita", "Accepted") != null }
        // A set is compared, so the check passes whichever of a and b holds Rita.
        assertTrue(SpecialRelationServiceStandIn.relations.any { it.type == 6 && setOf(it.a, it.b) == setOf(rita, me) })
        // The other ask is rejected, after the confirmation.
        Steps.tap(button("Ali", "Reject")!!)
        choose("OK")
        Steps.waitFor("rejected") { button("Ali", "Rejected") != null }
        assertTrue(SpecialRelationServiceStandIn.relations.none { ali in setOf(it.a, it.b) })
    }

    /** Taps the row of the showing dialog or sheet that reads [text]. */
    private fun choose(text: String) {
        // Looks in the most recent dialog only, so a stale dialog under it is never searched.
        val row = Steps.views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text == text }
        // Clicks the nearest clickable ancestor of the label, and the idle that follows lets the
        // dialog's action run before the next step.
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        Steps.idle()
    }
}

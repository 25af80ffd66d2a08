/*
 * Walks a couple card from purchase to use, using real screens of the app and backend calls made
 * as each user. withCard signs up a user, credits coins and buys the card through the API, and
 * sendCard drives the UI from the main tabs into the bag and taps the card's send button.
 * Relations are put straight into the special-relation service's list before sending, because the
 * check reads them at the moment of the tap. The first test follows the accepted invite on to the
 * relationship screen, the hut and the home carousel. The second test checks that a user with no
 * relation, or with one already of type 6, gets only a dialog.
 */
package com.telvilia.vgo.module.relation.couple

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.account.Steps
import app.account.Steps.idle
import app.account.Steps.page
import app.binding2.FragmentMineBinding
import app.home.HomeTestSupport
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.tapDialog
import app.relation2.openRelationShip
import backend.SpecialRelationServiceStandIn
import backend.SpecialRelationServiceStandIn.Relation
import backend.WalletServiceStandIn
import com.telvilia.appbase.repository.banner.proto.RankTop3
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.R
import com.telvilia.vgo.module.relation.couple.hut.SellaRixActivity
import com.telvilia.vgo.module.relation.couple.select.CpSelectActivity
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView
import com.telvilia.widget.widget.view.VAvatar
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prop.store.PropStoreFragment

/**
 * A couple card in the bag: sent from the bag's relation tab, the relations check opens the CP picker on the user's
 * special relations, the one picked is asked, accepts (as that user, through the stand-in) and the couple's hut shows
 * the two. Without a special relation, or with a couple already, the card stops at a notice.
 */
@RunWith(AppHostRunner::class)
class CpCardTest {

    /**
     * Each test signs up its own number, so signing out afterwards keeps the next test's sign-up
     * from running on top of this session.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Collects the shown texts under a view; the waits below poll it until the expected strings
     * appear or go away.
     */
    private fun texts(v: View) = AppStart.texts(v)

    /** Signs up [number] as [name], who then buys a couple card; answers the main screen and the user's id. */
    private fun withCard(number: String, name: String): Pair<FragmentActivity, Long> {
        // The same password is used every time; only the number and the display name differ from
        // test to test.
        val main = Steps.signUp(number, "secret123", name)
        val me = LocalUserRepository.getCurrentUid()!!
        // The 500 coins are credited before the purchase, so the buy request below can be paid
        // from the wallet.
        WalletServiceStandIn.change(me, WalletServiceStandIn.COIN, BigDecimal(500), "charge", "coins")
        // The card is bought through the API as the new user rather than through the store UI, so
        // sendCard finds it already in the bag.
        HomeTestSupport.api(me, "payment/prop/sec/buy", """{"propId":3501,"priceEnum":1}""")
        return main to me
    }

    /** From the Me tab's bag to its relation tab, where the couple card is sent; answers the bag. */
    private fun sendCard(main: FragmentActivity): FragmentActivity {
        // Selecting the tab is not enough by itself: idle lets the MineFragment attach before its
        // binding is read.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        idle()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemStoreBag)
        val bag = Steps.next(main)
        // The false argument switches pages without smooth scrolling, so the page is current at
        // once and the wait below only waits for its data.
        bag.page<PropStoreFragment>()!!.binding!!.viewPager2.setCurrentItem(6, false)
        Steps.waitFor("the card") { "CP card" in texts(bag.window.decorView) }
        // Several pages of the pager can hold a send button, so the one chosen is the first that
        // is actually shown.
        Steps.tap(Steps.views(bag.window.decorView).first { it.id == R.id.btn_send && it.isShown })
        return bag
    }

    /** The CP pickers the bag opened for a result since the last call. */
    private fun picks(bag: FragmentActivity) = generateSequence { shadowOf(bag).nextStartedActivityForResult }
        .filter { it.intent.component?.className == CpSelectActivity::class.java.name }.toList()

    @Test
    fun theCardAsksThePickedPartnerWhoAccepts() {
        val sam = HomeTestSupport.otherUser("5551532", "Sam", "US")
        val (main, me) = withCard("5551531", "Rita")
        // The user is the first party here and the second party on the next line, so the picker
        // must list relations seen from either side.
        SpecialRelationServiceStandIn.relations += Relation(-31, 1, me, sam)
        SpecialRelationServiceStandIn.relations += Relation(-32, 1, Steps.otherUser("Ola", "5551533"), me)
        val bag = sendCard(main)
        // single fails if the check opened the picker more than once or not at all.
        val pick = picks(bag).single()
        // The picker is built as its own activity from the captured intent, because the shadowed
        // bag only records that the picker was started.
        val picker = Robolectric.buildActivity(CpSelectActivity::class.java, pick.intent).setup().get()
        Steps.waitFor("the relations") { texts(picker.window.decorView).containsAll(listOf("Sam", "Ola")) }
        val samCard = Steps.views(picker.window.decorView).filterIsInstance<SpecialRelationCardView>().first { "Sam" in texts(it) }
        Steps.tap(samCard.findViewById<View>(R.id.tv_show_btn)!!)
        // The picker's result code and intent are handed back to the bag by hand; without this
        // step the bag never learns which relation was picked.
        shadowOf(bag).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Steps.waitFor("the card used") { "CP card" !in texts(bag.window.decorView) }
        // The invite is read as the partner, and the test expects exactly one pending record.
        val ask = HomeTestSupport.api(sam, "user/specialRelation/getUserInvitedSpecialRelationRecords", "{}")
            .getAsJsonArray("userInvitedSpecialRelationRecords").single().asJsonObject
        assertTrue(ask.get("ownerId").asLong == me && ask.get("type").asInt == 6)
        // Accepting uses the externalBizId and ownerId from the invite record, the same calls the
        // partner's client would make.
        HomeTestSupport.api(sam, "user/specialRelation/confirm", """{"externalBizId":"${ask.get("externalBizId").asString}","ownerId":$me}""")

        openRelationShip(main, 0, null)
        val screen = Steps.next(main)
        // A lambda, so every poll searches the views again and picks up a card view that was
        // rebuilt after the data loaded.
        val couple = { Steps.views(screen.window.decorView).filterIsInstance<CoupleRelationCardView>().firstOrNull { it.isShown } }
        Steps.waitFor("the couple") { couple() != null && texts(screen.window.decorView).containsAll(listOf("Rita", "Sam")) }
        // The tap goes to the card's first child, because that child is the one expected to open
        // the hut.
        Steps.tap(couple()!!.getChildAt(0))
        val hut = Steps.next(screen)
        assertTrue(hut is SellaRixActivity)
        Steps.waitFor("the hut") { texts(hut.window.decorView).containsAll(listOf("Rita", "Sam", "Level 1")) }
        // The home's CP entry, reloaded by a tap, holds the couple; swiped to, it shows their faces.
        val faces = listOf("sara", "omar").map { "https://localhost/face/$it.png" }
        // Both users get new face URLs, so the RankTop3 entry expected below can be built from
        // known values.
        HomeTestSupport.api(me, "user/userinfo/update", """{"faceImage":"${faces[0]}"}""")
        HomeTestSupport.api(sam, "user/userinfo/update", """{"faceImage":"${faces[1]}"}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(0)!!.select()
        val home = main.page<RoomsFragment>()!!.binding!!
        Steps.show(main)
        Steps.tap(home.entryFirst)
        val page = listOf(RankTop3(me, faces[0], sam, faces[1]))
        // idle runs inside the wait, so the reload started by the tap gets to deliver the
        // carousel's data between polls.
        Steps.waitFor("the couple") { idle(); home.cpRankCarousel.adapter?.data.orEmpty().contains(page) }
        // The inner ViewPager2 is moved to the page holding the couple, since only the current
        // page lays out its avatars.
        Steps.views(home.cpRankCarousel).filterIsInstance<ViewPager2>().single().setCurrentItem(home.cpRankCarousel.adapter!!.data!!.indexOf(page), false)
        // Two loaded avatars are expected, one for each member of the couple.
        Steps.waitFor("the couple's faces") { idle(); Steps.views(home.cpRankCarousel).count { it is VAvatar && it.isShown && it.hierarchy.hasImage() } >= 2 }
    }

    @Test
    fun theCardStopsWithoutASpecialRelationOrWithACouple() {
        // No relations are added here, so the send reaches the first refusal.
        val (main, me) = withCard("5551534", "Mia")
        val bag = sendCard(main)
        // Reads the latest dialog each time it runs, so the same lambda works for both notices.
        val notice = { texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        Steps.waitFor("no relation") { ShadowDialog.getLatestDialog()?.isShowing == true && "Only a special relation can become your CP: make one first." in notice() }
        // A refusal must not open the picker.
        assertTrue(picks(bag).isEmpty())
        tapDialog("OK")

        // A relation of type 6, the type the invite in the first test carried, is enough to make
        // the second send stop.
        SpecialRelationServiceStandIn.relations += Relation(-35, 6, me, Steps.otherUser("Kai", "5551535"))
        // The bag is still open after the first notice, so the send button is tapped again without
        // navigating.
        Steps.tap(Steps.views(bag.window.decorView).first { it.id == R.id.btn_send && it.isShown })
        Steps.waitFor("a couple already") { ShadowDialog.getLatestDialog()?.isShowing == true && "You already have a CP." in notice() }
        assertTrue(picks(bag).isEmpty())
        // Neither refusal may leave an invite owned by this user.
        assertTrue(SpecialRelationServiceStandIn.invites.none { it.owner == me })
    }
}

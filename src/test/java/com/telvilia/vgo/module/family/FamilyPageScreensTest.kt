/*
 * Drives the family screens by tapping their views while the app talks to the backend. Setup goes
 * straight to FamilyServiceStandIn and WalletServiceStandIn, or to the app's HTTP API through
 * HomeTestSupport.api. Each screen a tap starts is then taken with Steps.next. Looper work and
 * server replies come later, so checks on a screen poll with Steps.waitFor instead of asserting at
 * once. Each test signs up under its own number, and familyPage derives the other users' numbers
 * from it.
 */
package com.telvilia.vgo.module.family

import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import app.account.Steps
import app.account.Steps.page
import app.family.credit.CreditRewardFragment
import app.family.search.FamilyMemberSearchFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.tapDialog
import app.webcache.BaseWebFragment
import backend.FamilyServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.module.family.detail.FamilyActivity
import com.telvilia.vgo.module.family.detail.credit.FamilyCreditActivity
import com.telvilia.vgo.module.family.detail.experience.FamilyExpFragment
import com.telvilia.vgo.module.family.detail.head.FamilyHeadFragment
import com.telvilia.vgo.module.family.detail.member.FamilyMemberListActivity
import com.telvilia.vgo.module.family.detail.rooms.FamilyRoomsFragment
import com.telvilia.vgo.module.family.detail.ranking.FamilyUserRankingActivity
import com.telvilia.vgo.module.family.detail.star.FamilyStarFragment
import java.math.BigDecimal
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A member's family page and the screens its views open: the rooms (a tap enters one), the members (and their search; the
 * leader's admins made and unmade, members removed, an application accepted on the join requests page), the stars with the
 * members' ranking, and the credit page (the day's points from the coins spent, spent on a reward the user then holds).
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FamilyPageScreensTest {

    /**
     * LoginRepository is a singleton that outlives the test, so without this the next test's start
     * would find this test's user still signed in.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Only TextViews that are shown, have a non-blank text and have a visible rect count, so list
     * rows scrolled off the window are not among these texts.
     */
    private fun texts(a: FragmentActivity) = AppStart.texts(a.window.decorView)

    /** Kimmy and the user signed up as [number] join Lena's family, the user with a room; each spends coins; answers the family's page. */
    private fun familyPage(number: String, family: String): FamilyActivity {
        // For "5551551", drop(1) gives "551551" and a digit is appended: Lena is "5515511" and
        // Kimmy "5515512", so every test's users differ from every other test's.
        val lena = Steps.otherUser("Lena", number.drop(1) + "1")
        val kim = Steps.otherUser("Kimmy", number.drop(1) + "2")
        val f = FamilyServiceStandIn.found(lena, family, "Be kind")
        val main = Steps.signUp(number, "secret123", "Fay")
        // The room is created under the signed-in user's uid before the page opens, so the rooms
        // tab has Fay's Lounge to list.
        app.home.HomeTestSupport.api(LocalUserRepository.getCurrentUid(), "broadcast/room/create", """{"roomName":"Fay's Lounge"}""")
        // Each user is charged 500 coins, then Kimmy spends 300 and the user 120; Lena spends
        // none. These figures give the ranking's order and the credit page's points.
        for ((uid, spent) in listOf(kim to 300, LocalUserRepository.getCurrentUid()!! to 120)) {
            // Each uid is first put among the applicants, then accepted by Lena, who founded the
            // family.
            f.applying += uid
            FamilyServiceStandIn.accept(f, lena, uid)
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal(500), "charge", "coins")
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal(-spent), "gift", "a gift")
        }
        app.analytics3.FamilyNavigator.openFamilyDetail(f.id, main, null)
        // The page counts as loaded once the user's name, Fay, is among its visible texts.
        return (Steps.next(main) as FamilyActivity).also { page -> Steps.waitFor("the page") { "Fay" in texts(page) } }
    }

    @Test
    fun theMembersAreListedAndSearched() {
        val page = familyPage("5551551", "Oak Family")
        // Fay's room is among the family's rooms; a tap enters it.
        val rooms = page.page<FamilyRoomsFragment>()!!.binding!!.recyclerView
        // Kept as a lambda so that each call looks the rows up as they are now. It picks the
        // clickable row holding a TextView that reads Fay's Lounge.
        val room = { Steps.views(rooms).firstOrNull { v -> v.hasOnClickListeners() && Steps.views(v).any { (it as? android.widget.TextView)?.text == "Fay's Lounge" } } }
        Steps.waitFor("the family's rooms") { room() != null }
        assertTrue(room()!!.width > 0)
        Steps.tap(room()!!)
        // The room id is read back from the server, so the started activity's roomId extra is
        // compared with the room actually created.
        val own = app.home.HomeTestSupport.api(LocalUserRepository.getCurrentUid(), "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo")
        assertEquals(own.get("roomId").asString, shadowOf(page).nextStartedActivity.getStringExtra("roomId"))
        Steps.tap(page.page<FamilyHeadFragment>()!!.binding!!.fansText)
        val members = Steps.next(page) as FamilyMemberListActivity
        Steps.waitFor("the members") { texts(members).containsAll(listOf("Lena", "Kimmy", "Fay")) }
        val search = members.page<FamilyMemberSearchFragment>()!!.binding!!
        // A word under four letters does not search.
        search.searchInput.setText("ki")
        Steps.tap(search.tvSearch)
        assertEquals(3, search.recyclerView.adapter!!.itemCount)
        // At four letters the search runs, and "kimm" matches only Kimmy.
        search.searchInput.setText("kimm")
        Steps.tap(search.tvSearch)
        Steps.waitFor("the member found") { search.recyclerView.adapter!!.itemCount == 1 && "Kimmy" in texts(members) }
    }

    @Test
    fun theLeaderMakesAnAdminAndRemovesMembersFromTheMembersList() {
        val main = Steps.signUp("5551591", "secret123", "Fay")
        val me = LocalUserRepository.getCurrentUid()!!
        val kim = Steps.otherUser("Kimmy", "551592")
        val lena = Steps.otherUser("Lena", "551593")
        // Here the user founds the family and so leads it. Kimmy and Lena are accepted, while Noa
        // stays an applicant for the join requests page at the end.
        val f = FamilyServiceStandIn.found(me, "Ash Family", "Be kind")
        for (uid in listOf(kim, lena)) { f.applying += uid; FamilyServiceStandIn.accept(f, me, uid) }
        val noa = Steps.otherUser("Noa", "551594")
        f.applying += noa
        app.analytics3.FamilyNavigator.openFamilyDetail(f.id, main, null)
        val page = (Steps.next(main) as FamilyActivity).also { page -> Steps.waitFor("the page") { "Fay" in texts(page) } }
        // Waits until the head's family info reports a non-zero role for the current user before
        // the members list is opened.
        Steps.waitFor("the leader's role") { (page.page<FamilyHeadFragment>()!!.viewModel.familyInfoLiveData.value?.currentUserRole ?: 0) != 0 }
        Steps.tap(page.page<FamilyHeadFragment>()!!.binding!!.fansText)
        val members = Steps.next(page) as FamilyMemberListActivity
        Steps.waitFor("the members") { texts(members).containsAll(listOf("Lena", "Kimmy")) }
        // A member's row, held, offers what the leader may do to them.
        val shown = members.page<FamilyMemberSearchFragment>()!!.memberAdapter
        fun role(uid: Long) = (0 until shown.itemCount).mapNotNull { shown.currentList?.get(it) }.first { it.familyUserId == uid }.familyUserRole
        fun hold(name: String, item: String) {
            val label = Steps.views(members.window.decorView).first { (it as? android.widget.TextView)?.text == name }
            // Climbs from the name label through its parents to the first view with a long-click
            // listener and long-presses it. idle then lets the menu show before tapDialog picks
            // the item.
            generateSequence(label) { it.parent as? android.view.View }.first { it.hasOnLongClickListeners() }.performLongClick()
            Steps.idle()
            tapDialog(item)
        }
        hold("Kimmy", "Set as admin")
        Steps.waitFor("Kimmy an admin") { role(kim) == FamilyServiceStandIn.ADMIN }
        hold("Kimmy", "Remove admin")
        // Removing an admin asks for a confirmation, and so does removing a member below.
        tapDialog("OK")
        Steps.waitFor("Kimmy a member again") { role(kim) == FamilyServiceStandIn.MEMBER }
        hold("Lena", "Remove from family")
        tapDialog("OK")
        // Lena must be gone from both the server's member map and the list, which then holds two:
        // Fay and Kimmy.
        Steps.waitFor("Lena gone") { !f.members.containsKey(lena) && shown.itemCount == 2 }

        // The menu's join requests page lists Noa's application; its Accept, as the web view posts it signed in, takes her in.
        members.finish()
        Steps.tap(page.binding.ivEnd)
        tapDialog("Join requests")
        val url = shadowOf(Steps.next(page).page<BaseWebFragment>()!!.binding!!.webView).lastLoadedUrl
        // Polls until the web view's sign-in has set a webToken cookie for that URL. The requests
        // below send the same cookies, so the server answers them as the signed-in user.
        Steps.waitFor("the web sign-in") { CookieManager.getInstance().getCookie(url)?.contains("webToken=") == true }
        // load GETs the URL, or POSTs the form when one is given, with the cookie header read
        // afresh on each call.
        val load = { form: String? -> OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url) ?: "")
            .apply { if (form != null) post(form.toRequestBody()) }.build()).execute().body!!.string() }
        // Noa signed up with 551594, which the page shows as her ID.
        assertTrue(load(null).contains("Noa (ID 551594)"))
        assertTrue(load("userId=$noa&accept=1").contains("Noa joined the family"))
        // Accepting moves Noa from applying into members.
        assertTrue(f.members.containsKey(noa) && noa !in f.applying)
    }

    @Test
    fun theStarsOpenTheMembersRanking() {
        val page = familyPage("5551561", "Elm Family")
        val star = page.page<FamilyStarFragment>()!!.binding!!
        Steps.waitFor("the stars") { listOf("Kimmy", "Fay", "Lena").all { n -> AppStart.texts(star.top3StarWidget).contains(n) } }
        Steps.tap(star.moreButton)
        val ranking = Steps.next(page) as FamilyUserRankingActivity
        // Each member is listed with the coins they spent: Kimmy 300, Fay 120, and Lena with none.
        Steps.waitFor("the ranking") { texts(ranking).containsAll(listOf("Kimmy", "300", "Fay", "120", "Lena")) }
        val shown = texts(ranking)
        // The rows run from most coins spent to least: Kimmy, then Fay, then Lena.
        assertTrue(shown.indexOf("Kimmy") < shown.indexOf("Fay") && shown.indexOf("Fay") < shown.indexOf("Lena"))
    }

    @Test
    fun theCreditPageCountsTheDaysPointsAndSpendsThem() {
        val page = familyPage("5551571", "Ash Family")
        Steps.tap(page.page<FamilyExpFragment>()!!.binding!!.infoButton)
        val credit = Steps.next(page) as FamilyCreditActivity
        val screen = credit.page<CreditRewardFragment>()!!.binding!!
        // 120 coins of the user's: 12 points; 420 of the family's: 4 points.
        Steps.waitFor("the points") { screen.totalPointText.text == "16" && texts(credit).containsAll(listOf("Family spending", "(4/100)", "10", "30")) }
        // The total of 16 is these two summed: 4 of the family's plus 12 of the user's.
        assertEquals("4", screen.familyPointText.text.toString())
        assertEquals("12", screen.userPointText.text.toString())
        assertEquals(1, screen.userTaskList.adapter!!.itemCount)
        // 30 points are more than the user has; 10 are not.
        val exchange = { price: String -> Steps.tap(Steps.views(screen.rewardList).first { v -> price in AppStart.texts(v) && v.hasOnClickListeners() }.findViewById<android.view.View>(com.telvilia.vgo.R.id.tv_name)!!) }
        exchange("30")
        // The refusal shows as the latest toast, with the app's credit-limit text.
        Steps.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == credit.getString(com.telvilia.vgo.R.string.app_credit_limit_reached) }
        exchange("10")
        // The page loads its points again once the exchange is done; the reward, a day's Rose frame, is the user's.
        Steps.waitFor("the points spent") { screen.totalPointText.text == "6" }
        // Asks the server for the user's props of type 1 and looks for the reward's name in the
        // answer.
        assertTrue("Rose frame" in app.home.HomeTestSupport.api(LocalUserRepository.getCurrentUid(), "payment/prop/user/list", """{"propType":1}""").toString())
    }
}

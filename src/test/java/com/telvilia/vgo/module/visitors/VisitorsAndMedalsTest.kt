package com.telvilia.vgo.module.visitors

import android.view.View
import app.account.Steps
import app.binding2.FragmentMineBinding
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherUser
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The Me tab's visitors (who opened the user's profile) and medals (the catalogue's medals, by name under their tabs). */
@RunWith(AppHostRunner::class)
class VisitorsAndMedalsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun visitorsShowWhoOpenedTheProfileAndMedalsShowTheCatalogue() {
        val olga = otherUser("5551451", "Olga Visitor", "US")
        val main = Steps.signUp("5551450", "secret123", "Pat Visited")
        val me = LocalUserRepository.getCurrentUid()!!
        // Olga opens Pat's profile, which asks for the profile with its relation types.
        api(olga, "user/userinfo/get", """{"userId":$me,"relationTypes":[1,6]}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        val mine = main.page<MineFragment>()!!.binding as FragmentMineBinding
        Steps.tap(mine.includeHeader.c as View)
        val visitors = Steps.next(main)
        // Without the privilege to see every visitor, the page counts them and shows their avatars.
        val count = visitors.getString(R.string.be_who_visits_you_sub_title).format("1", "2")
        waitFor("the visitor") { count in texts(visitors.window.decorView) }
        visitors.finish()

        Steps.tap(mine.includeEntries.e as View)
        val medals = Steps.next(main)
        // The tabs' titles are on their custom views; the second tab's second page is the personal
        // achievement medals: the catalogue's, by name, none owned yet.
        val tabs = medals.page<medal.MedalTabFragment>()!!.binding!!.tabLayout
        val title = { t: com.google.android.material.tabs.TabLayout, i: Int -> t.getTabAt(i)!!.customView!!.findViewById<android.widget.TextView>(android.R.id.text1)!!.text.toString() }
        assertEquals(listOf("Room medals", "Personal medals"), listOf(title(tabs, 0), title(tabs, 1)))
        Steps.tap(tabs.getTabAt(1)!!.view)
        val group = medals.pages().filterIsInstance<medal.MedalGroupFragment>().single { it.medalGroup == 2 }.binding!!.tabLayout
        assertEquals(listOf("Events", "Achievements"), listOf(title(group, 0), title(group, 1)))
        Steps.tap(group.getTabAt(1)!!.view)
        val grid = { medals.pages().filterIsInstance<dorvolia.DorvoLiaFragment>().single { it.arguments!!.getInt("medalGroup") == 2 && it.arguments!!.getInt("medalType") == 1 }.binding!!.recyclerView }
        waitFor("the medals") { (0 until grid().childCount).map { texts(grid().getChildAt(it)) } == listOf(listOf("Chatterbox"), listOf("Generous")) }
        val personal = androidx.lifecycle.ViewModelProvider(medals)[medal.MedalViewModel::class.java].groupTwoOther
        org.junit.Assert.assertTrue(personal.value!!.none { it.userOwnMedalItemId != 0L })
    }

    /** A user who checked in lights up Chatterbox I from its detail and wears it in a slot of their medal wall. */
    @Test
    fun aMedalWhoseTargetIsReachedIsLitUpAndWorn() {
        // Another user lit Chatterbox I up before.
        backend.MedalServiceStandIn.award(Steps.otherUser("Ola Medal", "5551453"), 30011)
        val main = Steps.signUp("5551452", "secret123", "Mia Medal")
        val me = LocalUserRepository.getCurrentUid()!!
        api(me, "payment/wallet/checkIn", "{}")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeEntries.e as View)
        val medals = Steps.next(main)
        Steps.tap(medals.page<medal.MedalTabFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.view)
        Steps.tap(medals.pages().filterIsInstance<medal.MedalGroupFragment>().single { it.medalGroup == 2 }.binding!!.tabLayout.getTabAt(1)!!.view)
        val grid = { medals.pages().filterIsInstance<dorvolia.DorvoLiaFragment>().single { it.arguments!!.getInt("medalGroup") == 2 && it.arguments!!.getInt("medalType") == 1 }.binding!!.recyclerView }
        waitFor("the medals") { grid().childCount == 2 }
        // Its one check-in reached the target of Chatterbox I: the detail's button claims it.
        Steps.tap(grid().getChildAt(0))
        val button = medals.page<app.medal.detail.MedalDetailFragment>()!!.binding!!.btnMedalAction
        assertEquals("Claim", button.text.toString())
        assertEquals("1 people own this medal", medals.page<app.medal.detail.MedalDetailFragment>()!!.binding!!.tvMedalCount.text.toString())
        Steps.tap(button)
        waitFor("owned") { button.text.toString() == "Owned" }
        medals.supportFragmentManager.popBackStackImmediate()
        // A slot of the wall offers it; saved, it is worn.
        val tab = medals.page<medal.MedalTabFragment>()!!
        waitFor("the usable medals") { tab.personalMedalSlotComponent.usableMedals?.size == 1 }
        Steps.tap(tab.binding!!.rvPersonalMedalsGrid.getChildAt(0))
        Steps.tap(medals.pages().filterIsInstance<com.telvilia.vgo.module.medal.slot.UsableMedalDialog>().single().binding!!.recyclerView.getChildAt(0))
        Steps.tap(tab.manageView!!)
        waitFor("worn") { api(me, "user/medal/getActiveDorvoLia", "{}").getAsJsonArray("userMedals").map { it.asJsonObject.get("medalId").asLong } == listOf(3001L) }
    }
}

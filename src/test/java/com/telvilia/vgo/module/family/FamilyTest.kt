package com.telvilia.vgo.module.family

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.Steps
import app.account.Steps.idle
import app.account.Steps.page
import app.family.ranking2.FamilyRankingFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.tapDialog
import backend.FamilyServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.module.family.detail.FamilyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Families as a user without one meets them: the Me tab's family entry opens the families' ranking, a
 * family's page shows its notice and takes an application (the family's admin takes it on the server's
 * side), the member sees the members and leaves, and the page is then a non-member's; the search finds families by name.
 */
@RunWith(AppHostRunner::class)
class FamilyTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun texts(a: FragmentActivity) = AppStart.texts(a.window.decorView)

    /** From the main tabs, through the Me tab's family entry, to the families' ranking. */
    private fun ranking(main: FragmentActivity): FragmentActivity {
        val tabs = main.page<MainTabsFragment>()!!.binding!!.tabLayout
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        idle(2)
        Steps.tap(main.page<MineFragment>()!!.binding!!.includeEntries.d as View)
        return Steps.next(main).also { idle(2) }
    }

    @Test
    fun aFamilysPageTakesAnApplicationAndItsMemberLeaves() {
        val lena = Steps.otherUser("Lena", "551541")
        val moon = FamilyServiceStandIn.found(lena, "Moon Family", "Be kind to each other")
        FamilyServiceStandIn.found(Steps.otherUser("Kim", "551542"), "Sun Clan", "Sunny days")
        val main = Steps.signUp("5551543", "secret123", "Fay")
        val me = LocalUserRepository.getCurrentUid()!!
        val list = ranking(main)
        val pager = list.page<FamilyRankingFragment>()!!.binding!!.viewPager
        // The ranking page; the screen may turn to another page of its own once it has loaded.
        Steps.waitFor("the families") {
            if (pager.currentItem != 0) pager.setCurrentItem(0, false)
            idle()
            texts(list).containsAll(listOf("Moon Family", "Sun Clan"))
        }
        val name = Steps.views(list.window.decorView).first { (it as? android.widget.TextView)?.text == "Moon Family" }
        Steps.tap(generateSequence(name) { it.parent as? View }.first { it.hasOnClickListeners() })
        val page = Steps.next(list) as FamilyActivity
        Steps.waitFor("the family") { texts(page).containsAll(listOf("Moon Family", "Be kind to each other", "Lena")) }

        Steps.tap(page.binding.tvApplyToJoin)
        tapDialog("OK")
        Steps.waitFor("the application") { me in moon.applying }
        assertFalse(page.binding.tvApplyToJoin.isEnabled)

        FamilyServiceStandIn.accept(moon, lena, me)
        page.finish()
        val mine = Steps.next(list.also { app.analytics3.FamilyNavigator.openFamilyDetail(moon.id, it, null) }) as FamilyActivity
        Steps.waitFor("the member's page") { mine.binding.ivEnd.isShown }
        assertFalse(mine.binding.tvApplyToJoin.isShown)
        // The day's check-in: the week's days in order, today's checked, the button says so.
        val checkIn = mine.page<app.family.checkin.CheckInFragment>()!!.binding!!
        Steps.waitFor("the week") { "7" in texts(mine) }
        // A finger on the button's word: the touch goes to the view under it that takes it.
        val word = checkIn.btnCheckIn
        val at = IntArray(2).also { word.getLocationInWindow(it) }
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            mine.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, it, at[0] + word.width / 2f, at[1] + word.height / 2f, 0))
        }
        Steps.waitFor("checked in") { checkIn.btnCheckIn.text.toString() == "Checked in" }
        tapDialog("Got it")
        // The family's user ranking, each row with the user's ID.
        Steps.tap(mine.page<com.telvilia.vgo.module.family.detail.star.FamilyStarFragment>()!!.binding!!.moreButton)
        val ranks = Steps.next(mine)
        Steps.waitFor("the ranking") { Steps.views(ranks.window.decorView).any { (it as? android.widget.TextView)?.text == "ID: 551541" } }
        ranks.finish()
        // The member's own profile shows the family's row.
        com.telvilia.vgo.module.profiler.UserProfilerActivity.start(mine, me)
        val profile = Steps.next(mine)
        Steps.waitFor("the family on the profile") { "Moon Family" in texts(profile) }
        profile.finish()

        Steps.tap(mine.binding.ivEnd)
        tapDialog(mine.getString(com.telvilia.vgo.R.string.family_info_label_leave_family))
        tapDialog(mine.getString(com.telvilia.vgo.R.string.exit_family))
        Steps.waitFor("left") { FamilyServiceStandIn.memberOf(me) == null }
        // The page shows the family as a non-member sees it: a member fewer, no menu or check-in, the join button.
        Steps.waitFor("the page as a non-member's") { mine.binding.tvApplyToJoin.isShown && !mine.binding.ivEnd.isShown && !mine.binding.flCheckIn.isShown }
        assertTrue(texts(mine).any { it.startsWith("1/") })
    }

    @Test
    fun theSearchFindsFamiliesByName() {
        val hall = FamilyServiceStandIn.found(Steps.otherUser("Ann", "551544"), "Star Hall", "Shine")
        val main = Steps.signUp("5551545", "secret123", "Gil")
        val list = ranking(main)
        // The Recommended tab lists the families.
        list.page<FamilyRankingFragment>()!!.binding!!.viewPager.setCurrentItem(2, false)
        Steps.waitFor("recommended") { list.page<app.room.state.FamilyRecommendFragment>()?.view?.let { v -> FamilyServiceStandIn.families.any { it.name in AppStart.texts(v) } } == true }
        Steps.tap(list.page<FamilyRankingFragment>()!!.binding!!.topBar.imageButtonEnd)
        val search = Steps.next(list)
        val page = search.page<Vc.FamilySearchFragment>()!!.binding!!
        // A blank search finds nothing.
        Steps.tap(page.tvSearch)
        Steps.waitFor("no result") { page.emptyView.isShown }
        page.etSearch.setText("star")
        Steps.tap(page.tvSearch)
        Steps.waitFor("the family") { "Star Hall" in texts(search) }
        assertTrue("ID: ${hall.id}" in texts(search))
        assertFalse(page.emptyView.isShown)
        assertEquals(1, page.rvList.adapter!!.itemCount)
    }
}

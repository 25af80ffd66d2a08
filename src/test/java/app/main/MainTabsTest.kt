package app.main

import app.home.HomeTestSupport.texts
import app.login.LoginRepository
import app.message.conversation.MessageFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import com.telvilia.vgo.module.setting.SettingActivity
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import org.robolectric.Shadows.shadowOf
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The main tabs: the tab bar switches the pages, and the mine tab shows the user and opens its rows. */
@RunWith(AppHostRunner::class)
class MainTabsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun tabBarSwitchesPagesAndMineShowsTheUser() {
        val main = signIn("5550760", "Tab Tester")
        val tabs = main.page<MainTabsFragment>()!!.binding!!
        assertEquals(listOf("Home", "Discover", "Moments", "Messages", "Me"), texts(main).takeLast(5))

        tabs.tabLayout.getTabAt(3)!!.select()
        assertEquals(3, tabs.viewPager.currentItem)
        assertTrue(main.page<MessageFragment>()!!.view!!.isShown)

        tabs.tabLayout.getTabAt(4)!!.select()
        val mine = main.page<MineFragment>()!!
        waitFor("the user") { "Tab Tester" in texts(main) }
        val uid = app.login.LocalUserRepository.currentUser!!.id
        assertTrue("ID: $uid" in texts(main))
        // A row's own view takes the tap (MineSettingItem hands its listener to it).
        mine.binding!!.includeSettings.itemSetting.binding.root.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        (mine.binding!!.includeHeader.b as android.view.View).performClick()
        assertEquals(UserProfilerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

package app.main

import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherRoom
import app.home.HomeTestSupport.otherUser
import app.home.HomeTestSupport.texts
import app.home.HomeTabFragment
import app.login.LoginRepository
import app.message.conversation.MessageFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import backend.WalletServiceStandIn
import com.telvilia.vgo.module.honorevent.NotificationWallActivity
import com.telvilia.vgo.module.setting.SettingActivity
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import org.robolectric.Shadows.shadowOf
import com.telvilia.vgo.AppHostRunner
import android.webkit.CookieManager
import app.config.UrlConfig
import app.webcache.BaseWebFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The main tabs: the tab bar switches the pages, and the mine tab shows the user and opens its rows;
 * the discover tab's gift wall shows the gifts sent worth its threshold, and its entry opens the web
 * host's event page, which takes a named event from the signed-in user and refuses an empty name.
 */
@RunWith(AppHostRunner::class)
class MainTabsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun tabBarSwitchesPagesAndMineShowsTheUser() {
        val main = signIn("5550760", "Tab Tester")
        val tabs = main.page<MainTabsFragment>()!!.binding!!
        assertEquals(listOf("Home", "Discover", "Moments", "Messages", "Me"), com.telvilia.vgo.AppStart.texts(tabs.tabLayout))

        tabs.tabLayout.getTabAt(3)!!.select()
        assertEquals(3, tabs.viewPager.currentItem)
        assertTrue(main.page<MessageFragment>()!!.view!!.isShown)
        // Its entries, each with its word.
        waitFor("the entries") { com.telvilia.vgo.AppStart.texts(main.page<MessageFragment>()!!.binding!!.icOne) == listOf("Friends", "Following", "Followers", "Blacklist") }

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

    @Test
    fun discoverShowsTheGiftWall() {
        val giver = otherRoom("5550761", "Wall den")
        val taker = otherUser("5550762", "Wall Taker", "US")
        WalletServiceStandIn.pay(giver, WalletServiceStandIn.COIN, 1000, "charge", "Test credit")
        val room = api(giver, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        fun send(gift: Int, quantity: Int) = api(giver, "payment/giftOrder/sendGift",
            """{"giftId":$gift,"quantity":$quantity,"targetUserIds":[$taker],"sendType":1,"roomId":"$room","reduceType":1,"outRoom":false}""")
        send(1002, 1) // a sports car (500 coins): on the wall
        send(1001, 2) // two roses (20 coins): below the wall's threshold
        val main = signIn("5550763", "Wall Watcher")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor("the gift wall") { "sent Wall Taker a gift of 500 coins" in texts(main) }
        assertTrue(texts(main).none { it.endsWith("a gift of 20 coins") })
        // The top gift's card: who gave it, to whom, its coins.
        assertEquals(listOf("Owner of Wall den", "Wall Taker", "500"), com.telvilia.vgo.AppStart.texts(main.page<HomeTabFragment>()!!.binding!!.coupleCard.root))
        main.page<HomeTabFragment>()!!.binding!!.autoScrollList.getChildAt(0).performClick()
        assertEquals(NotificationWallActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theGiftWallsEventEntryOpensTheEventPage() {
        val main = signIn("5550770", "Event Maker")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        main.page<HomeTabFragment>()!!.binding!!.firstEntryLayout.performClick()
        val web = app.account.Steps.next(main)
        val url = shadowOf(web.page<BaseWebFragment>()!!.binding!!.webView).lastLoadedUrl
        assertEquals(UrlConfig.cActivityCreateUrl, url)
        // The page is sent as the web screen sends it: with the web token the app keeps for the web host.
        val cookies = CookieManager.getInstance()
        waitFor("the web token") { cookies.getCookie(url)?.contains("webToken=") == true }
        fun send(name: String?) = OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", cookies.getCookie(url))
            .apply { if (name != null) post(FormBody.Builder().add("name", name).build()) }.build()).execute().body!!.string()
        assertTrue(send(null).contains("<h1>Create an event</h1>"))
        assertTrue(send(" ").contains("Please name the event"))
        val page = send("Karaoke night")
        assertTrue(page.contains("Event created") && page.contains("<li>Karaoke night</li>"))
    }
}

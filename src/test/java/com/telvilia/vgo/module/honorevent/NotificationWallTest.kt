package com.telvilia.vgo.module.honorevent

import androidx.paging.PageKeyedDataSource
import app.account.Steps
import app.home.HomeTabFragment
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherRoom
import app.home.HomeTestSupport.otherUser
import app.home.HomeTestSupport.texts
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.rank.paging.UserWallDataSource
import app.weldanex.WeldaNexFragment
import backend.RankServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.appbase.repository.rank.proto.UserWallData
import com.telvilia.appbase.repository.rank.proto.WeldaNexCarouselData
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The notification wall, opened from Discover's gift wall on its gift page: its carousel shows the
 * newest gift and level-up first, its gift page the gifts sent, and its users page the levels users rose to.
 */
@RunWith(AppHostRunner::class)
class NotificationWallTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theCarouselAndTheUsersPageShowAGiftAndALevelUp() {
        val giver = otherRoom("5551490", "Honour den")
        val taker = otherUser("5551491", "Honour Taker", "US")
        RankServiceStandIn.levelUp(taker, 1, 12)
        WalletServiceStandIn.pay(giver, WalletServiceStandIn.COIN, 1000, "charge", "Test credit")
        val room = api(giver, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        api(giver, "payment/giftOrder/sendGift",
            """{"giftId":1002,"quantity":1,"targetUserIds":[$taker],"sendType":1,"roomId":"$room","reduceType":1,"outRoom":false}""")

        val main = Steps.signUp("5551492", "secret123", "Wall Reader")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor("the gift wall") { "sent Honour Taker a gift of 500 coins" in texts(main) }
        main.page<HomeTabFragment>()!!.binding!!.autoScrollList.getChildAt(0).performClick()
        val wall = MomentTestSupport.next(main).page<WeldaNexFragment>()!!
        val carousel = wall.carouselAdapter.value
        waitFor("the carousel") { carousel.items.size == 2 }
        // The newest first: the gift, then the level-up.
        assertEquals(listOf(WeldaNexCarouselData.WALL_TYPE_GIFT, WeldaNexCarouselData.WALL_TYPE_USER), carousel.items.map { it.wallType })
        val rows = AppStart.texts(wall.binding!!.binding)
        assertEquals(listOf("Owner of Honour den", "Honour Taker", "Congratulations, Honour Taker, on reaching level 12"), rows.take(3))
        // Opened from the gift wall, it is on its gift page.
        assertEquals(listOf("gift", "user"), wall.tabs)
        assertEquals(0, wall.binding!!.viewPager.currentItem)
        waitFor("the gift page's row") {
            wall.childFragmentManager.fragments.filterIsInstance<app.mibelio.PrinoLiaFragment>().singleOrNull()?.binding?.listView
                ?.getChildAt(0)?.let { AppStart.texts(it) } == listOf("Owner of Honour den", "500", "Honour Taker")
        }

        wall.binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor("the users page") {
            // The pager slides to the page as time passes.
            MomentTestSupport.idle()
            wall.childFragmentManager.fragments.filterIsInstance<app.diff.TopicListFragment>().singleOrNull()?.view
                ?.let { AppStart.texts(it) } == listOf("Congratulations, Honour Taker, on reaching level 12")
        }
    }

    /** A gift page whose first page ends on an older gift than the newest loads its next page without reloading. */
    @Test
    fun theGiftPageLoadsItsNextPageWithoutReloading() {
        val giver = otherRoom("5551493", "Honour hall")
        val taker = otherUser("5551494", "Honour Guest", "US")
        WalletServiceStandIn.pay(giver, WalletServiceStandIn.COIN, 1000, "charge", "Test credit")
        val room = api(giver, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        // Ten roses (100 coins), then a sports car (500): the wall lists the car first, the older roses last.
        for (gift in listOf("\"giftId\":1001,\"quantity\":10", "\"giftId\":1002,\"quantity\":1")) api(giver, "payment/giftOrder/sendGift",
            """{$gift,"targetUserIds":[$taker],"sendType":1,"roomId":"$room","reduceType":1,"outRoom":false}""")

        val main = Steps.signUp("5551495", "secret123", "Wall Pager")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor("the gift wall") { main.page<HomeTabFragment>()!!.binding!!.autoScrollList.childCount > 0 }
        main.page<HomeTabFragment>()!!.binding!!.autoScrollList.getChildAt(0).performClick()
        val wall = MomentTestSupport.next(main).page<WeldaNexFragment>()!!
        val page = { wall.childFragmentManager.fragments.filterIsInstance<app.mibelio.PrinoLiaFragment>().singleOrNull() }
        waitFor("the next page's answer") { page()?.viewModel?.refreshEvent?.value != null }
        assertEquals(false, page()!!.viewModel.refreshEvent.value!!.payload)
    }

    /** A users page the server refuses (no one signed in) still ends its first load, with no rows. */
    @Test
    fun aRefusedUsersPageEndsItsFirstLoad() {
        AppStart.launch()
        var rows: List<UserWallData>? = null
        UserWallDataSource().loadInitial(PageKeyedDataSource.LoadInitialParams(50, false), object : PageKeyedDataSource.LoadInitialCallback<Int, UserWallData>() {
            override fun onResult(data: List<UserWallData>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) { rows = data }
            override fun onResult(data: List<UserWallData>, previousPageKey: Int?, nextPageKey: Int?) { rows = data }
        })
        waitFor("the first page") { rows != null }
        assertEquals(emptyList<UserWallData>(), rows)
    }
}

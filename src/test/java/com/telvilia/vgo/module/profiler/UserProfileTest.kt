package com.telvilia.vgo.module.profiler

import app.account.Steps
import app.binding2.FragmentMineBinding
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherUser
import app.home.HomeTestSupport.views
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import android.view.View
import backend.MedalServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import com.telvilia.vgo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A user's profile: one's own from the Me tab, another's with its follow, friend and menu actions. */
@RunWith(AppHostRunner::class)
class UserProfileTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun ownAndAnotherUsersProfileWithFollowFriendRequestAndBlock() {
        val other = otherUser("5551431", "Olga Profile", "US")
        val main = Steps.signUp("5551430", "secret123", "Pat Profile")
        val me = LocalUserRepository.getCurrentUid()!!
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.b as View)
        val own = Steps.next(main)
        waitFor("own profile") { "Pat Profile" in texts(own.window.decorView) && "ID: $me" in texts(own.window.decorView) }
        own.finish()

        UserProfilerActivity.start(main, other)
        val profile = Steps.next(main)
        waitFor("Olga's profile") { "Olga Profile" in texts(profile.window.decorView) }
        val host = profile.page<UserProfilerFragment>()!!.binding!!
        // The follow button offers following once the relation with Olga is loaded.
        waitFor("the relation") { profile.page<UserProfilerFragment>()!!.profileViewModel.relationModel.relationInfo != null }
        Steps.tap(host.statusBinding.llFollowStatus)
        waitFor("following") { host.statusBinding.followText.text == profile.getString(R.string.v_text_following) }
        assertTrue(api(me, "user/follow/checkRelation", """{"targetUserId":$other}""").get("concerned").asBoolean)

        // The friend request goes with the remark the dialog asks for; Olga then has it pending.
        Steps.tap(host.statusBinding.llFriendStatus)
        tapDialog(profile.getString(2131886504))
        waitFor("the request") { api(other, "user/friend/pendingList", "{}").getAsJsonArray("friendUsers").any { it.asJsonObject.get("id").asLong == me } }
        // Not yet friends and no messages between them: the message button opens no chat.
        Steps.tap(host.rows.fourthRow)
        assertEquals(null, org.robolectric.Shadows.shadowOf(profile).nextStartedActivity)

        // The menu's block entry blocks Olga after the confirmation.
        // The menu's rows: report, then block.
        Steps.tap(host.topBar.imageButtonEnd)
        val menu = ShadowDialog.getShownDialogs().last { it.isShowing }
        Steps.tap(views(menu.window!!.decorView, RecyclerView::class.java).single().getChildAt(1))
        tapDialog(profile.getString(2131886504))
        waitFor("the block") { api(me, "user/blacklist/check", """{"targetUserId":$other}""").get("proactive").asBoolean }
    }

    @Test
    fun anotherUsersGiftsInEitherOrderAndTheirGiftAndMedalWalls() {
        val olga = otherUser("5551433", "Olga Gifted", "US")
        val gus = otherUser("5551434", "Gus Giver", "US")
        WalletServiceStandIn.pay(gus, WalletServiceStandIn.COIN, 1000, "charge", "Test credit")
        // Three roses (10 coins each) and a sports car (500) reach Olga in private chats; she wears a medal.
        for ((gift, count) in listOf(1001 to 3, 1002 to 1)) {
            api(gus, "payment/giftOrder/sendGift", """{"giftId":$gift,"quantity":$count,"sendType":1,"targetUserIds":[$olga],"outRoom":true}""")
        }
        MedalServiceStandIn.award(olga, 30011)
        api(olga, "user/medal/activeMedal", """{"medalSlots":[{"slotIndex":0,"medalId":3001}]}""")
        val main = Steps.signUp("5551432", "secret123", "Pat Looker")
        UserProfilerActivity.start(main, olga)
        val profile = Steps.next(main)
        val list = profile.page<ProfileChildFragment>()!!
        val rv = list.binding!!.recyclerView
        fun button(what: String, id: Int): View {
            var found: View? = null
            waitFor(what) { found = Steps.views(rv).firstOrNull { it.id == id && it.hasOnClickListeners() }; found != null }
            return found!!
        }

        // The medal header opens Olga's medal wall over the profile (once the medal and gift groups are listed).
        waitFor("the medal and gift groups") {
            list.groupMap.keys.containsAll(listOf(list.medalGroupKey, list.giftGroupKey)) && list.groupedAdapter.groups.size == list.groupMap.size
        }
        Steps.idle()
        Steps.tap(button("the medal header", R.id.missing_header_id_2))
        waitFor("the medal wall") { "Achievement medals" in texts(profile.window.decorView) }
        profile.supportFragmentManager.popBackStackImmediate()

        // The gifts come by count first; the order arrow's popup puts the dearest first.
        (rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(
            list.groupedAdapter.getPositionForGroupHeader(list.groupedAdapter.groups.size - 1), 0)
        fun gifts() = texts(rv).filter { it.startsWith("x") }
        waitFor("the gifts by count") { gifts() == listOf("x3", "x1") }
        Steps.tap(button("the order arrow", R.id.missing_header_id_3))
        Steps.tap(list.popupWindow!!.contentView.findViewById<View>(R.id.ll_by_count)!!)
        waitFor("the gifts by price") { gifts() == listOf("x1", "x3") }

        // The gift wall icon opens Olga's gift honour wall.
        Steps.tap(button("the gift wall icon", 2131363078))
        val wall = Steps.next(profile)
        waitFor("Olga's gift wall") { "Olga Gifted" in texts(wall.window.decorView) }
    }
}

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
import com.telvilia.vgo.AppHostRunner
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
}

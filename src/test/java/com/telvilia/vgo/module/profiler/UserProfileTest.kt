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
import app.moment.MomentTestSupport.pages
import app.prinolia.PrinoLiaFragment
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.livedata.TagFeedFragment
import app.usergame.ui.UserGameInfoFragment
import com.google.android.material.tabs.TabLayout
import app.webcache.BaseWebFragment
import backend.WebPages
import chat.ChatFragment
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import backend.MedalServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.Calendar

/** A user's profile: one's own from the Me tab with its game cards, another's with its tags, game card, follow, friend and menu actions. */
@RunWith(AppHostRunner::class)
class UserProfileTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: both moments show under the profile's header
    fun ownAndAnotherUsersProfileWithMomentsFollowUnfollowFriendRequestAndBlock() {
        val other = otherUser("5551431", "Olga Profile", "US")
        val main = Steps.signUp("5551430", "secret123", "Pat Profile")
        val me = LocalUserRepository.getCurrentUid()!!
        api(other, "user/userInformation/saveUserLabel", """{"labelIds":[1]}""")
        api(other, "user/userGameInfo/add", """{"gameDefinitionId":1,"inGameId":"olga-9","inGameUsername":"Olga","inGameLevel":"9"}""")
        api(other, "user/userinfo/update", """{"birthday":${Calendar.getInstance().apply { set(Calendar.YEAR, 2000) }.timeInMillis}}""")
        api(me, "user/userInformation/saveUserLabel", """{"labelIds":[2]}""")
        for (text in listOf("Morning run", "Evening tea")) api(me, "user/user-moment/publishUserMoment", """{"content":"$text"}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.b as View)
        val own = Steps.next(main)
        waitFor("own profile") { "Pat Profile" in texts(own.window.decorView) && "ID: $me" in texts(own.window.decorView) }
        // The name sits beside the top bar's buttons (back and the second one), not under them.
        assertTrue(Steps.views(own.window.decorView).single { (it as? TextView)?.text == "Pat Profile" }.left >= own.findViewById<View>(R.id.top_bar).right)
        // The Moments tab lists one's own moments.
        own.page<UserProfilerFragment>()!!.binding!!.tab.getTabAt(1)!!.select()
        waitFor("own moments") { texts(own.window.decorView).containsAll(listOf("Morning run", "Evening tea")) }
        own.finish()

        UserProfilerActivity.start(main, other)
        val profile = Steps.next(main)
        waitFor("Olga's profile") { "Olga Profile" in texts(profile.window.decorView) }
        // Born on this day in 2000, Olga is shown her new age.
        assertEquals("${Calendar.getInstance().get(Calendar.YEAR) - 2000}", profile.page<UserProfilerFragment>()!!.contentBinding!!.fansText.text.toString())
        // Olga's game card reads each label apart from its value and offers no Cancel or Save: those edit one's own.
        waitFor("Olga's game card") { "olga-9" in texts(profile.window.decorView) }
        Steps.tap(clickable(Steps.views(profile.window.decorView).first { (it as? TextView)?.text == "olga-9" }))
        val card = profile.pages().filterIsInstance<UserGameInfoFragment>().single()
        val cardViews = Steps.views(card.dialog!!.window!!.decorView).filterIsInstance<TextView>()
        assertTrue(cardViews.single { it.text == "Game ID" }.right < cardViews.single { it.text == "olga-9" }.left)
        assertTrue(texts(card.dialog!!.window!!.decorView).none { it == "Cancel" || it == "Save" })
        // Its copy button copies the game ID.
        Steps.tap((card.binding!!.rowGameId.root as android.view.ViewGroup).getChildAt(3))
        assertEquals("olga-9", (profile.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text)
        card.dismiss()
        // Olga's tag opens the users who chose it: Olga, not Pat, who chose another.
        waitFor("Olga's tag") { "Singing" in texts(profile.window.decorView) }
        Steps.tap(clickable(Steps.views(profile.window.decorView).last { (it as? TextView)?.text == "Singing" }))
        waitFor("the tag's users") { profile.page<TagFeedFragment>()?.view?.let { "Olga Profile" in texts(it) } == true }
        assertFalse("Pat Profile" in texts(profile.page<TagFeedFragment>()!!.view!!))
        profile.supportFragmentManager.popBackStackImmediate()
        val host = profile.page<UserProfilerFragment>()!!.binding!!
        // The follow button offers following once the relation with Olga is loaded.
        waitFor("the relation") { profile.page<UserProfilerFragment>()!!.profileViewModel.relationModel.relationInfo != null }
        Steps.tap(host.statusBinding.llFollowStatus)
        waitFor("following") { host.statusBinding.followText.text == profile.getString(R.string.v_text_following) }
        assertTrue(api(me, "user/follow/checkRelation", """{"targetUserId":$other}""").get("concerned").asBoolean)
        // Tapped again, it unfollows Olga once confirmed, and offers following again.
        Steps.tap(host.statusBinding.llFollowStatus)
        tapDialog(profile.getString(2131886504))
        waitFor("unfollowed") { host.statusBinding.followText.text == profile.getString(R.string.v_profile_follow) }
        assertFalse(api(me, "user/follow/checkRelation", """{"targetUserId":$other}""").get("concerned").asBoolean)

        // The friend request goes with the remark the dialog asks for; Olga then has it pending.
        Steps.tap(host.statusBinding.llFriendStatus)
        tapDialog(profile.getString(2131886504))
        waitFor("the request") { api(other, "user/friend/pendingList", "{}").getAsJsonArray("friendUsers").any { it.asJsonObject.get("id").asLong == me } }
        // Not yet friends and no messages between them: the message button opens no chat.
        Steps.tap(host.rows.fourthRow)
        assertEquals(null, org.robolectric.Shadows.shadowOf(profile).nextStartedActivity)

        // The menu's block entry blocks Olga after the confirmation.
        // The menu's rows: report, then block.
        Steps.tap(menuButton(host.topBar))
        val menu = ShadowDialog.getShownDialogs().last { it.isShowing }
        Steps.tap(views(menu.window!!.decorView, RecyclerView::class.java).single().getChildAt(1))
        tapDialog(profile.getString(2131886504))
        waitFor("the block") { api(me, "user/blacklist/check", """{"targetUserId":$other}""").get("proactive").asBoolean }
    }

    /** Another user's menu button at the top bar's end, as a user sees it: shown, with a picture and a size. */
    private fun menuButton(topBar: VgoTopBar): View = topBar.imageButtonEnd.also {
        assertTrue(it.isShown && it.drawable != null && it.width > 0 && it.height > 0)
    }

    /** The view that takes a tap on [view]: itself or the nearest parent that does. */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /** The texts of the IM stand-in's chat history with [uid], once it answers. */
    private fun history(uid: Long): List<String?> {
        var texts: List<String?>? = null
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(uid.toString(), 10, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>) { texts = messages.map { it.textElem?.text } }
            override fun onError(code: Int, desc: String?) = throw AssertionError(desc)
        })
        waitFor("the history") { texts != null }
        return texts!!
    }

    @Test
    fun aFriendsProfileOpensTheirChatAndItsMenuReportsThem() {
        val fred = otherUser("5551451", "Fred Friendly", "US")
        val main = Steps.signUp("5551450", "secret123", "Pat Chatter")
        val me = LocalUserRepository.getCurrentUid()!!
        api(fred, "user/friend/add", """{"targetUserId":$me,"comment":"hi"}""")
        api(me, "user/friend/accept", """{"targetUserId":$fred}""")
        UserProfilerActivity.start(main, fred)
        val profile = Steps.next(main)
        val page = profile.page<UserProfilerFragment>()!!
        waitFor("the friendship") { (page.profileViewModel.friendRelationLive.value as FriendRelationResult?)?.isFriend() == true }

        // A friend's message button opens the private chat with them; a text sent there reaches the IM.
        Steps.tap(page.binding!!.rows.fourthRow)
        val chat = Steps.next(profile)
        assertTrue("Fred Friendly" in texts(chat.window.decorView))
        val layout = chat.page<ChatFragment>()!!.binding!!.chatLayout
        layout.inputLayout.g.setText("hello Fred")
        Steps.tap(Steps.views(layout.inputLayout).first { it is Button })
        assertEquals(listOf("hello Fred"), history(fred))
        chat.finish()

        // The menu's report entry opens the report page on Fred, which takes a report with a reason only.
        Steps.tap(menuButton(page.binding!!.topBar))
        val menu = ShadowDialog.getShownDialogs().last { it.isShowing }
        Steps.tap(views(menu.window!!.decorView, RecyclerView::class.java).single().getChildAt(0))
        val web = Steps.next(profile)
        val url = shadowOf(web.page<BaseWebFragment>()!!.binding!!.webView).lastLoadedUrl
        fun post(form: String) = OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url))
            .post(form.toRequestBody()).build()).execute().body!!.string()
        assertTrue(post("").contains("<p>Reporting Fred Friendly</p><p>Please choose a reason</p>"))
        assertTrue(post("reason=Spam").contains("<p>Report sent</p>"))
        assertEquals(listOf("Spam"), WebPages.reports.filter { it.first == me }.map { it.third })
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
        // Olga's achievement medals are listed; she has no activity medals: hiding their group hides its empty hint too.
        val medals = profile.page<app.medal.profile.MedalProfileFragment>()!!.binding!!.recyclerView
        Steps.tap(Steps.views(medals).first { it.id == R.id.show_hide_label_view && "Activity medals" in texts(it.parent as View) })
        assertEquals(listOf("Achievement medals", "Hide", "Chatterbox I", "Generous I", "Activity medals", "Show", "Other medals", "Hide", "No medals yet"), texts(medals))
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
        // Tapped as soon as found: an idle first may rebind the header, and its old view has no fragment.
        giftWallIcon(list).performClick()
        Steps.idle()
        val wall = Steps.next(profile)
        waitFor("Olga's gift wall") { "Olga Gifted" in texts(wall.window.decorView) }
        // Each of its tabs opens under its label; the gifts' tab offers its orders by name.
        val tabs = views(wall.window.decorView, TabLayout::class.java).single()
        for (i in 3 downTo 0) Steps.tap(tabs.getTabAt(i)!!.view)
        assertEquals(listOf("Gifts", "Naming", "Precious", "All"), texts(tabs))
        assertTrue(texts(wall.window.decorView).containsAll(listOf("Most received", "Highest value", "Newest")))
        // The gifts' tab lists each gift Olga received with its count, the most received first.
        fun wallGifts(a: android.app.Activity) = texts(a.window.decorView).filter { it.startsWith("x") }.take(2)
        waitFor("the wall's gifts") { wallGifts(wall) == listOf("x3", "x1") }
        assertTrue(texts(wall.window.decorView).containsAll(listOf("Rose", "Sports car")))
        // "Highest value" puts the dearest first, and the wall opened again keeps that order.
        Steps.tap(wall.pages().filterIsInstance<PrinoLiaFragment>().first { it.arguments?.getInt("giftType") == 0 }.binding.llGiftSort)
        val sorts = views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, ListView::class.java).single()
        sorts.performItemClick(sorts.getChildAt(1), 1, 1)
        waitFor("the dearest first") { wallGifts(wall) == listOf("x1", "x3") }
        wall.finish()
        giftWallIcon(list).performClick()
        Steps.idle()
        val again = Steps.next(profile)
        waitFor("the dearest first again") { wallGifts(again) == listOf("x1", "x3") }
    }

    /** The gift group's wall icon on the profile's [list], scrolled into view once the groups are listed. */
    private fun giftWallIcon(list: ProfileChildFragment): View {
        val rv = list.binding!!.recyclerView
        waitFor("the gift group") { list.giftGroupKey in list.groupMap.keys && list.groupedAdapter.groups.size == list.groupMap.size }
        Steps.idle()
        (rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(
            list.groupedAdapter.getPositionForGroupHeader(list.groupedAdapter.groups.size - 1), 0)
        var icon: View? = null
        waitFor("the gift wall icon") { icon = Steps.views(rv).firstOrNull { it.id == 2131363078 && it.hasOnClickListeners() }; icon != null }
        return icon!!
    }

    @Test
    fun onesOwnGameCardSavedFromItsEditorAndGiftWallsNamingPageCountsDownTheWeek() {
        val main = Steps.signUp("5551436", "secret123", "Nia Naming")
        api(LocalUserRepository.getCurrentUid()!!, "user/userGameInfo/add", """{"gameDefinitionId":1,"inGameId":"ludo-77","inGameUsername":"Nia","inGameLevel":"5"}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.b as View)
        val own = Steps.next(main)
        // One's own game card opens its editor: the in-game name changed and saved shows on the profile.
        waitFor("the game card") { "ludo-77" in texts(own.window.decorView) }
        Steps.tap(clickable(Steps.views(own.window.decorView).first { (it as? TextView)?.text == "ludo-77" }))
        val editor = own.pages().filterIsInstance<UserGameInfoFragment>().single().dialog!!.window!!.decorView
        Steps.views(editor).filterIsInstance<EditText>().single { it.text.toString() == "Nia" }.setText("Nia Knight")
        Steps.tap(Steps.views(editor).first { (it as? TextView)?.text == "Save" })
        waitFor("the saved card") { "Nia Knight" in texts(own.window.decorView) }
        Steps.tap(Steps.views(editor).first { (it as? TextView)?.text == "Cancel" })
        giftWallIcon(own.page<ProfileChildFragment>()!!).performClick()
        Steps.idle()
        val wall = Steps.next(own)
        // Its naming page: no gift is being named for one yet, and the time left of the week's naming.
        Steps.tap(views(wall.window.decorView, TabLayout::class.java).single().getTabAt(1)!!.view)
        waitFor("the naming page") {
            texts(wall.window.decorView).let { "No gift is being named for you this week" in it && it.any { t -> t.matches(Regex("[0-6] Days \\d\\d:\\d\\d:\\d\\d")) } }
        }
    }
}

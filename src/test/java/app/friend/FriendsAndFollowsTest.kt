package app.friend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.Steps
import app.binding2.FragmentMineBinding
import app.contacts.ContactFollowFragment
import app.friend.list.FriendListFragment
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherUser
import app.home.HomeTestSupport.views
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import backend.RankServiceStandIn
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Friend requests reach the friend system messages (IM account 10002) and are accepted or refused
 * there; the Me tab's counts open the friends, following and followers lists.
 */
@RunWith(AppHostRunner::class)
class FriendsAndFollowsTest {

    /**
     * Signs out after each test, so the next test's sign-up starts again from the login entry.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun requestsAreAcceptedOrRefusedAndTheListsShowFriendsAndFollows() {
        val tom = otherUser("5551441", "Tom Friend", "US")
        val una = otherUser("5551442", "Una Stranger", "US")
        val main = Steps.signUp("5551440", "secret123", "Pat Friends")
        val me = LocalUserRepository.getCurrentUid()!!
        // Tom follows the new account and the account follows Una; both then send friend requests,
        // each with a comment the messages must show.
        api(tom, "user/follow/do", """{"targetUserId":$me}""")
        api(me, "user/follow/do", """{"targetUserId":$una}""")
        api(tom, "user/friend/add", """{"targetUserId":$me,"comment":"hi from Tom"}""")
        api(una, "user/friend/add", """{"targetUserId":$me,"comment":"hi from Una"}""")

        val tabs = main.page<MainTabsFragment>()!!.binding!!
        // Tab 3 holds the message list where the friend system messages row appears.
        tabs.tabLayout.getTabAt(3)!!.select()
        val title = main.getString(2131886878)
        waitFor("the friend messages") { views(main.window.decorView, TextView::class.java).any { it.isShown && it.text.toString() == title } }
        // The title's grandparent is tapped as the row; Steps.tap then clicks the first view in it
        // that has a click listener.
        Steps.tap(views(main.window.decorView, TextView::class.java).first { it.isShown && it.text.toString() == title }.parent.parent as View)
        val sys = Steps.next(main)
        waitFor("the requests") { texts(sys.window.decorView).containsAll(listOf("Tom Friend", "Una Stranger", "hi from Tom")) }
        // Finds the view with the given id whose parent also holds a text equal to the name, so
        // each button is taken from the right request row.
        fun button(name: String, id: Int) = views(sys.window.decorView, TextView::class.java)
            .first { it.id == id && views(it.parent as View, TextView::class.java).any { t -> t.text == name } }
        Steps.tap(button("Tom Friend", R.id.tv_accept))
        Steps.tap(button("Una Stranger", R.id.tv_decline))
        waitFor("the answers") { sys.getString(R.string.jj_agreed) in texts(sys.window.decorView) && sys.getString(R.string.jj_disagreed) in texts(sys.window.decorView) }
        assertEquals("1", api(me, "user/friend/get", """{"targetUserId":$tom}""").get("relationType").asString)
        assertEquals("0", api(me, "user/friend/get", """{"targetUserId":$una}""").get("relationType").asString)
        sys.finish()

        // Tom's level, which the server raised, shows beside his name in the lists.
        RankServiceStandIn.levelUp(tom, 1, 3)
        tabs.tabLayout.getTabAt(4)!!.select()
        val header = (main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader
        // Each header entry is paired with the name its list must show: Tom for the first and
        // third entries, Una for the second.
        for ((entry, name) in listOf(header.m to "Tom Friend", header.l to "Una Stranger", header.k to "Tom Friend")) {
            Steps.tap(entry as View)
            val list = Steps.next(main)
            waitFor(name) { name in texts(list.window.decorView) }
            // Only Tom's level was raised, so only lists showing him are checked for the level-3
            // icon.
            if (name == "Tom Friend") waitFor("Tom's level") {
                views(list.window.decorView, ImageView::class.java).any { it.isShown && it.drawable?.let { d -> shadowOf(d).createdFromResId } == R.drawable.ic_lev_3 }
            }
            list.finish()
        }
    }

    @Test
    fun theFriendsPageSearchShowsTheFriendsWhoseNameHoldsTheText() {
        val tom = otherUser("5551443", "Tom Searched", "US")
        val una = otherUser("5551444", "Una Friend", "US")
        val main = Steps.signUp("5551445", "secret123", "Pat Search")
        val me = LocalUserRepository.getCurrentUid()!!
        // Each request is sent and accepted through the API, Tom first, so Una becomes a friend
        // after him.
        for (friend in listOf(tom, una)) {
            api(friend, "user/friend/add", """{"targetUserId":$me}""")
            api(me, "user/friend/accept", """{"targetUserId":$friend}""")
        }
        // Tom opens a room and Una opens none; the in-room icon later depends on this.
        api(tom, "broadcast/room/create", """{"roomName":"Tom's Room"}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.m as View)
        val list = Steps.next(main)
        waitFor("the friends") { texts(list.window.decorView).containsAll(listOf("Tom Searched", "Una Friend")) }
        // Held, Tom's row pins him to the top of the list, above Una, who became a friend after him.
        val tomRow = views(list.window.decorView, TextView::class.java).first { it.text == "Tom Searched" }
        // The long press goes to the nearest ancestor with a long-click listener, the row, which
        // opens the menu dialog holding Pin to top.
        generateSequence<View>(tomRow) { it.parent as? View }.first { it.hasOnLongClickListeners() }.performLongClick()
        Steps.idle()
        val pin = views(list.page<app.dialog.MenuDialog>()!!.requireView(), TextView::class.java).first { it.text == "Pin to top" }
        Steps.tap(generateSequence<View>(pin) { it.parent as? View }.first { it.hasOnClickListeners() })
        // indexOf gives -1 for a missing name, so the range check passes only when both names
        // appear and Tom comes before Una.
        waitFor("Tom pinned") { texts(list.window.decorView).let { it.indexOf("Tom Searched") in 0 until it.indexOf("Una Friend") } }
        val page = list.page<FriendListFragment>()!!.binding!!
        page.searchInput.setText("tom")
        Steps.tap(page.tvSearch)
        // Una is checked across the whole screen, so the full list must be gone while the search
        // result shows.
        waitFor("the result") { "Tom Searched" in texts(page.searchList) && "Una Friend" !in texts(list.window.decorView) }
        // Una is in no room: the in-room icon of her row, where Tom's row was, opens no room.
        page.searchInput.setText("una")
        Steps.tap(page.tvSearch)
        waitFor("Una's row") { "Una Friend" in texts(page.searchList) && "Tom Searched" !in texts(page.searchList) }
        // single() also requires that her row shows exactly one in-room icon.
        Steps.tap(views(page.searchList, SvgaImageViewRes::class.java).single())
        // The tap started no activity, so no room was opened.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun theFollowingPageSearchShowsTheFollowedUsersWhoseNameHoldsTheText() {
        val tom = otherUser("5551446", "Tom Followed", "US")
        val una = otherUser("5551447", "Una Followed", "US")
        val main = Steps.signUp("5551448", "secret123", "Pat Follows")
        val me = LocalUserRepository.getCurrentUid()!!
        // Both users are only followed, with no friend requests, so both appear on the following
        // page.
        for (user in listOf(tom, una)) api(me, "user/follow/do", """{"targetUserId":$user}""")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.l as View)
        val list = Steps.next(main)
        waitFor("the followed users") { texts(list.window.decorView).containsAll(listOf("Tom Followed", "Una Followed")) }
        val page = list.page<ContactFollowFragment>()!!.binding!!
        page.etSearchInput.setText("tom")
        Steps.tap(page.tvSearch)
        // The lowercase "tom" finds "Tom Followed", so the search ignores case, and Una is left
        // out of the results.
        waitFor("the result") { "Tom Followed" in texts(page.rvSearch) && "Una Followed" !in texts(page.rvSearch) }
    }
}

package com.telvilia.vgo.module.search

import android.widget.EditText
import android.widget.TextView
import app.binding.FriendItemBinding
import android.view.View
import app.account.Steps
import app.account.Steps.tap
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.next
import app.home.HomeTestSupport.otherRoom
import app.home.HomeTestSupport.texts
import app.home.roomlist.HomeFragment
import app.login.LoginRepository
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import com.google.android.material.tabs.TabLayout
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Search from the home bar: users by name or id, rooms by id and by name, on the rooms the backend
 * stand-in holds; an empty query is refused and a query nothing matches finds nothing, which the page says.
 */
@RunWith(AppHostRunner::class)
class SearchTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun findsUsersAndRoomsByIdOrName() {
        val kite = otherRoom("5550801", "Kite club")
        otherRoom("5550802", "Kitchen talk")
        val main = signIn("5550800", "Searcher")
        FriendItemBinding.bind(main.page<HomeFragment>()!!.binding!!.rootView).topBack.performClick()
        val search = next<SearchActivity>(main)
        val input = search.binding.c as EditText
        fun search(tab: Int, query: String): List<String> {
            // The query first: a tab chosen searches its page for the text already there.
            input.setText(query)
            (search.binding.f as TabLayout).getTabAt(tab)!!.select()
            idle()
            (search.binding.d as TextView).performClick()
            idle(2)
            return texts(search)
        }

        // One search at a time: an earlier search's late answer would show over a later one's.
        search(0, "owner of kit")
        waitFor("users by name") { "Owner of Kitchen talk" in texts(search) }
        assert("Owner of Kite club" in texts(search))
        // a found user's row lays the name and the ID side by side, neither on the other
        val name = Steps.views(search.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Owner of Kite club" }
        val id = Steps.views(name.parent as View).first { it is TextView && it.text.startsWith("ID") }
        fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertTrue(!android.graphics.Rect.intersects(box(name), box(id)))
        search(0, "$kite")
        waitFor("a user by id") { texts(search).let { "ID: $kite" in it && "Owner of Kitchen talk" !in it } }
        search(0, "nobody at all")
        waitFor("no user") { texts(search).let { "No user has that name or ID" in it && "Owner of Kitchen talk" !in it } || (search.binding.d as TextView).performClick().let { false } }
        search(0, "")
        waitFor("the refusal") { ShadowToast.showedToast("Something went wrong (10400)") }

        val shortId = app.home.HomeTestSupport.api(kite, "broadcast/room/getMyOwnRoom", "{}")
            .getAsJsonObject("roomInfo").get("roomShortId").asString
        search(1, "999999")
        waitFor("no room by id") { "No room has that ID" in texts(search) || (search.binding.d as TextView).performClick().let { false } }
        search(1, shortId)
        waitFor("a room by id") { texts(search).let { "Kite club" in it && "No room has that ID" !in it } || (search.binding.d as TextView).performClick().let { false } }
        search(2, "KIT")
        waitFor("rooms by name") { "Kitchen talk" in texts(search) }
        assert("Kite club" in texts(search))
        search(2, "nowhere at all")
        // Searched again until its answer is the last one (a late answer of the search before may land after it).
        waitFor("no room") { texts(search).let { "No room has that name" in it && "Kite club" !in it } || (search.binding.d as TextView).performClick().let { false } }
    }

    @Test
    fun aFoundUsersProfileTakesTheSearcherIntoTheRoomTheyAreIn() {
        val owner = otherRoom("5550803", "Lantern hall")
        val roomId = api(owner, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        api(owner, "broadcast/room/join", """{"roomId":"$roomId"}""")
        val main = signIn("5550804", "Visitor")
        FriendItemBinding.bind(main.page<HomeFragment>()!!.binding!!.rootView).topBack.performClick()
        val search = next<SearchActivity>(main)
        (search.binding.c as EditText).setText("$owner")
        (search.binding.d as TextView).performClick()
        waitFor("the owner") { "Owner of Lantern hall" in texts(search) }
        tap(generateSequence<View>(Steps.views(search.window.decorView).first { it is TextView && it.text == "Owner of Lantern hall" }) { it.parent as? View }
            .first { it.hasOnClickListeners() })
        val profile = next<UserProfilerActivity>(search)
        val badge = { profile.page<UserProfilerFragment>()!!.binding!!.liveBadgeContainer }
        waitFor("the live badge") { badge().isShown }
        tap(badge())
        // The room is opened once the enter flow's answer is back.
        waitFor("the room") { shadowOf(profile.application).peekNextStartedActivity() != null || shadowOf(profile).peekNextStartedActivity() != null }
        val room = shadowOf(profile.application).nextStartedActivity ?: shadowOf(profile).nextStartedActivity
        assertEquals("com.telvilia.selmeria.module.room.ChatRoomActivity", room.component!!.className)
        assertTrue(room.extras!!.keySet().any { room.extras!!.get(it)?.toString() == roomId })
    }
}

/*
 * Follows one topic from the post screen's picker through the square, the all-topics list, the
 * topic's own page and the Following tab's topic list. One sign-in and its main screen carry the
 * whole test. Each later screen is the activity the app started from main, taken with next, so the
 * order of the taps matters. The assertions fix five topics in heat order and a follower count
 * that starts at zero.
 */
package app.moment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.moment.MomentTestSupport.find
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.next
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.moment.topic.TopicListAdapter
import app.moment.topic.TopicTabsFragment
import app.moment.topic3.MomentTopicListFragment
import app.moment6.MomentPostFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.topic.tophot.TopHotMomentTopicListFragment
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Topics: one picked on the post screen goes with the moment; all topics, hottest first; a topic's
 * page with its moments, and following it.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MomentTopicsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun aPickedTopicsMomentShowsOnItsPageAndTheTopicCanBeFollowed() {
        val main = signIn("5550401", "Cal Topics")
        main.page<MainTabsFragment>()!!.openTab(2, null)
        idle(2)

        // The topic picker's hot tab: pick Music, then post.
        val post = openPostScreen(main)
        pickTopic(post, "Music")
        assertEquals("Music", post.page<MomentPostFragment>()!!.binding!!.tvTopic.text.toString())
        send(post, "Humming all day")
        waitFor("the moment in the square") { main.momentRows<UserMomentListFragment>().any { "Humming all day" in it } }
        // Row texts are read by position: 0 is the poster's name, 2 the content, as the feed tests
        // read them, and 3 the topic label.
        assertEquals("Music", main.momentRows<UserMomentListFragment>()[0][3])

        // All topics, hottest first.
        val top = main.page<TopHotMomentTopicListFragment>()!!
        top.binding!!.tvGoAllTopic.performClick()
        val all = next(main)
        val allList = all.page<MomentTopicListFragment>()!!.binding!!.recyclerView
        // Waiting for exactly five children fixes the expected number of topics; the first text of
        // each row is the topic name.
        waitFor("all topics") { allList.childCount == 5 }
        assertEquals(listOf("Daily life", "Music", "Food", "Travel", "Games"), (0 until 5).map { texts(allList.getChildAt(it))[0] })

        // Music's page lists its moment; following it counts the follower.
        (0 until top.binding!!.rvChannelList.childCount).map { top.binding!!.rvChannelList.getChildAt(it) }
            .first { "Music" in texts(it) }.performClick()
        val topic = next(main)
        waitFor("the topic's moment") { topic.momentRows<UserMomentListFragment>().any { "Humming all day" in it } }
        val follow = topic.findViewById<android.widget.TextView>(R.id.follow_button)!!
        // Checks the button label and the follower count in one assertion; a topic nobody follows
        // shows Follow and 0.
        assertEquals("Follow" to "0", follow.text.toString() to topic.findViewById<android.widget.TextView>(R.id.follow_count)!!.text.toString())
        follow.performClick()
        waitFor("the follow") { follow.text.toString() == "Following" }
        // Once the label turns to Following, the count must have risen by exactly one.
        assertEquals("1", topic.findViewById<android.widget.TextView>(R.id.follow_count)!!.text.toString())

        // The Following tab's topics list the followed topic once.
        topic.finish()
        main.page<app.moment5.MomentCenterFragment>()!!.binding!!.tabLayout.getTabAt(0)!!.select()
        // The Following tab builds its inner tabs only after it is selected, so the test waits for
        // the second tab before selecting it.
        waitFor("the following tab's tabs") { main.page<app.tabs2.FollowMomentTabsFragment>()?.binding?.tabLayout?.getTabAt(1) != null }
        main.page<app.tabs2.FollowMomentTabsFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        waitFor("the following topics tab") { main.page<app.tabs2.FollowTopicListFragment>()?.binding != null }
        val followed = main.page<app.tabs2.FollowTopicListFragment>()!!.binding!!.recyclerView
        waitFor("the followed topics") { followed.childCount > 0 }
        // The extra idle lets any late second load finish, so the single-entry list below would
        // also catch a duplicate row.
        idle(2)
        assertEquals(listOf("Music"), (0 until followed.childCount).map { texts(followed.getChildAt(it))[0] })
    }
}

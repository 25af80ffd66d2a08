/*
 * Sends one moment with a picked topic from the post screen, then polls the square's status bar
 * until it reports the failure, recording each distinct text it passes through. Tapping Retry must
 * then show a new percentage and end in the same failure. The sampling helper records only
 * changes, so the list keeps the order of the states.
 */
package app.moment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.moment.MomentTestSupport.find
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.moment.feed.MomentHomeFragment
import app.moment.topic.TopicListAdapter
import app.moment.topic.TopicTabsFragment
import app.moment6.MomentPostFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The publish status bar over the square while a moment goes out in the background: its progress,
 * then, when the server refuses the moment (its topic is frozen), the failure with a retry that
 * sends it again.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MomentPublishStatusTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun aRefusedMomentShowsItsProgressThenTheFailureAndItsRetry() {
        val main = signIn("5550501", "Dee Fails")
        main.page<MainTabsFragment>()!!.openTab(2, null)
        idle(2)
        val post = openPostScreen(main)
        pickTopic(post, "Travel")
        send(post, "Off to the mountains")

        val bar = main.page<MomentHomeFragment>()!!.binding!!.statusBar
        val shown = mutableListOf<String>()
        // Samples the bar as an empty string while it is hidden, otherwise as its visible texts
        // joined with commas; a sample is added to shown only when it differs from the last one.
        fun watch(): String = (if (bar.isShown) texts(bar).joinToString() else "").also { if (shown.lastOrNull() != it) shown += it }
        waitFor("the failure") { watch() == "Your moment could not be posted, Retry" }
        // Progress can pass between polls, so the check asks only that some recorded state ended
        // in a percent sign, and prints all states if none did.
        assertTrue(shown.toString(), shown.any { it.endsWith("%") })

        shown.clear()
        (find(bar) { it is TextView && it.text.toString() == "Retry" } as TextView).performClick()
        waitFor("the retry's progress") { watch().endsWith("%") }
        waitFor("the failure again") { watch() == "Your moment could not be posted, Retry" }
    }
}

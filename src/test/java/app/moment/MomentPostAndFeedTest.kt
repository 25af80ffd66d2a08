package app.moment

import app.login.LoginRepository
import app.main.MainTabsFragment
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.waitFor
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Posting moments from the moments tab, against the backend stand-in: the post screen refuses an
 * empty moment as its code does, and the posted ones show in the square, newest first.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MomentPostAndFeedTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun postedMomentsShowInTheSquareNewestFirst() {
        val main = signIn("5550303", "Ann Poster")
        main.page<MainTabsFragment>()!!.openTab(2, null)
        idle(2)

        val post = openPostScreen(main)
        send(post, "")
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        assertFalse(post.isFinishing)
        send(post, "First light")
        assertTrue(post.isFinishing)
        waitFor("the first moment in the square") { main.momentRows<UserMomentListFragment>().any { "First light" in it } }
        send(openPostScreen(main), "Second wind")
        // The square holds everyone's public moments, these two newest.
        waitFor("the second moment in the square") { main.momentRows<UserMomentListFragment>().firstOrNull()?.contains("Second wind") == true }
        val rows = main.momentRows<UserMomentListFragment>().take(2)
        assertEquals(listOf("Second wind", "First light"), rows.map { it[2] })
        assertEquals(listOf("Ann Poster", "Ann Poster"), rows.map { it[0] })
    }
}

package app.moment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.login.LoginRepository
import app.home.HomeTestSupport
import app.main.MainTabsFragment
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.next
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.moment4.MomentDetailFragment
import app.moment7.LikedUsersFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.tabs.comment.MomentCommentListFragment
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A moment's detail, opened from the square: comments and replies, likes, deleting one's own reply
 * and moment, and reporting another user's moment, through the backend stand-in.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MomentDetailTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Reads only the rows the RecyclerView has laid out as children, so a row off screen is absent
     * from the result.
     */
    private fun FragmentActivity.comments(): List<List<String>> {
        val list = page<MomentCommentListFragment>()!!.binding!!.recyclerView
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /**
     * The index is a laid-out child position, the same one comments() uses.
     */
    private fun FragmentActivity.commentRow(index: Int): View = page<MomentCommentListFragment>()!!.binding!!.recyclerView.getChildAt(index)

    /**
     * Sets the text and taps send without waiting; callers wait for the new row themselves.
     */
    private fun comment(detail: FragmentActivity, text: String) {
        val bar = detail.page<MomentDetailFragment>()!!.binding!!.commentInput.binding
        bar.tvInputContent.setText(text)
        bar.tvSend.performClick()
    }

    /** Opens the square's moment whose text is [content]. */
    private fun open(main: FragmentActivity, content: String): FragmentActivity {
        // first() throws if no laid-out row holds the text, and the matching row must be a
        // ViewGroup whose first child takes the tap.
        val list = main.page<UserMomentListFragment>()!!.binding!!.recyclerView
        ((0 until list.childCount).map { list.getChildAt(it) }.first { content in texts(it) } as ViewGroup).getChildAt(0).performClick()
        // Answers the activity the tap started, so the caller works on the detail screen.
        return next(main)
    }

    /**
     * Index 2 is the Moments tab in the tab bar's order; the idle lets its list load before
     * callers read it.
     */
    private fun moments(main: FragmentActivity): FragmentActivity =
        main.also { it.page<MainTabsFragment>()!!.openTab(2, null); idle(2) }

    @Test
    fun commentsRepliesLikesDeletesAndReports() {
        // Eve posts first, so Bea later acts on another user's moment, which is the one she can
        // report.
        val eve = moments(signIn("5550302", "Eve Reader"))
        send(openPostScreen(eve), "Hello from Eve")
        // Only the first row is checked, so the new moment must head the square.
        waitFor("Eve's moment in the square") { eve.momentRows<UserMomentListFragment>().firstOrNull()?.contains("Hello from Eve") == true }
        // Eve's session ends here, so the next sign-in is Bea's; the @After logout ends Bea's.
        LoginRepository.getInstance().logout(false)

        val main = moments(signIn("5550301", "Bea Author"))
        send(openPostScreen(main), "Sunset at the pier")
        waitFor("Bea's moment in the square") { main.momentRows<UserMomentListFragment>().firstOrNull()?.contains("Sunset at the pier") == true }

        // On Eve's moment: a comment, a reply to it, a like; then the reply deleted and the moment reported.
        val detail = open(main, "Hello from Eve")
        comment(detail, "What a view")
        waitFor("the comment") { detail.comments().any { "What a view" in it } }
        // Only the first two texts are checked: the author's name, then the comment.
        assertEquals(listOf("Bea Author", "What a view"), detail.comments()[0].take(2))
        // The comment row's reply view makes the next text sent a reply to that comment, hence the
        // "replied to" row that follows.
        detail.commentRow(0).findViewById<View>(R.id.reply_text)!!.performClick()
        idle()
        comment(detail, "Thanks!")
        waitFor("the reply") { detail.comments().any { "Bea Author replied to Bea Author: Thanks!" in it } }
        val moment = detail.page<MomentDetailFragment>()!!.binding!!.userMomentView
        moment.findViewById<View>(R.id.badge_image)!!.performClick()
        // The like count is read from the view with the id time_text.
        waitFor("the like") { moment.findViewById<TextView>(R.id.time_text)!!.text == "1" }

        // Row 1 is the reply under the comment in row 0; its menu offers Delete, and OK confirms
        // it.
        detail.commentRow(1).findViewById<View>(R.id.more_icon)!!.performClick()
        idle()
        tapDialog("Delete")
        tapDialog("OK")
        waitFor("the reply gone") { detail.comments().none { row -> row.any { "Thanks!" in it } } }
        // The comment stays in row 0 with its text second, so only the reply was removed.
        assertEquals("What a view", detail.comments()[0][1])

        // On another user's moment, the options reached from close_image include Report.
        moment.findViewById<View>(R.id.close_image)!!.performClick()
        idle()
        tapDialog("Report")
        waitFor("the report") { ShadowToast.getTextOfLatestToast() == "Thanks, your report was sent" }

        // Bea's own moment: its options delete it, after asking, and the square loses it.
        detail.finish()
        val own = open(main, "Sunset at the pier")
        own.page<MomentDetailFragment>()!!.binding!!.userMomentView.findViewById<View>(R.id.close_image)!!.performClick()
        idle()
        tapDialog("Delete")
        // The first Delete is the option and the second confirms it.
        tapDialog("Delete")
        waitFor("the moment deleted") { own.isFinishing }
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        // The detail's result code and intent are handed to the square's activity by hand, so the
        // square can act on the deletion.
        shadowOf(main).receiveResult(own.intent, shadowOf(own).resultCode, shadowOf(own).resultIntent)
        waitFor("the square without it") { main.momentRows<UserMomentListFragment>().none { "Sunset at the pier" in it } }
    }

    @Test
    fun theLikesListEachLikerOnce() {
        // Gus likes his own moment, so the count starts at 1 and Hal's like takes it to 2.
        val gus = HomeTestSupport.otherUser("5550303", "Gus Poster", "US")
        HomeTestSupport.api(gus, "user/user-moment/publishUserMoment", """{"content":"Gus's note","visibleRangeType":1,"type":1}""")
        // Gus is a new user with one moment, so the first entry is the one just published.
        val id = HomeTestSupport.api(gus, "user/user-moment/getUserMomentList", """{"postMomentUserId":$gus}""")
            .getAsJsonArray("userMomentInfos")[0].asJsonObject.get("momentId")
        HomeTestSupport.api(gus, "user/user-moment/likeUserMoment", """{"momentId":$id}""")
        val main = moments(signIn("5550304", "Hal Liker"))
        waitFor("Gus's moment in the square") { main.momentRows<UserMomentListFragment>().any { "Gus's note" in it } }
        val detail = open(main, "Gus's note")
        val moment = detail.page<MomentDetailFragment>()!!.binding!!.userMomentView
        moment.findViewById<View>(R.id.badge_image)!!.performClick()
        waitFor("the like") { moment.findViewById<TextView>(R.id.time_text)!!.text == "2" }
        // Tab 1 of the detail shows the likers.
        detail.page<MomentDetailFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        idle(2)
        val likers = detail.page<LikedUsersFragment>()!!.binding!!.recyclerView
        waitFor("the likers") { likers.childCount >= 2 }
        idle(2)
        // Each row's first text is the liker's name: two rows, in the order they liked, none
        // repeated.
        assertEquals(listOf("Gus Poster", "Hal Liker"), (0 until likers.childCount).map { texts(likers.getChildAt(it))[0] })
    }

    @Test
    fun viewingAllRepliesShowsEachReplyOnce() {
        val ivy = HomeTestSupport.otherUser("5550305", "Ivy Poster", "US")
        HomeTestSupport.api(ivy, "user/user-moment/publishUserMoment", """{"content":"Ivy's note","visibleRangeType":1,"type":1}""")
        val id = HomeTestSupport.api(ivy, "user/user-moment/getUserMomentList", """{"postMomentUserId":$ivy}""")
            .getAsJsonArray("userMomentInfos")[0].asJsonObject.get("momentId")
        // Passing the moment's own id as replyId posts a comment on the moment, which the next
        // call reads back as the first comment.
        HomeTestSupport.api(ivy, "user/user-moment/commentOrReplyUserMoment", """{"momentId":$id,"content":"Nice","replyId":$id}""")
        val comment = HomeTestSupport.api(ivy, "user/user-moment/getUserMomentComments", """{"momentId":$id}""")
            .getAsJsonArray("userMomentCommentInfos")[0].asJsonObject.get("commentId")
        // Three replies to that comment, more than the detail shows at first.
        for (reply in listOf("one", "two", "three")) {
            HomeTestSupport.api(ivy, "user/user-moment/commentOrReplyUserMoment", """{"momentId":$id,"content":"$reply","replyId":$comment}""")
        }
        val main = moments(signIn("5550306", "Jon Reader"))
        waitFor("Ivy's moment in the square") { main.momentRows<UserMomentListFragment>().any { "Ivy's note" in it } }
        val detail = open(main, "Ivy's note")
        // The comment shows two replies, then "View all 3 replies", which loads the rest.
        waitFor("the comment and its first replies") { detail.comments().size == 4 }
        // Row 3 is the view-all row; tapping it loads the remaining reply.
        detail.commentRow(3).performClick()
        waitFor("the third reply") { detail.comments().any { row -> row.any { it.endsWith(": three") } } }
        // Rows with no ": " text are dropped, such as the comment's, so this lists each reply text
        // once, in order.
        assertEquals(listOf("one", "two", "three"), detail.comments().mapNotNull { row -> row.firstOrNull { ": " in it }?.substringAfter(": ") })
    }
}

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
import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.account.Steps
import app.binding2.FragmentMineBinding
import app.config2.AppConfigHolder
import app.home.HomeTestSupport
import app.mine.MineFragment
import app.moment.feed.MomentHomeFragment
import app.moment6.MomentPostFragment
import app.moment6.MomentPostViewModel
import app.util2.AppPreferences
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.vgo.MainActivity
import com.telvilia.vgo.module.moment.view.MomentImagesGridView
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Posting moments from the moments tab, against the backend stand-in: the post screen refuses an
 * empty moment as its code does, and the posted ones show in the square, newest first; pictures go
 * up through the OSS client to the stand-in's storage (a failed one is refused), show on the post
 * screen, and their moment shows them in the square and on the profile; the square pages on and
 * refreshes; the Follow page lists the moments of the users followed.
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

    /** Taps the photo grid's add tile and answers the gallery it opens with [files]. */
    private fun pick(post: androidx.fragment.app.FragmentActivity, files: List<File>) {
        val grid = post.page<MomentPostFragment>()!!.binding!!.rvImages
        grid.getChildAt(grid.childCount - 1).performClick()
        idle()
        val gallery = shadowOf(post).nextStartedActivityForResult
        assertEquals(188, gallery.requestCode)
        val media = ArrayList(files.map { f -> LocalMedia().apply { path = f.path; realPath = f.path; mimeType = "image/jpeg" } })
        shadowOf(post).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
    }

    @Test
    fun picturesGoUpThroughTheStorageAndTheirMomentShowsInTheSquareAndOnTheProfile() {
        signIn("5550310", "Ivy Pictures")
        // The storage host comes with the config; the reopened app takes it, as UploadManagerTest shows.
        val main = MomentTestSupport.reopenWithStorageHost()
        main.page<MainTabsFragment>()!!.openTab(2, null)
        idle(2)
        val post = openPostScreen(main)
        val grid = post.page<MomentPostFragment>()!!.binding!!.rvImages
        val model = ViewModelProvider(post)[MomentPostViewModel::class.java]

        // A picture that cannot be read fails its upload: the screen says so and shows none.
        ShadowToast.reset()
        pick(post, listOf(File(post.cacheDir, "gone.png")))
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Some pictures could not be uploaded" }
        assertEquals(1, grid.childCount)

        val files = (1..2).map { n -> File(post.cacheDir, "photo$n.jpg").apply { ImageIO.write(BufferedImage(4, 3 * n, BufferedImage.TYPE_INT_RGB), "jpg", this) } }
        pick(post, files)
        waitFor("the uploads") { model.topicsView.value?.size == 2 }
        idle()
        assertEquals(3, grid.childCount) // two pictures and the add tile
        Steps.show(post)
        Steps.pictures(grid, 2)
        val urls = model.topicsView.value!!
        assertEquals(files.map { it.readBytes().toList() }, urls.map { OkHttpClient().newCall(Request.Builder().url(it).build()).execute().body!!.bytes().toList() })

        // Pictures alone make a moment.
        send(post, "")
        assertTrue(post.isFinishing)
        waitFor("the moment in the square") { main.momentRows<UserMomentListFragment>().firstOrNull()?.first() == "Ivy Pictures" }
        Steps.show(main)
        val pictures = Steps.views(main.page<UserMomentListFragment>()!!.binding!!.recyclerView.getChildAt(0)).filterIsInstance<MomentImagesGridView>().single()
        Steps.pictures(pictures, 2)
        // Two pictures, whatever their shapes, are two square cells side by side.
        val cells = Steps.views(pictures).filterIsInstance<com.telvilia.widget.widget.view.VImageView>()
        assertTrue(cells.all { it.width > 0 && it.width == it.height } && cells[0].right <= cells[1].left)
        val me = app.login.LocalUserRepository.getCurrentUid()!!
        val mine = HomeTestSupport.api(me, "user/user-moment/getUserMomentList", """{"postMomentUserId":$me}""").getAsJsonArray("userMomentInfos")
        assertEquals(urls, mine[0].asJsonObject.getAsJsonArray("momentImages").map { it.asString })

        // The Me tab's header opens the profile, whose moments tab lists it.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.b as View)
        val profile = Steps.next(main)
        val host = profile.page<UserProfilerFragment>()!!.binding!!
        host.tab.getTabAt(1)!!.select()
        idle(2)
        waitFor("the moment on the profile") { profile.momentRows<UserMomentListFragment>().firstOrNull()?.first() == "Ivy Pictures" }
    }

    @Test
    fun theSquarePagesOnAndItsPullRefreshesIt() {
        val other = HomeTestSupport.otherUser("5550320", "Pam Pages", "US")
        (1..12).forEach { HomeTestSupport.api(other, "user/user-moment/publishUserMoment", """{"content":"Page note $it","visibleRangeType":1,"type":1}""") }
        val main = signIn("5550321", "Rex Reader")
        main.page<MainTabsFragment>()!!.openTab(2, null)
        idle(2)
        val list = main.page<UserMomentListFragment>()!!.binding!!.recyclerView
        // The square's pages are ten long: the second one comes as the list nears its end.
        waitFor("the second page") { list.adapter!!.itemCount >= 12 }
        waitFor("the oldest note") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            main.momentRows<UserMomentListFragment>().any { "Page note 1" in it }
        }

        HomeTestSupport.api(other, "user/user-moment/publishUserMoment", """{"content":"Fresh note","visibleRangeType":1,"type":1}""")
        val pull = main.page<MomentHomeFragment>()!!.binding!!.refreshLayout
        assertTrue(pull.autoRefresh())
        waitFor("the fresh note on top") {
            list.scrollToPosition(0)
            main.momentRows<UserMomentListFragment>().firstOrNull()?.contains("Fresh note") == true
        }
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun theFollowPageListsTheMomentsOfTheUsersFollowed() {
        val olga = HomeTestSupport.otherUser("5554903", "Olga Followed", "US")
        val pam = HomeTestSupport.otherUser("5554904", "Pam Unfollowed", "US")
        HomeTestSupport.api(olga, "user/user-moment/publishUserMoment", """{"content":"Olga's note","visibleRangeType":1,"type":1}""")
        HomeTestSupport.api(pam, "user/user-moment/publishUserMoment", """{"content":"Pam's note","visibleRangeType":1,"type":1}""")
        val main = signIn("5554905", "Fay Follower")
        HomeTestSupport.api(app.login.LocalUserRepository.getCurrentUid(), "user/follow/do", """{"targetUserId":$olga}""")
        main.page<MainTabsFragment>()!!.openTab(2, null)
        idle(2)
        main.page<app.moment5.MomentCenterFragment>()!!.binding!!.tabLayout.getTabAt(0)!!.select()
        idle(2)
        val follow = main.page<app.tabs2.FollowMomentFragment>()!!.childFragmentManager.findFragmentByTag("follow_moment") as UserMomentListFragment
        val list = follow.binding!!.recyclerView
        waitFor("the followed user's moment") { list.childCount == 1 }
        assertEquals(listOf("Olga Followed", "Olga's note"), MomentTestSupport.texts(list.getChildAt(0)).let { listOf(it[0], it[2]) })
    }
}

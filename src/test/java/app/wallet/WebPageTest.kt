/*
 * Checks two screens that load remote content. The first is the help center's web view, whose HTML
 * is fetched from its URL and whose JavaScript bridge is called directly. The second is another
 * user's face in the picture viewer: the face is set through the API as that user, and the
 * signed-up viewer then opens the profile and taps its banner. It checks the viewer's secure flag,
 * the loaded image and the tap that closes it.
 */
package app.wallet

import android.net.Uri
import android.view.WindowManager
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.home.HomeTestSupport
import app.binding2.FragmentMineBinding
import app.config.UrlConfig
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.webcache.BaseWebFragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.widget.widget.ui.picture.PictureActivity
import com.telvilia.widget.widget.ui.picture.photodraweeview.PhotoDraweeView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A web page from UrlConfig in the app's web screen: served by the backend stand-in, its bridge calls reaching the app;
 * a user's face from the stand-in in the picture viewer.
 */
@RunWith(AppHostRunner::class)
class WebPageTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun helpCenterOpensFromTheMeTabAndItsBridgeReachesTheApp() {
        val main = Steps.signUp("5551705", "secret123", "Reader")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        // The itemFaq row opens the web screen with the help center.
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemFaq)
        val web = Steps.next(main)
        val view = web.page<BaseWebFragment>()!!.binding!!.webView
        // The URL the web view last loaded must point at the app's baseUrl.
        val url = shadowOf(view).lastLoadedUrl
        assertTrue(url.startsWith(UrlConfig.baseUrl))
        // Fetches the same URL directly with OkHttp to check the HTML the server returns.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page.contains("<h1>Help center</h1>"))
        // The object registered as "AndroidInterface" is the BaseWebFragment itself, so its
        // methods are called as the page's script would call them.
        val bridge = shadowOf(view).getJavascriptInterface("AndroidInterface") as BaseWebFragment
        assertEquals(null, bridge.getAppTheme())
        // The bridge's back press finishes the web screen once pending work runs.
        bridge.handleBackPress()
        Steps.idle()
        assertTrue(web.isFinishing)
    }

    @Test
    fun anotherUsersFaceOpensInThePictureViewerFromTheStandIn() {
        val face = "https://localhost/face/lina.png"
        val other = HomeTestSupport.otherUser("5551706", "Olga Face", "US")
        // Sets the other user's face through the API, acting as that user.
        HomeTestSupport.api(other, "user/userinfo/update", """{"faceImage":"$face"}""")
        val main = Steps.signUp("5551707", "secret123", "Viewer")
        // Opens that user's profile directly rather than through the UI.
        UserProfilerActivity.start(main, other)
        val profile = Steps.next(main)
        waitFor("Olga's profile") { "Olga Face" in AppStart.texts(profile.window.decorView) }
        // A tap on the profile banner opens the picture viewer.
        tap(profile.page<UserProfilerFragment>()!!.contentBinding!!.banner)
        val viewer = Steps.next(profile)
        assertEquals(PictureActivity::class.java, viewer.javaClass)
        // Another user's picture may not be captured.
        assertTrue(viewer.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        Steps.show(viewer)
        val photo = Steps.views(viewer.window.decorView).filterIsInstance<PhotoDraweeView>().single()
        waitFor("the picture") { photo.hierarchy.hasImage() }
        // The face URL itself is a key in Fresco's bitmap memory cache, so the shown picture came
        // from that URL.
        assertTrue(Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(face)))
        // A tap on the picture at its fitted size closes the viewer.
        photo.onViewTapListener!!(photo)
        assertTrue(viewer.isFinishing)
    }
}

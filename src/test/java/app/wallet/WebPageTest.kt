package app.wallet

import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.binding2.FragmentMineBinding
import app.config.UrlConfig
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.webcache.BaseWebFragment
import com.telvilia.vgo.AppHostRunner
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A web page from UrlConfig in the app's web screen: served by the backend stand-in, its bridge calls reaching the app. */
@RunWith(AppHostRunner::class)
class WebPageTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun helpCenterOpensFromTheMeTabAndItsBridgeReachesTheApp() {
        val main = Steps.signUp("5551705", "secret123", "Reader")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemFaq)
        val web = Steps.next(main)
        val view = web.page<BaseWebFragment>()!!.binding!!.webView
        val url = shadowOf(view).lastLoadedUrl
        assertTrue(url.startsWith(UrlConfig.baseUrl))
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page.contains("<h1>Help center</h1>"))
        val bridge = shadowOf(view).getJavascriptInterface("AndroidInterface") as BaseWebFragment
        assertEquals(null, bridge.getAppTheme())
        bridge.handleBackPress()
        Steps.idle()
        assertTrue(web.isFinishing)
    }
}

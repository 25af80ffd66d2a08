package app.login.phone

import app.country.RegProfileFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import backend.Backend
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import okhttp3.OkHttpClient
import okhttp3.Request
import app.account.Steps.idle
import app.account.Steps.page
import app.account.Steps.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The phone sign-in job, from the login entry to the main tabs, against the backend stand-in: a new
 * number passes the captcha page, gets its code on the stand-in's console, sets a password and a
 * profile, and the main tabs open with the user the stand-in made.
 */
@RunWith(AppHostRunner::class)
class PhoneSignInTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun newNumberSignsUpAndReachesTheMainTabs() {
        val activity = AppStart.launch()
        val phone = app.account.Steps.phonePage(activity).binding!!
        phone.phoneInput.setText("5550100")
        phone.tvLogin.performClick()
        waitFor("code page") { activity.page<PhoneVerifyFragment>() != null }

        // The captcha page in the WebView: loaded, and its slide reports the ticket the page holds.
        val verify = activity.page<PhoneVerifyFragment>()!!
        app.account.Steps.codeWait() // the app waits a while between two codes
        val web = shadowOf(verify.binding!!.webViewSmsSendSafe)
        val page = OkHttpClient().newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute().body!!.string()
        web.webViewClient.onPageFinished(verify.binding!!.webViewSmsSendSafe, web.lastLoadedUrl)
        val console = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) = console.write(b).also { out.write(b) }
        }, true))
        try {
            (web.getJavascriptInterface("captchaJsInterface") as CaptchaH5Component)
                .captchaValueReport(Regex("var ticket = \"(\\w+)\"").find(page)!!.groupValues[1])
            waitFor("sign-in code") { console.toString().contains("your sign-in code is") }
        } finally {
            System.setOut(out)
        }
        verify.binding!!.codeInput.setCode(Regex("your sign-in code is (\\d+)").find(console.toString())!!.groupValues[1])

        waitFor("password page") { activity.page<PhoneLoginFragment2>() != null }
        val password = activity.page<PhoneLoginFragment2>()!!.binding!!.included
        password.etPassword.setText("secret123")
        password.tvOk.performClick()
        waitFor("profile page") { activity.page<RegProfileFragment>()?.binding?.countrySelector?.tag != null }
        val profile = activity.page<RegProfileFragment>()!!.binding!!
        profile.tvNickname.text = "Robo Tester"
        profile.rbFemale.performClick()
        profile.submitButton.performClick()
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity() != null }

        val main = Robolectric.buildActivity(activity.javaClass, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        main.page<MainTabsFragment>()!!
        val user = LocalUserRepository.currentUser!!
        assertEquals(Backend.mobiles["+15550100"], user.id)
        assertEquals("Robo Tester" to 2, user.nickName to user.status)
    }
}

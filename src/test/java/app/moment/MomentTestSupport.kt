package app.moment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.country.RegProfileFragment
import app.login.phone.PhoneLoginFragment
import app.login.phone.PhoneLoginFragment2
import app.login.phone.PhoneVerifyFragment
import app.main.MainTabsFragment
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.module.login.LoginRecommendBottomFragment
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import login.MainLoginFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The moments jobs' way through the app: a phone sign-in as PhoneSignInTest runs it, screens, taps and texts. */
object MomentTestSupport {

    /** Lets the main looper run while the app's background work and the stand-in answer, until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)

    inline fun <reified T : Fragment> FragmentActivity.page(): T? = pages().filterIsInstance<T>().firstOrNull()

    fun FragmentActivity.pages(): List<Fragment> = supportFragmentManager.fragments.flatMap(::all)

    /** The texts a user sees on [view]. */
    fun texts(view: View): List<String> = AppStart.texts(view)

    /** The activity the app started from [from], created as Android creates it. */
    fun next(from: FragmentActivity): FragmentActivity {
        waitFor("next screen") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Taps the button labelled [text] of the dialog on screen. */
    fun tapDialog(text: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        var view: View? = find(root) { it is android.widget.TextView && it.text.toString() == text && it.isShown }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** Signs [number] up through the login entry, the captcha page, its SMS code and the profile, as [name]. */
    fun signIn(number: String, name: String): FragmentActivity {
        val activity = AppStart.launch()
        activity.page<MainLoginFragment>()!!.binding!!.phoneLoginBtn.performClick()
        waitFor("sign-in choice") { activity.page<LoginRecommendBottomFragment>() != null }
        activity.page<LoginRecommendBottomFragment>()!!.binding!!.phoneLoginBtn.performClick()
        waitFor("phone page") { activity.page<PhoneLoginFragment>()?.binding?.areaCode?.text == "+1" }
        activity.page<PhoneLoginFragment>()!!.binding!!.apply { phoneInput.setText(number); tvLogin.performClick() }
        waitFor("code page") { activity.page<PhoneVerifyFragment>() != null }
        val verify = activity.page<PhoneVerifyFragment>()!!
        idle(60)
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
            waitFor("sign-in code") { console.toString().contains("+1$number: your sign-in code is") }
        } finally {
            System.setOut(out)
        }
        verify.binding!!.codeInput.setCode(Regex("your sign-in code is (\\d+)").find(console.toString())!!.groupValues[1])
        waitFor("password page") { activity.page<PhoneLoginFragment2>() != null }
        activity.page<PhoneLoginFragment2>()!!.binding!!.included.apply { etPassword.setText("secret123"); tvOk.performClick() }
        waitFor("profile page") { activity.page<RegProfileFragment>()?.binding?.countrySelector?.tag != null }
        activity.page<RegProfileFragment>()!!.binding!!.apply { tvNickname.text = name; rbFemale.performClick(); submitButton.performClick() }
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(activity.javaClass, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        main.page<MainTabsFragment>()!!
        return main
    }
}

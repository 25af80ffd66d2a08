package app.account

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding2.FragmentMineBinding
import app.country.RegProfileFragment
import app.login.LoginRepository
import app.login.phone.PhoneLoginFragment
import app.login.phone.InitPasswordFragment
import app.login.phone.PhoneVerifyFragment
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.profile.ProfileCompletingDialog
import app.ui.agent.SubSettingFragment
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialog
import reward.newuser.NewUserRewardDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.R
import com.telvilia.vgo.module.country.CountrySelectActivity
import com.telvilia.vgo.module.login.LoginRecommendBottomFragment
import com.telvilia.vgo.module.login.phone.captcha.CaptchaH5Component
import com.telvilia.vgo.module.setting.account.AccountManageActivity
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import login.MainLoginFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A user's steps through the app for the account and settings tests: the app's own screens, taps
 * and the backend stand-in (its console carries the codes it texts or mails).
 */
object Steps {
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the main looper run while the stand-in answers, until [done]. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)

    inline fun <reified T : Fragment> FragmentActivity.page(): T? =
        supportFragmentManager.fragments.flatMap(::all).filterIsInstance<T>().firstOrNull()

    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps [v] (or the view inside it that takes the tap) as a user does, a moment after the last tap. */
    fun tap(v: View) {
        idle()
        (views(v).firstOrNull { it.hasOnClickListeners() } ?: v).performClick()
        idle()
    }

    /** The activity the last one started, opened as Android opens it. */
    fun next(from: Activity): FragmentActivity {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** The page the web view [web] loaded last, as the stand-in serves it. */
    fun webPage(web: WebView): String =
        OkHttpClient().newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().body!!.string()

    /** Shows [activity]'s window as Android's window manager does; Robolectric leaves it hidden, where Fresco loads no picture. */
    fun show(activity: Activity) {
        val root = activity.window.decorView.parent
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
    }

    /** Waits for the Fresco views under [root] to show [count] pictures they loaded (from the stand-in). */
    fun pictures(root: View, count: Int = 1) = waitFor("$count pictures") {
        views(root).count { it is com.facebook.drawee.view.GenericDraweeView && it.controller != null && it.hierarchy.hasImage() } >= count
    }

    /** Waits out the app's wait between two codes (it counts from the last one sent). */
    fun codeWait() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoginRepository.getResendRemainingMillis(0) + 1))

    private val console = ByteArrayOutputStream()

    /** Runs [action] and waits for the stand-in's console to show a code sent to [to], its line ended (the console gets it a byte at a time); returns the code. */
    fun code(to: String, action: () -> Unit): String {
        val out = System.out
        val from = console.size()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) = console.write(b).also { out.write(b) }
        }, true))
        try {
            action()
            val sent = Regex("to \\Q$to\\E: your [a-z -]+ code is (\\d+)\\R")
            waitFor("code to $to") { sent.containsMatchIn(console.toString().substring(from)) }
            return sent.find(console.toString().substring(from))!!.groupValues[1]
        } finally {
            System.setOut(out)
        }
    }

    /** Passes the slide captcha the page in [web] shows: loaded from the stand-in, slid, its ticket reported. */
    fun captcha(web: WebView) {
        val shadow = shadowOf(web)
        val page = OkHttpClient().newCall(Request.Builder().url(shadow.lastLoadedUrl).build()).execute().body!!.string()
        shadow.webViewClient.onPageFinished(web, shadow.lastLoadedUrl)
        (shadow.getJavascriptInterface("captchaJsInterface") as CaptchaH5Component)
            .captchaValueReport(Regex("var ticket = \"(\\w+)\"").find(page)!!.groupValues[1])
    }

    /** From the login entry to the phone page. */
    fun phonePage(activity: FragmentActivity): PhoneLoginFragment {
        activity.page<MainLoginFragment>()!!.binding!!.phoneLoginBtn.performClick()
        waitFor("phone sign-in") { activity.page<LoginRecommendBottomFragment>() != null || activity.page<PhoneLoginFragment>() != null }
        activity.page<LoginRecommendBottomFragment>()?.binding?.phoneLoginBtn?.performClick()
        waitFor("phone page") { activity.page<PhoneLoginFragment>()?.binding?.areaCode?.text == "+1" }
        return activity.page()!!
    }

    /** A new number (+1 [number]) signs up with [password] and [nickname] (of [country]); returns the main screen. */
    fun signUp(number: String, password: String, nickname: String, country: String? = null): FragmentActivity =
        profile(profilePage(number, password), nickname, country)

    /** A new number (+1 [number]) signs up with [password] up to the profile step; returns its screen. */
    fun profilePage(number: String, password: String): FragmentActivity {
        val activity = AppStart.launch()
        val phone = phonePage(activity).binding!!
        phone.phoneInput.setText(number)
        phone.tvLogin.performClick()
        waitFor("code page") { activity.page<PhoneVerifyFragment>() != null }
        val verify = activity.page<PhoneVerifyFragment>()!!.binding!!
        codeWait()
        verify.codeInput.setCode(code("+1$number") { captcha(verify.webViewSmsSendSafe) })
        waitFor("password page") { activity.page<InitPasswordFragment>() != null }
        val set = activity.page<InitPasswordFragment>()!!.binding!!.included
        set.etPassword.setText(password)
        set.tvOk.performClick()
        waitFor("profile page") { activity.page<RegProfileFragment>()?.binding?.countrySelector?.tag != null }
        return activity
    }

    /** Completes the new account's profile with [nickname] (female), and [country] picked from the country list; returns the main screen. */
    fun profile(activity: FragmentActivity, nickname: String, country: String? = null, welcome: Boolean = true): FragmentActivity {
        val profile = activity.page<RegProfileFragment>()!!.binding!!
        if (country != null) {
            tap(profile.countrySelector)
            pickCountry(activity, country)
        }
        profile.tvNickname.text = nickname
        profile.rbFemale.performClick()
        profile.submitButton.performClick()
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        // The main screen signs in to IM; a room entered before that would miss its group's notices.
        return next(activity).also { it.page<MainTabsFragment>()!! }
            .also { waitFor("IM sign-in") { idle(); com.tencent.imsdk.v2.V2TIMManager.getInstance().loginUser != null } }
            .also { if (welcome) welcome(it) }
    }

    /** In the country list [activity] opened, [country] searched and picked; the list's answer goes back to [activity]. */
    fun pickCountry(activity: FragmentActivity, country: String) {
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        val list = Robolectric.buildActivity(CountrySelectActivity::class.java, pick.intent).setup().get()
        list.findViewById<EditText>(R.id.et_search)!!.setText(country)
        idle()
        val row = { views(list.window.decorView).firstOrNull { it is TextView && it !is EditText && it.text.toString() == country && it.isShown } }
        waitFor("country $country") { row() != null }
        generateSequence(row()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(activity).receiveResult(pick.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
    }

    /** The new account's first main screen: its new-user gift is taken, then the day's check-in closed unclaimed, as a user does. */
    fun welcome(main: FragmentActivity) {
        // A notice shown first (a recommended room) closes itself after its seconds; the gift follows it.
        waitFor("new-user gift") { idle(); main.page<NewUserRewardDialog>()?.binding != null }
        tap(main.page<NewUserRewardDialog>()!!.binding!!.tvNewUserBtn)
        waitFor("check-in") { main.page<DailyCheckInDialog>()?.binding != null }
        tap(main.page<DailyCheckInDialog>()!!.binding!!.root)
        waitFor("check-in closed") { idle(); main.page<DailyCheckInDialog>() == null }
    }

    /**
     * A Google account ([sub], the ID token's subject) signs up: the Google button hands over to the
     * SDK's sign-in screen, whose result comes back with the account as the SDK hands it.
     */
    fun googleSignUp(sub: String, nickname: String): FragmentActivity {
        val activity = AppStart.launch()
        tap(activity.page<MainLoginFragment>()!!.binding!!.googleLoginBtn)
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val idToken = part("""{"alg":"RS256"}""") + "." + part("""{"sub":"$sub","email":"$sub@example.com"}""") + ".c2ln"
        val account = GoogleSignInAccount.zaa(
            sub, idToken, "$sub@example.com", nickname, nickname, null, null, System.currentTimeMillis() / 1000 + 3600, sub, emptySet<Scope>(),
        )
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        waitFor("profile page") { activity.page<RegProfileFragment>()?.binding?.countrySelector?.tag != null }
        return profile(activity, nickname)
    }

    /**
     * Another user of the backend stand-in, as its sign-up makes one; the stand-in lives outside the
     * app's sandbox, so the user is made with its own JSON classes.
     */
    fun otherUser(nickname: String, shortId: String): Long {
        val uid = backend.Backend.nextUserId.getAndIncrement()
        val parse = backend.Backend::class.java.classLoader!!.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java)
        @Suppress("UNCHECKED_CAST")
        (backend.Backend.users as MutableMap<Long, Any>)[uid] =
            parse.invoke(null, """{"id":$uid,"shortId":"$shortId","nickName":"$nickname","status":2,"activeMedals":[]}""")!!
        return uid
    }

    /** From the main tabs, through the Me tab, to the settings. */
    fun settings(main: FragmentActivity): FragmentActivity {
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        // A new account's Me tab first asks it to complete its profile: the user closes that.
        waitFor("profile completing") { idle(); main.page<ProfileCompletingDialog>() != null }
        main.page<ProfileCompletingDialog>()!!.dismiss()
        idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemSetting)
        return next(main).also { it.page<SubSettingFragment>()!! }
    }

    /** From the settings to the account and security screen, once it shows the account. */
    fun account(settings: FragmentActivity): AccountManageActivity {
        tap(settings.page<SubSettingFragment>()!!.binding!!.accountItem)
        val account = next(settings) as AccountManageActivity
        waitFor("account") { account.binding.itemDeleteAccount.visibility == View.VISIBLE && account.viewModel.accountBindInfo.value != null }
        return account
    }
}

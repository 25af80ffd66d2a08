package app.login.phone

import android.widget.EditText
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import backend.Backend
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import app.account.Steps
import app.account.Steps.page
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The phone sign-in job, from the login entry to the main tabs, against the backend stand-in (the
 * user's steps are app.account.Steps.signUp): a new number passes the captcha page, gets its code on
 * the stand-in's console, sets a password and a profile, and the main tabs open with the user the
 * stand-in made.
 */
@RunWith(AppHostRunner::class)
class PhoneSignInTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun newNumberSignsUpAndReachesTheMainTabs() {
        val main = app.account.Steps.signUp("5550100", "secret123", "Robo Tester")
        main.page<MainTabsFragment>()!!
        val user = LocalUserRepository.currentUser!!
        assertEquals(Backend.mobiles["+15550100"], user.id)
        assertEquals("Robo Tester" to 2, user.nickName to user.status)
    }

    @Test
    fun backFromTheCodePageLeavesSignInUsable() {
        val activity = AppStart.launch()
        val phone = Steps.phonePage(activity).binding!!
        phone.phoneInput.setText("5550101")
        Steps.tap(phone.tvLogin)
        Steps.waitFor("code page") { activity.page<PhoneVerifyFragment>() != null }
        activity.onBackPressedDispatcher.onBackPressed()
        Steps.waitFor("phone page") { activity.page<PhoneVerifyFragment>() == null }
        assertTrue(phone.tvLogin.isEnabled)
    }

    @Test
    fun aMistypedMiddleDigitRetypedAfterTheRefusalSignsIn() {
        val activity = AppStart.launch()
        val phone = Steps.phonePage(activity).binding!!
        phone.phoneInput.setText("5550102")
        Steps.tap(phone.tvLogin)
        Steps.waitFor("code page") { activity.page<PhoneVerifyFragment>() != null }
        val page = activity.page<PhoneVerifyFragment>()!!
        Steps.codeWait()
        val code = Steps.code("+15550102") { Steps.captcha(page.binding!!.webViewSmsSendSafe) }
        page.binding!!.codeInput.setCode(code.replaceRange(2, 3, if (code[2] == '0') "1" else "0"))
        Steps.waitFor("the refusal") { page.phoneViewModel.loginResult.value != null && page.binding!!.codeInput.isEnabled }
        (page.binding!!.codeInput.getChildAt(2) as EditText).run { text.clear(); setText(code.substring(2, 3)) }
        Steps.waitFor("password page") { activity.page<InitPasswordFragment>() != null }
    }
}

/*
 * Each test signs up a user on its own number and opens the account screen through Steps.signUp,
 * Steps.settings and Steps.account. It then drives the dialogs and fragments it finds with page,
 * typing into their bindings and tapping with tap. Results are checked in the backend's maps:
 * Backend.mobiles maps a number to a user id, Backend.sessions holds sessions by id, and
 * SecurityServiceStandIn.passwords holds stored passwords by id. Because waitFor polls until such
 * a map or view shows the change, assertions never race the app's requests.
 */
package app.account

import android.view.View
import android.widget.TextView
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.account.password.ChangePasswordDialog
import app.forgotpassword.ResetPasswordFragment
import app.login.LoginRepository
import account.bind.AccountBindDialogFragment
import account.bind.ChangePhoneOrEmailInfoFragment
import accountui.BindPhoneFragment
import app.security2.SecurityRepository
import backend.Backend
import backend.SecurityServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account and security screen: password, phone, e-mail and the account's deletion. */
@RunWith(AppHostRunner::class)
class AccountSecurityTest {

    /**
     * Logs out after every test, so the next sign-up starts from a signed-out state.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Prefixes "+1" and reads the user id for that number; getValue throws if no account has it.
     * For example, uid("5550211") looks up "+15550211".
     */
    private fun uid(number: String) = Backend.mobiles.getValue("+1$number")

    @Test
    fun changesThePasswordOnceTheNewOneIsRepeated() {
        val account = Steps.account(Steps.settings(Steps.signUp("5550211", "secret123", "Cora")))
        tap(account.binding.itemChangePassword)
        val form = account.page<ChangePasswordDialog>()!!.binding!!
        form.etOldPassword.setText("secret123")
        form.etNewPassword.setText("newpass1")
        // The confirmation differs on purpose, so the first submit must be refused with the toast;
        // only the second, matching submit reaches the server.
        form.etConfirmPassword.setText("newpass2")
        tap(form.tvConfirm)
        assertEquals("The passwords don't match.", ShadowToast.getTextOfLatestToast())
        form.etConfirmPassword.setText("newpass1")
        tap(form.tvConfirm)
        // Compares against encryptPassword of the new password, so the check uses the same
        // encoding the app sends, not the plain text.
        waitFor("changed") { SecurityServiceStandIn.passwords[uid("5550211")] == SecurityRepository.encryptPassword("newpass1") }
    }

    @Test
    fun resetsThePasswordWithACodeTextedToTheBoundPhone() {
        val account = Steps.account(Steps.settings(Steps.signUp("5550212", "secret123", "Rita")))
        tap(account.binding.itemChangePassword)
        tap(account.page<ChangePasswordDialog>()!!.binding!!.tvForgotPassword)
        val form = account.page<ResetPasswordFragment>()!!.binding!!
        Steps.codeWait()
        tap(form.tvSendVerifyCode)
        // Steps.code is given the target and a block that triggers the send; here the send goes
        // through the captcha web view instead of a plain tap.
        form.etBindPhoneVerifyCode.setText(Steps.code("+15550212") { Steps.captcha(form.webViewSmsSendSafe) })
        form.etBindPhonePassword.setText("fresh123")
        form.etNewPasswordConfirm.setText("fresh123")
        tap(form.tvBindPhoneBind)
        waitFor("reset") { SecurityServiceStandIn.passwords[uid("5550212")] == SecurityRepository.encryptPassword("fresh123") }
    }

    @Test
    fun bindsAnEmailWithTheCodeMailedToIt() {
        val account = Steps.account(Steps.settings(Steps.signUp("5550213", "secret123", "Emma")))
        // The email row is tapped only after the view model reports isCommonDevice.
        waitFor("common device") { account.viewModel.isCommonDevice }
        tap(account.binding.itemEmail)
        val form = account.page<ChangePhoneOrEmailInfoFragment>()!!.binding!!
        form.etPhoneOrEmailOrId.setText("emma@example.com")
        form.etVerifyCode.setText(Steps.code("emma@example.com") { tap(form.tvSendVerifyCode) })
        tap(form.tvSubmit)
        // Both conditions are needed: the fragment closes first, and the row's text fills in
        // afterwards.
        waitFor("bound") { account.page<ChangePhoneOrEmailInfoFragment>() == null && account.binding.itemEmail.contentTv.text.isNotEmpty() }
        assertEquals("emma@example.com", account.binding.itemEmail.contentTv.text.toString())
    }

    @Test
    fun movesThePhoneToANewNumberAfterProvingTheOldOne() {
        val account = Steps.account(Steps.settings(Steps.signUp("5550214", "secret123", "Nina")))
        tap(account.binding.itemPhone)
        // Confirming the bind dialog leads to the page that proves the old number first.
        tap(account.page<AccountBindDialogFragment>()!!.binding!!.tvConfirm)
        val old = account.page<ChangePhoneOrEmailInfoFragment>()!!.binding!!
        old.etPhoneOrEmailOrId.setText("5550214")
        Steps.codeWait()
        old.etVerifyCode.setText(Steps.code("+15550214") { tap(old.tvSendVerifyCode) })
        tap(old.tvSubmit)
        // Type 1 marks the page for the new number; waiting for it keeps the next binding from
        // being read off the old page.
        waitFor("new number page") { account.page<ChangePhoneOrEmailInfoFragment>()?.type == 1 }
        val new = account.page<ChangePhoneOrEmailInfoFragment>()!!.binding!!
        new.etPhoneOrEmailOrId.setText("5550299")
        Steps.codeWait()
        new.etVerifyCode.setText(Steps.code("+15550299") { tap(new.tvSendVerifyCode) })
        tap(new.tvSubmit)
        waitFor("moved") { account.page<ChangePhoneOrEmailInfoFragment>() == null && account.binding.itemPhone.contentTv.text.toString() == "+15550299" }
        // After the move, the old number no longer maps to any user.
        assertNull(Backend.mobiles["+15550214"])
    }

    @Test
    fun googleAccountBindsAPhoneAndPassword() {
        val account = Steps.account(Steps.settings(Steps.googleSignUp("g-7001", "Gus")))
        val uid = backend.LoginServiceStandIn.thirdParty.getValue("google:g-7001")
        // Before binding, the Google account's auth types lack type 1.
        assertFalse(account.viewModel.authTypes.value!!.contains(1.toByte()))
        tap(account.binding.itemPhone)
        val form = account.page<BindPhoneFragment>()!!.binding!!
        waitFor("area code") { form.tvBindPhoneAreaCode.text == "+1" }
        form.etBindPhoneNumber.setText("5550216")
        form.etBindPhonePassword.setText("gpass123")
        form.etNewPasswordConfirm.setText("gpass124")
        Steps.codeWait()
        form.etBindPhoneVerifyCode.setText(Steps.code("+15550216") { Steps.captcha(form.webViewSmsSendSafe) })
        // A code and a password are filled in but the confirmation differs, so the disabled bind
        // button is due to that mismatch alone.
        assertFalse(form.tvBindPhoneBind.isEnabled)
        form.etNewPasswordConfirm.setText("gpass123")
        tap(form.tvBindPhoneBind)
        // A successful bind finishes the account activity.
        waitFor("bound") { account.isFinishing }
        assertEquals(uid, Backend.mobiles["+15550216"])
        assertEquals(SecurityRepository.encryptPassword("gpass123"), SecurityServiceStandIn.passwords[uid])
    }

    @Test
    fun deletesTheAccountOnceItsPasswordIsGiven() {
        val account = Steps.account(Steps.settings(Steps.signUp("5550217", "secret123", "Dora")))
        val uid = uid("5550217")
        tap(account.binding.itemDeleteAccount)
        val dialog = account.page<app.account.DeleteAccountDialog>()!!.binding!!
        // Confirm starts disabled; the test idles with Steps.idle(10) before tapping it.
        assertFalse(dialog.tvConfirm.isEnabled)
        Steps.idle(10)
        tap(dialog.tvConfirm)
        waitFor("password asked") { account.page<app.account.RevokeAccountFragment>() != null }
        val ask = account.page<app.account.RevokeAccountFragment>()!!.binding!!
        ask.etPwd.setText("secret123")
        tap(ask.tvRevokeAccount)
        // Revoking restarts the app at MainActivity, and it also removes the user's session and
        // frees the number.
        waitFor("restart") { shadowOf(account).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertNull(Backend.sessions[uid])
        assertNull(Backend.mobiles["+15550217"])
    }
}

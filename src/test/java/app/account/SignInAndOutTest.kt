package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.country.RegProfileFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.login.phone.PhoneLoginStep
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.ui.agent.SubSettingFragment
import app.home.HomeTestSupport
import backend.WalletServiceStandIn
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import java.awt.image.BufferedImage
import java.io.File
import java.util.Date
import javax.imageio.ImageIO
import login.MainLoginFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in and out: by password, from the settings back to the login entry, a new user's avatar,
 * and with the Facebook and Google SDKs, whose account comes back to the login screen as the SDK hands it.
 */
@RunWith(AppHostRunner::class)
class SignInAndOutTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun signsOutFromTheSettingsAndBackInWithThePassword() {
        val settings = Steps.settings(Steps.signUp("5550201", "secret123", "Paula"))
        // The gifts Paula sends (1000 coins) raise her wealth level to 1: she is told of it at once, and closes the notice.
        val uid = LocalUserRepository.getCurrentUid()!!
        Steps.idle(2)
        val pia = Steps.otherUser("Pia", "5550291")
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 5000, "charge", "Test credit")
        val send = { quantity: Int -> HomeTestSupport.api(uid, "payment/giftOrder/sendGift",
            """{"giftId":1002,"quantity":$quantity,"targetUserIds":[$pia],"sendType":1,"reduceType":1,"outRoom":true}""") }
        send(2)
        waitFor("the level-up at once") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppStart.texts(it.window!!.decorView) }.orEmpty().contains("Wealth level up!\nLv.1") }
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.telvilia.vgo.R.id.iv_close)!!)
        tap(settings.page<SubSettingFragment>()!!.binding!!.action9Text)
        tap(Steps.views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text == "OK" })
        val entry = Steps.next(settings)
        entry.page<MainLoginFragment>()!!
        assertNull(LocalUserRepository.currentUser)
        // Signed out here, the gifts she sends elsewhere (4000 coins more) raise it to 2.
        send(8)

        // The phone step shows no password; a number with an account goes on to the password step.
        val phone = Steps.phonePage(entry)
        val views = phone.binding!!
        assertEquals(View.GONE, views.smsCodeInput.visibility)
        views.phoneInput.setText("5550201")
        tap(views.tvLogin)
        waitFor("password step") { phone.viewModelPhone.uiState.value == PhoneLoginStep.PASSWORD_LOGIN }
        assertEquals(View.VISIBLE, views.smsCodeInput.visibility)
        views.smsCodeInput.setText("wrong99")
        tap(views.tvLogin)
        waitFor("refusal") { views.tvLogin.isEnabled }
        assertNull(LocalUserRepository.currentUser)
        views.smsCodeInput.setText("secret123")
        tap(views.tvLogin)
        waitFor("main screen") { shadowOf(entry).peekNextStartedActivity() != null }
        val main = Steps.next(entry).also { it.page<MainTabsFragment>()!! }
        assertEquals("Paula", LocalUserRepository.currentUser!!.nickName)
        // Back in, she is told of her new wealth level, and closes the notice.
        waitFor("the level-up") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppStart.texts(it.window!!.decorView) }.orEmpty().containsAll(listOf("Wealth level up!\nLv.2", "View my level")) }
        val notice = ShadowDialog.getLatestDialog()
        tap(notice.window!!.decorView.findViewById<View>(com.telvilia.vgo.R.id.iv_close)!!)
        assertFalse(notice.isShowing)
        // Her Me tab shows the badge of her new wealth level.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        val badge = (main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.j as ImageView
        waitFor("the wealth level badge") { badge.isShown && badge.drawable?.let { shadowOf(it).createdFromResId } == com.telvilia.vgo.R.drawable.ic_lev_wealth_2 }
    }

    /** On a first start no storage host is saved yet: the OSS client takes the endpoint setting (this machine's storage); the nickname is a random one. */
    @Test
    fun avatarPickedOnTheProfileStepIsUploadedAndShown() {
        val activity = Steps.profilePage("5554901", "secret123")
        val profile = activity.page<RegProfileFragment>()!!
        tap(profile.binding!!.ivAvatar)
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        val face = File(activity.cacheDir, "face.png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        val media = LocalMedia().apply { path = face.path; realPath = face.path; mimeType = "image/png" }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        waitFor("the upload") { profile.faceImageUrl != null }
        val url = profile.faceImageUrl!!
        assertArrayEquals(face.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())

        // The random-nickname button fills the nickname with one the server picks.
        tap(profile.binding!!.randomNickname)
        waitFor("a random nickname") { profile.binding!!.tvNickname.text.isNotBlank() }
        val nickname = profile.binding!!.tvNickname.text.toString()
        profile.binding!!.rbFemale.performClick()
        profile.binding!!.submitButton.performClick()
        waitFor("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val main = Steps.next(activity)
        assertEquals(url to nickname, LocalUserRepository.currentUser!!.faceImage to LocalUserRepository.currentUser!!.nickName)
        // Android's window manager shows the new window; Robolectric leaves it hidden, where Fresco loads nothing.
        val root = main.window.decorView.parent
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        val avatar = (main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.b
        waitFor("the avatar") { Steps.idle(); avatar.hierarchy.hasImage() }
    }

    @Test
    fun googleAccountSignsUp() {
        Steps.googleSignUp("g-2001", "Ann Lee")
        assertEquals(backend.LoginServiceStandIn.thirdParty["google:g-2001"], LocalUserRepository.currentUser!!.id)
    }

    @Test
    fun facebookAccountSignsUp() {
        val activity = AppStart.launch()
        tap(activity.page<MainLoginFragment>()!!.binding!!.fbLoginBtn)
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        val hour = Date(System.currentTimeMillis() + 3600000)
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-3001", request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, hour, Date(), hour)
        val result = Bundle().apply { putParcelable("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtras(result))
        waitFor("profile page") { activity.page<RegProfileFragment>()?.binding?.countrySelector?.tag != null }
        // The page offers the countries of the device's language (English), the saved one left out.
        val offered = { Steps.views(activity.page<RegProfileFragment>()!!.binding!!.countryContainer).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("the language's countries") { (offered() - "US") == listOf("GB", "IN", "PH") }
        // The country picker lists the countries by name, under one header a letter.
        tap(activity.page<RegProfileFragment>()!!.binding!!.countrySelector)
        val pick = shadowOf(activity).nextStartedActivityForResult.also { shadowOf(activity).nextStartedActivity }
        val picker = org.robolectric.Robolectric.buildActivity(com.telvilia.vgo.module.country.CountrySelectActivity::class.java, pick.intent).setup().get()
        val countries = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(com.telvilia.vgo.R.id.rv_country)!!.adapter as com.telvilia.vgo.module.country.CountrySelectListAdapter
        // The app's own list (by code) shows until the server's comes.
        waitFor("the countries by name") { countries.visibleCountries.map { it.name }.let { it.size > 1 && it == it.sorted() } }
        picker.finish()
        Steps.profile(activity, "Fay")
        assertEquals(backend.LoginServiceStandIn.thirdParty["facebook:fb-3001"], LocalUserRepository.currentUser!!.id)
    }
}

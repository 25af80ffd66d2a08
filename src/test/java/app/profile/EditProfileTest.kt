package app.profile

import android.view.View
import app.account.Steps
import app.binding2.FragmentMineBinding
import app.home.HomeTestSupport.api
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.profile.adapters.EditProfileFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.common.EditTextFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The profile editor from the Me tab: each text field through its own editor, a blank nickname refused. */
@RunWith(AppHostRunner::class)
class EditProfileTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun nicknameAndSignatureAreEditedAndABlankNicknameIsRefused() {
        val main = Steps.signUp("5551460", "secret123", "Pat Editor")
        val me = LocalUserRepository.getCurrentUid()!!
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        // The editor opens over the main screen.
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.f as View)
        val rows = main.page<EditProfileFragment>()!!.binding!!
        waitFor("the profile") { rows.nickNameItem.getContentTv().text == "Pat Editor" }

        for ((row, value) in listOf(rows.nickNameItem to "Pat Renamed", rows.signatureItem to "Hello there")) {
            Steps.tap(row)
            val field = Steps.next(main)
            val editor = field.page<EditTextFragment>()!!.binding!!
            editor.editText.setText(" ")
            Steps.tap(editor.tvSave)
            if (row == rows.nickNameItem) {
                assertEquals(field.getString(R.string.profile_completing_tips_nick_name), ShadowToast.getTextOfLatestToast())
                assertFalse(field.isFinishing)
            }
            editor.editText.setText(value)
            Steps.tap(editor.tvSave)
            waitFor("the save") { field.isFinishing }
            waitFor(value) { row.getContentTv().text == value }
        }
        val user = api(me, "user/userinfo/get", """{"userId":$me}""")
        assertEquals("Pat Renamed", user.get("nickName").asString)
        assertEquals("Hello there", user.get("signature").asString)
    }
}

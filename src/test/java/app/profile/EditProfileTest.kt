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
import app.ui.dialog.LoadingDialog
import app.usergame.ui.UserGameInfoFragment
import app.usergame.ui2.UserGameListFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.common.EditTextFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import app.config2.AppConfigHolder
import app.moment.MomentTestSupport.idle
import app.util2.AppPreferences
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.vgo.MainActivity
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import app.moment.MomentTestSupport.tapDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The profile editor from the Me tab: each text field through its own editor, a blank nickname
 * refused; a picked picture goes up through the storage as the avatar, a GIF not without its privilege;
 * the other rows: the gender (once), the country, tags, game cards (added, edited, deleted from my games) and the
 * completion with its rewards.
 */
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

    @Test
    fun aPickedPictureBecomesTheAvatarAndAGifNeedsItsPrivilege() {
        Steps.signUp("5551461", "secret123", "Ava Tar")
        val me = LocalUserRepository.getCurrentUid()!!
        // The storage host comes with the config; the reopened app takes it.
        val main = app.moment.MomentTestSupport.reopenWithStorageHost()
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.f as View)
        val edit = main.page<EditProfileFragment>()!!
        waitFor("the profile") { edit.getViewModel().userInfo.value != null }
        fun pick(type: String, bytes: ByteArray): File {
            Steps.tap(edit.binding!!.avatarItem)
            waitFor("the gallery") { shadowOf(main).nextStartedActivity != null }
            val picture = File.createTempFile("avatar", "." + type.substringAfter('/')).apply { writeBytes(bytes) }
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, type)))
            idle()
            return picture
        }

        // A GIF avatar needs the privilege, which a new user has not: nothing goes up.
        pick("image/gif", "GIF89a".toByteArray() + byteArrayOf(1, 0, 1, 0))
        assertEquals(main.getString(R.string.edit_profile_gif_avatar_no_privilege), ShadowToast.getTextOfLatestToast())
        val picture = pick("image/png", byteArrayOf(7, 5, 3, 1))
        waitFor("the new avatar") { edit.getViewModel().userInfo.value?.faceImage != null }
        val url = edit.getViewModel().userInfo.value!!.faceImage!!
        assertEquals(url, api(me, "user/userinfo/get", """{"userId":$me}""").get("faceImage").asString)
        assertArrayEquals(picture.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
    }

    @Test
    fun theOtherRowsChangeTheGenderOnceAndTheCountrySaveTagsAndAGameCardAndShowTheProgress() {
        val main = Steps.signUp("5551462", "secret123", "Rowan Rows")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeHeader.f as View)
        val rows = main.page<EditProfileFragment>()!!.binding!!
        // The completion of a new account (its gender: 10%) and the rewards of its stages.
        waitFor("the progress") { rows.progressText.text == "10%" && rows.reward70Icon.drawable != null && rows.reward100Icon.drawable != null }

        // The gender changes once, after its notice; then its row asks no more.
        Steps.tap(rows.genderItem)
        tapDialog(main.getString(2131886504))
        tapDialog("Male")
        waitFor("the new gender") { rows.genderItem.getContentTv().text == "Male" }
        val shown = ShadowDialog.getShownDialogs().count { it.isShowing }
        Steps.tap(rows.genderItem)
        assertEquals(shown, ShadowDialog.getShownDialogs().count { it.isShowing })

        // The country picked from the list changes once confirmed.
        Steps.tap(rows.countryItem)
        Steps.pickCountry(main, "India")
        Steps.tap(shown("Confirm"))
        waitFor("the new country") { rows.countryItem.getContentTv().text == "India" }

        // A tag chosen in the tags' dialog is saved and shown.
        Steps.tap(rows.tagsItem)
        shown("Save (0/8)")
        Steps.tap(shown("Singing"))
        Steps.tap(shown("Save (1/8)"))
        waitFor("the tag") { showing(rows.labelList, "Singing") }

        // A game card added from the game list opens to be edited; the edit shows on its card.
        Steps.tap(rows.gameList.getChildAt(0))
        Steps.tap(shown("Ludo"))
        Steps.views(shown("In-game name").parent as View).filterIsInstance<EditText>().single().setText("Rowan Knight")
        Steps.tap(shown("Save"))
        waitFor("the edited card") { showing(rows.gameList, "Rowan Knight") }

        // Opened from my games, one's own card shows its delete button; its tap asks, and the game leaves the list.
        Steps.tap(shown("Cancel"))
        Steps.tap(rows.gamesSeeAll)
        val mine = main.page<UserGameListFragment>()!!.binding!!.recyclerView
        waitFor("my games") { showing(mine, "Ludo") }
        Steps.tap(mine.getChildAt(0))
        val delete = main.page<UserGameInfoFragment>()!!.binding!!.ivDelete
        assertTrue(delete.isShown && delete.width > 0 && delete.height > 0)
        Steps.tap(delete)
        Steps.tap(shown("Delete"))
        waitFor("the deleted game") { !showing(mine, "Ludo") && main.page<UserGameInfoFragment>() == null && main.page<LoadingDialog>() == null }
    }

    /** Whether [list] shows [text] (the page may need scrolling to it). */
    private fun showing(list: View, text: String) = Steps.views(list).any { (it as? TextView)?.text?.toString() == text && it.isShown }

    /** The view showing [text] on a dialog, once it shows, that takes a tap: it or a parent. */
    private fun shown(text: String): View {
        var view: View? = null
        waitFor(text) {
            view = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { dialog ->
                Steps.views(dialog.window!!.decorView).firstOrNull { (it as? TextView)?.text?.toString() == text && it.isShown }
            }
            view != null
        }
        return generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view!!
    }
}

package app.account

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.about.AboutFragment
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.blacklist.BlacklistRepository
import app.blacklist.ui.BlacklistUserViewHolder
import app.login.LoginRepository
import app.setting.push.SettingFragment
import app.settings.theme.ThemeFragment
import app.util2.AppPreferences
import app.ui.agent.SubSettingFragment
import backend.Backend
import backend.BlacklistServiceStandIn
import backend.PushServiceStandIn
import com.telvilia.appbaseui.cache.BottomCacheDialog
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings: notifications, version, about and its pages, the cache cleaner and the blacklist. */
@RunWith(AppHostRunner::class)
class SettingsTest {

    @After
    fun signOut() {
        LoginRepository.getInstance().logout(false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun notificationSwitchIsSavedAndShownAgain() {
        val settings = Steps.settings(Steps.signUp("5550221", "secret123", "Nora"))
        val rows = settings.page<SubSettingFragment>()!!.binding!!
        tap(rows.action7Item)
        var push = settings.page<SettingFragment>()!!.binding!!
        waitFor("switches") { push.recommendItem.switchView.isShown }
        assertTrue(push.recommendItem.isOn())
        tap(push.recommendItem)
        waitFor("saved") { !push.recommendItem.isOn() }
        assertEquals(setOf(3), PushServiceStandIn.closed[Backend.mobiles.getValue("+15550221")])
        settings.supportFragmentManager.popBackStackImmediate()
        tap(rows.action7Item)
        push = settings.page<SettingFragment>()!!.binding!!
        waitFor("switches") { push.recommendItem.switchView.isShown }
        assertFalse(push.recommendItem.isOn())
        assertTrue(push.friendItem.isOn() && push.secondFriendItem.isOn())
    }

    @Test
    fun versionAboutTermsAndTheme() {
        val settings = Steps.settings(Steps.signUp("5550222", "secret123", "Vera"))
        val rows = settings.page<SubSettingFragment>()!!.binding!!
        tap(rows.versionItem)
        waitFor("update offered") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val update = Steps.views(ShadowDialog.getLatestDialog().window!!.decorView).mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(update.toString(), "Vgo 1.8.0" in update)
        ShadowDialog.getLatestDialog().dismiss()
        tap(rows.action0Item)
        val about = settings.page<AboutFragment>()!!.binding!!
        assertEquals("Version 1.7.9 (485)", about.label.text.toString())
        tap(about.secondItem)
        assertTrue(shadowOf(settings).nextStartedActivity.getStringExtra("url")!!.endsWith("/terms-of-service"))
        settings.supportFragmentManager.popBackStackImmediate()
        tap(rows.action8Item)
        val theme = settings.page<ThemeFragment>()!!.binding!!
        assertFalse(theme.tvOk.isEnabled)
        theme.radioGroup.check(R.id.darkRadioButton)
        tap(theme.tvOk)
        assertEquals(2, AppPreferences.instance!!.getInt("app_night_mode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun cacheCleanerEmptiesTheCache() {
        val settings = Steps.settings(Steps.signUp("5550223", "secret123", "Cleo"))
        val cached = settings.cacheDir.resolve("image_cache").apply { mkdirs() }.resolve("picture")
        cached.writeBytes(ByteArray(300_000))
        tap(settings.page<SubSettingFragment>()!!.binding!!.cacheItem)
        tap(settings.supportFragmentManager.fragments.filterIsInstance<BottomCacheDialog>().single().binding!!.textView2)
        waitFor("cleared") { !cached.exists() }
    }

    @Test
    fun blacklistListsSearchesAndUnblocks() {
        val settings = Steps.settings(Steps.signUp("5550224", "secret123", "Bea"))
        val blocked = listOf(Steps.otherUser("Rex", "880001"), Steps.otherUser("Max", "880002"))
        runBlocking { blocked.forEach { BlacklistRepository.addBlacklist(it) } }
        tap(settings.page<SubSettingFragment>()!!.binding!!.action1Item)
        val screen = Steps.next(settings) as BlacklistActivity
        waitFor("blacklist") { screen.binding.normalPlayer.childCount == 2 }

        // A search needs four characters; it shows the users found, and clearing it the whole list.
        screen.binding.evaView.setText("880")
        tap(screen.binding.activeDownload)
        assertEquals(0, screen.blacklistAdapter.data.size)
        screen.binding.evaView.setText("880002")
        tap(screen.binding.activeDownload)
        waitFor("found") { screen.binding.evaPlayer.childCount == 1 }
        assertFalse(screen.binding.normalPlayer.isShown)
        tap(screen.binding.tag)
        assertTrue(screen.binding.normalPlayer.isShown)

        val first = screen.binding.normalPlayer.findViewHolderForAdapterPosition(0) as BlacklistUserViewHolder
        assertEquals("Rex", first.nameText.text.toString())
        tap(first.unblockView)
        tap(Steps.views(ShadowDialog.getLatestDialog().window!!.decorView).first { (it as? TextView)?.text == "OK" })
        waitFor("unblocked") { screen.binding.normalPlayer.childCount == 1 }
        assertEquals(setOf(blocked[1]), BlacklistServiceStandIn.blocked.getValue(Backend.mobiles.getValue("+15550224")).keys)
        assertTrue(screen.binding.normalPlayer.isShown)
    }
}

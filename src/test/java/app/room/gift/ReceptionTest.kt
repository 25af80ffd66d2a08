package app.room.gift

import android.webkit.CookieManager
import android.webkit.WebView
import app.account.Steps.tap
import app.home.HomeTestSupport
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.waitFor
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.AppHostRunner
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.room.panel.RoomFunctionFragment
import app.room.panel.RoomPanelPresenter
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reception: an excellent anchor's room shows the reception entry; it opens the reception page, where the anchor
 * turns reception on, and the entry then counts the reception time.
 */
@RunWith(AppHostRunner::class)
class ReceptionTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theAnchorTurnsReceptionOnFromTheEntryAndItsTimeCounts() {
        val room = RoomSteps.ownRoom("5551126", "Host Anchor", "5551127")
        val entry = { room.page<ChatRoomFragment>()!!.anchorEntryComponent?.binding }
        waitFor("the reception entry") { entry()?.container?.isShown == true }
        assertEquals("Turn reception on to welcome new users to your room", entry()!!.tipText.text.toString())
        tap(entry()!!.container)
        val web = HomeTestSupport.views(ShadowDialog.getLatestDialog().window!!.decorView, WebView::class.java).single()
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("https://localhost/reception", url)
        // the page's button, as the web view posts it with the app's web sign-in
        OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url) ?: "")
            .post("on=1".toRequestBody()).build()).execute().close()
        waitFor("reception on") { entry()!!.tipText.text.toString() == "You are welcoming new users to your room" }
        val first = entry()!!.timerText.text.toString()
        idle(2)
        assertTrue(first < entry()!!.timerText.text.toString())
    }

    /** The owner of a room whom the server does not mark an anchor has neither the entry nor the panel's reception. */
    @Test
    fun aRoomOwnerWhoIsNoAnchorHasNoReception() {
        val room = RoomSteps.ownRoom("5551128", "Plain Owner", "5551129")
        tap(room.page<BottomOperateFragment>()!!.binding!!.operateBar.ivFunctions)
        val panel = room.page<RoomFunctionFragment>()!!.binding!!
        assertTrue(listOf(panel.rvFuncBase, panel.rvFuncTools, panel.rvFuncFun).none { r -> (r.adapter as RoomPanelPresenter).items.any { it.tag == "reception" } })
        assertNull(room.page<ChatRoomFragment>()!!.anchorEntryComponent)
    }
}

package com.telvilia.selmeria.module.setting

import app.backgroundcustom.BackgroundCustomFragment
import app.config2.AppConfigHolder
import app.dispatch.CustomBackgroundFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.prop.store.BackgroundMineFragment
import app.prop.store.PropPurchaseFragment
import app.prop.store.PropViewHolder
import app.util2.AppPreferences
import backend.PropServiceStandIn
import backend.WalletServiceStandIn
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.MainActivity
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import roomstate.RoomState

/**
 * A custom room background from the room theme's Custom button: the price packages come from the
 * server, nothing can be bought before a picture is picked; the picked picture is put up through the
 * OSS client into the stand-in's storage and bought, refused while the coins fall short; bought, the
 * theme page turns to its own backgrounds, where the new one is put on and becomes the room's; expired, it is
 * renewed from its row, and removed.
 */
@RunWith(AppHostRunner::class)
class CustomBackgroundTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun aPickedPictureBoughtBecomesTheRoomsBackground() {
        val (_, room) = RoomSettingSteps.ownRoom("5551220", "Custom Owner", "Custom den")
        // The storage host comes with the config; the app takes it as its OSS endpoint on its next start.
        MomentTestSupport.reopenWithStorageHost()

        val settings = RoomSettingSteps.settings(room, "Custom den") as RoomSettingActivity
        settings.binding.itemRoomTheme.performClick()
        val theme = RoomSettingSteps.next(settings)
        waitFor("the backgrounds") { theme.page<BackgroundCustomFragment>()?.binding?.titleView?.isShown == true }
        theme.page<BackgroundCustomFragment>()!!.binding!!.titleView.performClick()
        val request = shadowOf(theme).peekNextStartedActivityForResult()
        val custom = RoomSettingSteps.next(theme)
        val page = custom.page<CustomBackgroundFragment>()!!
        val b = page.binding!!
        waitFor("the packages") { page.priceState.itemCount == 2 }
        assertFalse(b.tvPurchaseBtn.isEnabled)

        b.parentEmptyStateView.performClick()
        val picture = File.createTempFile("custom", ".png").apply { writeBytes(byteArrayOf(4, 3, 2, 1)) }
        // The gallery's answer: the picked picture.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        waitFor("the picture picked") { b.tvPurchaseBtn.isEnabled }
        assertEquals("1000", b.tvPurchaseBtn.text.toString())

        // No coins yet: the purchase of 30 days is refused and the screen stays.
        b.tvPurchaseBtn.performClick()
        waitFor("refused") { ShadowToast.showedToast("Not enough coins") }
        assertFalse(custom.isFinishing)

        val me = LocalUserRepository.getCurrentUid()!!
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 1000, "charge", "Test credit")
        b.listContent.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("300", b.tvPurchaseBtn.text.toString())
        MomentTestSupport.idle()
        b.tvPurchaseBtn.performClick()
        waitFor("bought") { custom.isFinishing }
        assertEquals(700L, WalletServiceStandIn.account(me).coins)

        // Back on the theme page, its own backgrounds list the new one; put on, it is the room's.
        shadowOf(theme).receiveResult(request.intent, shadowOf(custom).resultCode, shadowOf(custom).resultIntent)
        val mine = { theme.page<BackgroundMineFragment>() }
        waitFor("mine") { mine()?.adapter?.itemCount == 1 }
        val list = mine()!!.binding!!.recyclerView
        MomentTestSupport.idle()
        val row = list.findViewHolderForAdapterPosition(0) as PropViewHolder
        assertTrue(row.useButton.isShown)
        assertTrue(row.useButton.getGlobalVisibleRect(android.graphics.Rect())) // on the screen, not pushed below it
        row.useButton.performClick()
        waitFor("the room's background") { RoomState.roomStore.roomState.roomInfo!!.roomConfig!!.backgroundUrl?.endsWith(".png") == true }
        val url = RoomState.roomStore.roomState.roomInfo!!.roomConfig!!.backgroundUrl!!
        assertArrayEquals(picture.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())

        // Its days up, the list (loaded again) shows it expired, and its delete icon removes it.
        PropServiceStandIn.custom.getValue(me).single().expireAt = System.currentTimeMillis() - 1
        mine()!!.viewModel.fetch(null)
        waitFor("expired") { MomentTestSupport.idle(); (list.findViewHolderForAdapterPosition(0) as PropViewHolder?)?.deleteIcon?.isShown == true }
        // Its Renew opens the renewal sheet: 7 days for 300 of the 700 coins left, and it is no longer expired.
        app.wallet2.DiaRepository.refresh()
        MomentTestSupport.idle()
        (list.findViewHolderForAdapterPosition(0) as PropViewHolder).renewButton.performClick()
        MomentTestSupport.idle()
        val sheet = theme.page<PropPurchaseFragment>()!!.binding!!
        sheet.rvPricePackages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("300", sheet.tvPurchaseBtn.text.toString())
        sheet.tvPurchaseBtn.performClick()
        MomentTestSupport.tapDialog("OK")
        waitFor("renewed") { MomentTestSupport.idle(); (list.findViewHolderForAdapterPosition(0) as PropViewHolder?)?.renewButton?.isShown == false }
        assertEquals(400L, WalletServiceStandIn.account(me).coins)
        PropServiceStandIn.custom.getValue(me).single().expireAt = System.currentTimeMillis() - 1
        mine()!!.viewModel.fetch(null)
        waitFor("expired again") { MomentTestSupport.idle(); (list.findViewHolderForAdapterPosition(0) as PropViewHolder?)?.deleteIcon?.isShown == true }
        (list.findViewHolderForAdapterPosition(0) as PropViewHolder).deleteIcon.performClick()
        waitFor("removed") { mine()?.adapter?.itemCount == 0 && PropServiceStandIn.custom.getValue(me).isEmpty() }
    }
}

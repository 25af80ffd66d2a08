package com.telvilia.selmeria.module.setting

import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.waitFor
import com.telvilia.appbaseui.dialog.MultiEditTextDialog
import com.telvilia.selmeria.module.setting.RoomSettingSteps.choose
import com.telvilia.selmeria.module.setting.RoomSettingSteps.text
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import roomstate.RoomState

/**
 * The owner's room settings, opened from the room's profile: a blank name is refused and the name
 * stays; the name, the notice, a password (on and off again), who may text and the lucky number's
 * digits are saved and shown, the membership fee is saved and its dialog's tip reads it, and the new name is the room's header once back in the room.
 */
@RunWith(AppHostRunner::class)
class RoomSettingTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun edit(settings: RoomSettingActivity, item: android.view.View, text: String) {
        item.performClick()
        MomentTestSupport.idle()
        val dialog = settings.pages().filterIsInstance<MultiEditTextDialog>().last()
        dialog.binding!!.inputField.setText(text)
        dialog.binding!!.valueText.performClick()
    }

    private fun shown(settings: RoomSettingActivity) = AppStart.texts(settings.window.decorView)

    @Test
    fun settingsAreSavedAndTheRoomShowsThem() {
        val (_, room) = RoomSettingSteps.ownRoom("5551201", "Setter One", "Setter's den")
        val settings = RoomSettingSteps.settings(room, "Setter's den") as RoomSettingActivity
        waitFor("settings") { "Everyone" in shown(settings) }
        val b = settings.binding

        edit(settings, b.itemRoomName, " ")
        MomentTestSupport.idle(2)
        assertEquals("Setter's den", b.itemRoomName.contentTv.text.toString())
        edit(settings, b.itemRoomName, "Renamed den")
        waitFor("new name") { b.itemRoomName.contentTv.text.toString() == "Renamed den" }
        edit(settings, b.itemRoomMemo, "Be kind here")
        waitFor("notice") { b.itemRoomMemo.contentTv.text.toString() == "Be kind here" }

        b.itemRoomPassword.performClick()
        val (dialog, field) = RoomSettingSteps.field()
        field.setText("1234")
        choose(dialog, null)
        waitFor("password") { b.itemRoomPassword.contentTv.text.toString() == "1234" }
        b.itemRoomPassword.performClick()
        waitFor("password dialog") { ShadowDialog.getLatestDialog() !== dialog }
        val (again, shownPassword) = RoomSettingSteps.field()
        assertEquals("1234", shownPassword.text.toString())
        choose(again, null, first = true)
        waitFor("no password") { b.itemRoomPassword.contentTv.text.isEmpty() }

        b.itemRoomChatType.performClick()
        MomentTestSupport.idle()
        choose(ShadowDialog.getLatestDialog(), "Admins only")
        waitFor("chat type") { b.itemRoomChatType.contentTv.text.toString() == "Admins only" }
        b.itemLuckyNumber.performClick()
        MomentTestSupport.idle()
        choose(ShadowDialog.getLatestDialog(), "3")
        waitFor("lucky number") { b.itemLuckyNumber.contentTv.text.toString() == "3" }

        // The membership fee: the coins a user must hold to join, saved for the room.
        b.itemRoomMembershipFee.performClick()
        MomentTestSupport.idle()
        val fee = settings.pages().filterIsInstance<app.vmodel.OwnerHolderXb>().single()
        waitFor("the fee's range") { fee.binding!!.tvMaxThreshold.text.toString() == "0-100000" }
        fee.binding!!.etThreshold.setText("200")
        fee.binding!!.tvOk.performClick()
        waitFor("the fee saved") { !fee.isAdded }
        assertEquals(200L, app.home.HomeTestSupport.api(app.login.LocalUserRepository.getCurrentUid(), "broadcast/room/member/getRoomMemberJoinCoinThreshold",
            """{"roomId":"${RoomState.roomStore.roomState.roomId}"}""").get("joinRoomMemberCoinThreshold").asLong)
        // Opened again, its tip reads the fee, and its buttons name themselves.
        b.itemRoomMembershipFee.performClick()
        MomentTestSupport.idle()
        val feeAgain = settings.pages().filterIsInstance<app.vmodel.OwnerHolderXb>().single()
        waitFor("the fee's tip") { feeAgain.binding!!.tvFee.text.toString() == "Membership fee: 200 coins" }
        assertEquals(listOf("Cancel", "Ok"), listOf(feeAgain.binding!!.tvCancel, feeAgain.binding!!.tvOk).map { it.text.toString() })
        // Cleared and Ok: nothing is saved, and the dialog stays open.
        feeAgain.binding!!.etThreshold.setText("")
        feeAgain.binding!!.tvOk.performClick()
        assertTrue(feeAgain.isAdded)
        feeAgain.binding!!.tvCancel.performClick()

        // Opened again, the screen reads it all back from the room.
        settings.finish()
        val reopened = RoomSettingSteps.settings(room, "Renamed den") as RoomSettingActivity
        waitFor("settings again") { "Admins only" in shown(reopened) }
        assertTrue(listOf("Renamed den", "Be kind here", "3").all { it in shown(reopened) })
        assertNotNull(text(room, "Renamed den"))
    }
}

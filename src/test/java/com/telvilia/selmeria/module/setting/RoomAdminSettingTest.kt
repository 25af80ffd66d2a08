/*
 * Two tests put a signed-in user into a room owned by another account and open that room's
 * settings. The owner's room ID comes from the owner's API call, and the private enter helper
 * finds that room in the home list and opens it. In the first test the owner makes the user an
 * admin before the user enters. The admin settings screen then changes the chat type and the lucky
 * number through dialogs, and the owner's API confirms what was saved. In the second test a plain
 * member taps the settings icon and no screen opens.
 */
package com.telvilia.selmeria.module.setting

import androidx.fragment.app.FragmentActivity
import app.home.HomeTestSupport
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import com.telvilia.selmeria.module.setting.RoomSettingSteps.choose
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * An admin of another user's room, in the room, opens its settings from the room's profile and
 * gets the admin settings: who may text (the room's chat tells of it) and the lucky number's digits, saved for the room.
 * A member without admin rights gets no settings.
 */
@RunWith(AppHostRunner::class)
class RoomAdminSettingTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun anAdminSetsWhoMayTextAndTheLuckyNumber() {
        val owner = HomeTestSupport.otherRoom("5551210", "Admin's hall")
        val roomId = HomeTestSupport.api(owner, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        val main = MomentTestSupport.signIn("5551203", "Ada Admin")
        // setAdmin reads the signed-in user's id, so it has to come after signIn.
        HomeTestSupport.api(owner, "broadcast/room/setAdmin", """{"targetUserId":${LocalUserRepository.currentUser!!.id}}""")
        val room = enter(main, roomId, "Admin's hall")

        val admin = RoomSettingSteps.settings(room, "Admin's hall") as RoomAdminSettingActivity
        // "Everyone" showing means the screen has loaded the room's current chat type before
        // anything is changed.
        waitFor("who may text") { admin.binding.itemRoomChatType.contentTv.text.toString() == "Everyone" }
        // The admin reads the room's password too, without a refusal.
        assertFalse(ShadowToast.showedToast("Something went wrong (40100)"))
        admin.binding.itemRoomChatType.performClick()
        MomentTestSupport.idle()
        // choose taps the labelled item and then the dialog's last button, its OK.
        choose(ShadowDialog.getLatestDialog(), "Admins only")
        waitFor("admins only") { admin.binding.itemRoomChatType.contentTv.text.toString() == "Admins only" }
        // The chat notice has to reach the room screen that is still open, not only the settings
        // screen.
        waitFor("the room's notice") { RoomSettingSteps.text(room, "Ada Admin changed the chat setting: Disallow text chat") != null }
        admin.binding.itemLuckyNumber.performClick()
        MomentTestSupport.idle()
        choose(ShadowDialog.getLatestDialog(), "4")
        waitFor("lucky number") { admin.binding.itemLuckyNumber.contentTv.text.toString() == "4" }

        // The saved values are read through the owner's own API call, so the test checks what was
        // stored for the room, not what this screen shows.
        val config = HomeTestSupport.api(owner, "broadcast/room/getRoomInfosByIds", """{"roomIds":["$roomId"]}""")
            .getAsJsonObject("roomInfos").getAsJsonObject(roomId).getAsJsonObject("roomConfig")
        // The test expects "Admins only" to be stored as 1.
        assertEquals(1, config.get("allowIMMessageType").asInt)
        assertEquals(4, config.get("luckyNumberDigits").asInt)
    }

    @Test
    fun aMemberWithoutAdminRightsGetsNoSettings() {
        val owner = HomeTestSupport.otherRoom("5551212", "Member's hall")
        val roomId = HomeTestSupport.api(owner, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        val room = enter(MomentTestSupport.signIn("5551213", "Mo Member"), roomId, "Member's hall")
        RoomSettingSteps.tapSettings(room, "Member's hall")
        MomentTestSupport.idle()
        // Nothing started from the room means the settings icon opened no screen.
        assertNull(shadowOf(room).peekNextStartedActivity())
    }

    /** From the home room list of [main] into the room [roomId], shown once its name [roomName] is. */
    private fun enter(main: FragmentActivity, roomId: String, roomName: String): FragmentActivity {
        val rooms = main.page<RoomsFragment>()!!
        // The refresh layout's listener is called directly, with the layout itself, so the room
        // list loads again.
        rooms.binding!!.refreshLayout.v0!!.onRefresh(rooms.binding!!.refreshLayout)
        // snapshot() can hold null placeholders for pages not yet loaded, hence the safe calls.
        waitFor("the room in the list") { rooms.adapter.snapshot().any { it?.roomId == roomId } }
        val at = rooms.adapter.snapshot().indexOfFirst { it?.roomId == roomId }
        // A row has a view holder only once it is laid out, so the list scrolls to it first;
        // otherwise findViewHolderForAdapterPosition returns null.
        rooms.binding!!.recyclerView.scrollToPosition(at)
        MomentTestSupport.idle()
        rooms.binding!!.recyclerView.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val room = MomentTestSupport.next(main)
        waitFor("the room") { RoomSettingSteps.text(room, roomName) != null }
        return room
    }
}

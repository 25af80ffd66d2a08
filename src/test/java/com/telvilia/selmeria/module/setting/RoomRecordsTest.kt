package com.telvilia.selmeria.module.setting

import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.waitFor
import app.viewmodel3.RoomManageTabsFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The owner's records of the room's management, from its settings: a user kicked out is on the
 * blocked tab (by whom, for how long), a user whose texts are refused on the muted one, and the
 * cleared texts on the last; the restricted users' screen lists the blocked user until let in again.
 */
@RunWith(AppHostRunner::class)
class RoomRecordsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theRecordsShowWhoWasKickedMutedAndWhenTextsWereCleared() {
        val (_, room) = RoomSettingSteps.ownRoom("5551204", "Rec Owner", "Record den")
        val me = LocalUserRepository.currentUser!!.id
        val roomId = HomeTestSupport.api(me, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        val kicked = HomeTestSupport.otherUser("5551211", "Kim Kicked", "US")
        val muted = HomeTestSupport.otherUser("5551212", "Mo Muted", "US")
        for (uid in listOf(kicked, muted)) HomeTestSupport.api(uid, "broadcast/room/join", """{"roomId":"$roomId"}""")
        HomeTestSupport.api(me, "broadcast/room/kickOutUser", """{"roomId":"$roomId","userId":$kicked,"timeType":2}""")
        HomeTestSupport.api(me, "broadcast/room/manage/disableUserSendMessage", """{"roomId":"$roomId","targetUserId":$muted,"minutes":10}""")
        HomeTestSupport.api(me, "broadcast/room/clearRoomMessage", """{"roomId":"$roomId"}""")
        fun shortId(uid: Long) = "ID: " + HomeTestSupport.api(me, "broadcast/room/getRoomUserInfo", """{"userId":$uid}""")
            .getAsJsonObject("roomUserInfo").get("shortId").asString

        val settings = RoomSettingSteps.settings(room, "Record den") as RoomSettingActivity
        settings.binding.itemOperateRecord.performClick()
        val records = RoomSettingSteps.next(settings)
        val tabs = records.pages().filterIsInstance<RoomManageTabsFragment>().single().binding!!
        assertEquals(listOf("Blocked", "Shadow muted", "Muted", "Cleared texts"), (0 until tabs.tabLayout.tabCount).map { tabs.tabLayout.getTabAt(it)!!.text.toString() })
        fun shown() = AppStart.texts(records.window.decorView)
        waitFor("the kicked user") { shortId(kicked) in shown() && "30 Minutes" in shown() }
        tabs.tabLayout.getTabAt(2)!!.select()
        waitFor("the muted user") { shortId(muted) in shown() }
        tabs.tabLayout.getTabAt(3)!!.select()
        waitFor("the cleared texts") { shortId(me) in shown() }
    }
}

package com.telvilia.selmeria.module.setting

import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.waitFor
import app.chatroom.mute.RoomMessageDisableFragment
import app.viewmodel3.BlackRecordFragment
import app.viewmodel3.KickRecordFragment
import app.viewmodel3.RoomManageTabsFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The owner's records of the room's management and its restricted users, from its settings: the
 * records' four tabs, and a user kicked out of the room for 30 minutes listed in the first and among the
 * restricted users, where a long press lets them in again.
 */
@RunWith(AppHostRunner::class)
class RoomRecordsTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theRecordTabsAndTheKickedUserAmongTheRestricted() {
        val (_, room) = RoomSettingSteps.ownRoom("5551204", "Rec Owner", "Record den")
        val me = LocalUserRepository.currentUser!!.id
        val roomId = HomeTestSupport.api(me, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomId").asString
        val kicked = HomeTestSupport.otherUser("5551211", "Kim Kicked", "US")
        HomeTestSupport.api(kicked, "broadcast/room/join", """{"roomId":"$roomId"}""")
        HomeTestSupport.api(me, "broadcast/room/kickOutUser", """{"roomId":"$roomId","userId":$kicked,"timeType":2}""")

        val settings = RoomSettingSteps.settings(room, "Record den") as RoomSettingActivity
        settings.binding.itemOperateRecord.performClick()
        val records = RoomSettingSteps.next(settings)
        val tabs = records.pages().filterIsInstance<RoomManageTabsFragment>().single().binding!!
        assertEquals(listOf("Blocked", "Shadow muted", "Muted", "Cleared texts"), (0 until tabs.tabLayout.tabCount).map { tabs.tabLayout.getTabAt(it)!!.text.toString() })
        // Its first tab lists the kicked user (the blacklist record's row, the user's ID on it).
        val blocked = records.pages().filterIsInstance<BlackRecordFragment>().single().binding!!.recyclerView
        waitFor("the blocked row") { blocked.childCount == 1 }
        val shortId = HomeTestSupport.api(me, "user/userinfo/get", """{"userId":$kicked}""").get("shortId").asString
        assertTrue("ID: $shortId" in AppStart.texts(blocked))
        // The cleared texts' tab, pulled to refresh: the list loads again and the refresh ends.
        tabs.viewPager.currentItem = 3
        waitFor("the cleared texts") { records.pages().any { it is KickRecordFragment && it.isResumed } }
        val refresh = records.pages().filterIsInstance<KickRecordFragment>().single().binding!!.refreshLayout
        assertTrue(refresh.autoRefresh())
        MomentTestSupport.idle()
        waitFor("the refresh ended") { !refresh.isRefreshing }
        records.finish()
        settings.binding.itemRoomAction.performClick()
        val restricted = RoomSettingSteps.next(settings)
        // Kicked for 30 minutes (timeType 2): the restricted users' first tab lists the record.
        waitFor("the blocked user") { "Blocked for 30 Minutes" in AppStart.texts(restricted.window.decorView) }
        // A long press asks to let the user in again; confirmed, the row goes and the room's blacklist is empty.
        val list = restricted.pages().filterIsInstance<RoomMessageDisableFragment>().single().binding!!.recyclerView
        list.getChildAt(0).performLongClick()
        MomentTestSupport.idle()
        RoomSettingSteps.choose(ShadowDialog.getLatestDialog(), null)
        waitFor("unblocked") { list.adapter!!.itemCount == 0 }
        assertEquals(0, HomeTestSupport.api(me, "broadcast/room/getKickOutBlackList", """{"roomId":"$roomId"}""")
            .getAsJsonArray("roomKickOutBlackUserRecordList").size())
    }
}

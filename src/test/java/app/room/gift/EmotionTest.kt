package app.room.gift

import app.account.Steps.tap
import app.emotion.play.RoomEmotionPanelFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.vgo.AppHostRunner
import emotion.ui.EmotionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Room emotions: the owner, on a seat taken from its menu, opens the emotion panel, picks one, and it plays on the owner's seat. */
@RunWith(AppHostRunner::class)
class EmotionTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun aPickedEmotionPlaysOnTheSendersSeat() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val room = RoomSteps.ownRoom("5551182", "Emotion Owner", "5551183")
        val me = LocalUserRepository.currentUser!!.id
        // The owner takes the empty seat 1 from its menu.
        tap(room.page<SeatsFragment>()!!.binding!!.gvSeatGrid.getChildAt(1))
        val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as android.view.ViewGroup
        val list = app.account.Steps.views(menu).filterIsInstance<android.widget.ListView>().single()
        val at = (0 until list.adapter.count).first { app.account.Steps.views(list.adapter.getView(it, null, list)).any { v -> (v as? android.widget.TextView)?.text == "Take this seat" } }
        list.performItemClick(list.adapter.getView(at, null, list), at, at.toLong())
        val bar = room.page<BottomOperateFragment>()!!.binding!!.operateBar
        waitFor("the emotion button of a seated user") { bar.ivMicSecondary.isShown }
        tap(bar.ivMicSecondary)
        val panel = room.page<RoomEmotionPanelFragment>()!!.binding!!
        waitFor("the stand-in's emotion tabs") { panel.tabLayout.tabCount == 2 }
        // the first tab's page: its two emotions, then the dice and draw games
        val grid = { room.page<EmotionFragment>()?.binding?.bottomList }
        waitFor("the first tab's emotions") { grid()?.childCount == 4 }
        tap(grid()!!.getChildAt(0))
        val seats = room.page<SeatsFragment>()!!.seatsWidgetWrapper
        waitFor("the emotion on the seat") { seats.selectedItems.isNotEmpty() }
        assertEquals(me to 1, seats.selectedItems.single().let { it.userId to it.seatIndexWhenStart })
        // The dice of the seated user is taken by the server; a draw right after it is too soon.
        tap(bar.ivMicSecondary)
        waitFor("the first tab's games") { grid()?.childCount == 4 }
        grid()!!.getChildAt(3).performClick()
        // (a refused dice would make way for the next game at once)
        Thread.sleep(500)
        bar.ivMicSecondary.performClick()
        waitFor("the first tab's games again") { grid()?.childCount == 4 }
        grid()!!.getChildAt(2).performClick()
        assertEquals(room.getString(com.telvilia.vgo.R.string.click_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The owner taps their own empty seat (index -1) and takes it; the emotion plays on that seat, not as a chat message. */
    @Test
    fun theOwnersSeatPlaysItsEmotion() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val room = RoomSteps.ownRoom("5551184", "Seat Owner", "5551185")
        val seat = room.page<ChatRoomFragment>()!!.ownerSeatWidgetWrapper
        waitFor("the owner's seat, empty") { seat.seatInfo?.userNotOnSeat == true }
        // the owner away and without a picture: the seat shows the default face, at half opacity
        org.junit.Assert.assertTrue(seat.binding.avatar.hierarchy.hasPlaceholderImage() && seat.binding.root.alpha == 0.5f)
        tap(seat.binding.avatar)
        waitFor("the owner on their seat") { seat.seatInfo?.userId == LocalUserRepository.currentUser!!.id }
        val bar = room.page<BottomOperateFragment>()!!.binding!!.operateBar
        waitFor("the emotion button of the seated owner") { bar.ivMicSecondary.isShown }
        tap(bar.ivMicSecondary)
        val grid = { room.page<EmotionFragment>()?.binding?.bottomList }
        waitFor("the first tab's emotions") { grid()?.childCount == 4 }
        tap(grid()!!.getChildAt(0))
        waitFor("the emotion on the owner's seat") { room.page<ChatRoomFragment>()!!.ownerSeatWidgetWrapper.emotionAnim.isActive }
    }
}

/*
 * Exercises the chat room screen under Robolectric against a backend reached through api. The
 * other users act on the server directly, while the signed-in user enters through user, openLink,
 * roomScreen or enter. Each test first builds the room on the server with room(), then checks
 * three layers: the views (seat texts from the grid), the shared RoomState (room id, voice channel
 * and mic), and the server's seat list read back through seatUsers. Effects arrive asynchronously,
 * so every tap is followed by idle or waitFor before its result is read. Tests that close the room
 * destroy the screen controller and clear it themselves.
 */
package app.room

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherUser
import app.floating.AvatarMagnetView
import app.moment.MomentTestSupport.pages
import app.rennefen.RoomUserProfileFragment
import app.room.seat2.SeatQueueDialogFragment
import app.room.seat2.SeatQueueFragment
import app.room.seat2.SeatQueueViewHolder
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.find
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import backend.RoomServiceStandIn
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import com.telvilia.widget.widget.anim.WaveView
import io.agora.rtc2.RtcEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import roomstate.RoomState

/**
 * The chat room as a user runs it: entered from the home list and from a link (a locked room asks
 * its password), its header and seats from the stand-in's room, a seat taken and changed with the
 * voice channel and the mic, and the room left. Other users act through the
 * backend stand-in's API.
 */
@RunWith(AppHostRunner::class)
class ChatRoomTest : RoomScreenBase() {

    /** A room of the new user [owner] named [name], with its owner on the owner's seat; its id. */
    private fun room(owner: Long, name: String): String {
        // Create, join and change seat run in this order, each as the owner. The id comes back as
        // a string and goes quoted into the later JSON bodies.
        val roomId = api(owner, "broadcast/room/create", """{"roomName":"$name"}""").get("roomId").asString
        api(owner, "broadcast/room/join", """{"roomId":"$roomId"}""")
        api(owner, "broadcast/room/changeSeat", """{"roomId":"$roomId","seatPosition":-1}""")
        return roomId
    }

    /** The new user [name] opening the room [roomId] by its link; the room screen, once its eight seats show. */
    private fun enterAsGuest(phone: String, name: String, roomId: String): FragmentActivity {
        // Entering counts as done only when RoomState holds this id and the grid shows eight
        // cells, so callers can tap seats by index at once.
        val room = openLink(user(phone, name), "vgo://view?type=room&id=$roomId")
        waitFor("the seats") { RoomState.roomStore.roomState.roomId == roomId && room.seatTexts().size == 8 }
        return room
    }

    /**
     * One string per grid cell, made by joining the cell's texts with "/". An empty cell shows its
     * number and a seated user shows their name, so with Bob on index 2 the first four cells read
     * 1, 2, Bob Guest, 4.
     */
    private fun FragmentActivity.seatTexts(): List<String> {
        val grid = page<SeatsFragment>()!!.binding!!.gvSeatGrid
        return (0 until grid.childCount).map { texts(grid.getChildAt(it)).joinToString("/") }
    }

    /**
     * Clicks the first view in the cell that has a click listener. The !! throws if no view in the
     * cell has one.
     */
    private fun FragmentActivity.tapSeat(index: Int) =
        find(page<SeatsFragment>()!!.binding!!.gvSeatGrid.getChildAt(index)) { it.hasOnClickListeners() }!!.performClick()

    /**
     * The server's seats in order. A userId that is JSON null or missing yields null, so a room
     * with no one seated reads as eight nulls.
     */
    private fun seatUsers(viewer: Long, roomId: String): List<Long?> =
        api(viewer, "broadcast/room/getDordaLix", """{"roomId":"$roomId"}""").getAsJsonArray("dordaLix")
            .map { it.asJsonObject.get("userId")?.takeIf { id -> !id.isJsonNull }?.asLong }

    @Test
    fun enteredFromTheListTheRoomShowsItsHeaderSeatsAndMembers() {
        val owner = otherUser("5551001", "Olive Owner", "US")
        val bob = otherUser("5551002", "Bob Guest", "US")
        val roomId = room(owner, "Olive Lounge")
        api(bob, "broadcast/room/join", """{"roomId":"$roomId"}""")
        // Seat position 2 on the server is the grid cell at index 2, the third cell, as the seat
        // check below confirms.
        api(bob, "broadcast/room/changeSeat", """{"roomId":"$roomId","seatPosition":2}""")
        val main = user("5551003", "Mark Me")
        // The home list is paged, so the loaded snapshot is polled until the room appears among
        // its items.
        waitFor("the room in the list") { main.page<RoomsFragment>()!!.adapter.snapshot().any { it?.roomId == roomId } }
        idle()
        var row = find(main.window.decorView) { (it as? TextView)?.text == "Olive Lounge" && it.isShown }!!
        // Climbs from the name TextView to the RecyclerView's direct child, the row view that
        // takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val room = roomScreen(main)
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == roomId }
        waitFor("the seats") { room.seatTexts().getOrNull(2) == "Bob Guest" }

        // The header shows the room's short id, which is read from the owner's own room and not
        // from the roomId.
        val shortId = api(owner, "broadcast/room/getMyOwnRoom", "{}").getAsJsonObject("roomInfo").get("roomShortId").asString
        // The header (name, short id, owner, the three users in it) and the seats.
        val header = listOf("Olive Lounge", "ID: $shortId", "Olive Owner", "3")
        // Filtering the expected list by the texts on screen keeps its order, so a failure shows
        // which header items are missing.
        assertEquals(header, header.filter { it in texts(room.window.decorView) })
        assertEquals(listOf("1", "2", "Bob Guest", "4"), room.seatTexts().take(4))
        // Entering also joins the voice channel named by the room id.
        assertEquals(roomId, RoomState.dataSource.currentChannelId)
        // Entered, the room checks whether the user follows its owner, and follows no one unasked.
        val relation = room.page<ChatRoomFragment>()!!.roomReminderComponent!!.reminderViewModel.resultLiveData
        // Waiting for the relation result makes sure the check has run before the follow state is
        // read from the server.
        waitFor("the owner's relation") { relation.value != null }
        assertFalse(api(LocalUserRepository.getCurrentUid(), "user/follow/checkRelation", """{"targetUserId":$owner}""").get("concerned").asBoolean)
        // This toast must not have shown, meaning the user info was fetched.
        assertFalse(ShadowToast.showedToast(room.getString(R.string.user_info_is_not_fetched)))
        // The header's share, to another app: the server counts the room shared.
        (room.page<ChatRoomFragment>()!!.binding!!.layoutRoomHeader.ivShare as View).performClick()
        idle()
        // The share sheet is the last dialog showing. The "More" label is climbed to its nearest
        // clickable ancestor, since the label itself may have no listener.
        var more = find(org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView) { (it as? TextView)?.text == "More" }!!
        while (!more.hasOnClickListeners()) more = more.parent as View
        more.performClick()
        waitFor("the share") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Room shared." }
    }

    @Test
    fun aLockedRoomFromALinkAsksItsPasswordAndRefusesAWrongOne() {
        val owner = otherUser("5551011", "Lock Owner", "US")
        val roomId = room(owner, "Locked Lounge")
        // The password is set on the server after creation, so the link meets an already locked
        // room.
        api(owner, "broadcast/room/setPassword", """{"roomId":"$roomId","password":"2468"}""")
        val room = openLink(user("5551012", "Key Holder"), "vgo://view?type=room&id=$roomId&source=link")

        // Waits for a dialog, types into the first EditText of the last one showing, then taps Ok.
        fun answer(password: String) {
            waitFor("the password dialog") { ShadowDialog.getShownDialogs().any { it.isShowing } }
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
            (find(dialog.window!!.decorView) { it is EditText } as EditText).setText(password)
            tapDialog("Ok")
        }
        answer("1111")
        waitFor("the password asked again") { ShadowDialog.getShownDialogs().any { it.isShowing } }
        // After the wrong password the dialog comes back and RoomState holds no room id.
        assertEquals(null, RoomState.roomStore.roomState.roomId)
        answer("2468")
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == roomId }
        waitFor("the room's name") { "Locked Lounge" in texts(room.window.decorView) }
    }

    @Test
    fun aSeatIsTakenAndChangedWithTheVoiceTheMicAndTheRoomIsLeft() {
        val owner = otherUser("5551021", "Seat Owner", "US")
        val roomId = room(owner, "Seat Lounge")
        // Unlike enterAsGuest, this test waits separately for the room, the voice channel and the
        // seats.
        val room = openLink(user("5551022", "Sitter"), "vgo://view?type=room&id=$roomId")
        val me = LocalUserRepository.getCurrentUid()!!
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == roomId }
        waitFor("the voice channel") { RoomState.dataSource.currentChannelId == roomId }
        waitFor("the seats") { room.seatTexts().size == 8 }

        room.tapSeat(4)
        waitFor("the seat taken") { room.seatTexts()[4] == "Sitter" }
        assertEquals(me, seatUsers(owner, roomId)[4])
        room.tapSeat(6)
        // Moving to index 6 frees index 4, which shows its number "5" again. The owner's seat is
        // not among the eight entries, so the server lists only me, at index 6.
        waitFor("the seat changed") { room.seatTexts()[6] == "Sitter" && room.seatTexts()[4] == "5" }
        assertEquals(listOf(null, null, null, null, null, null, me, null), seatUsers(owner, roomId))

        val bottom = room.page<BottomOperateFragment>()!!.binding!!
        // The first click turns the mic off and the second turns it back on, with an idle after
        // each before the flag is read.
        bottom.operateBar.ivMic.performClick()
        idle()
        assertFalse(RoomState.dataSource.rtcManager.micEnabled)
        bottom.operateBar.ivMic.performClick()
        idle()
        assertTrue(RoomState.dataSource.rtcManager.micEnabled)
        // What my mic picks up shows on my seat as its wave.
        assertTrue(RtcEngine.speak(roomId, me.toInt(), 200))
        val wave = room.page<SeatsFragment>()!!.binding!!.gvSeatGrid.getChildAt(6).findViewById<WaveView>(R.id.avatar_wave_view)!!
        waitFor("my seat's wave") { wave.isRunning }

        // The exit button sits in the widget that the header menu opens, so the menu is tapped
        // first.
        room.page<ChatRoomFragment>()!!.binding!!.layoutRoomHeader.ivMenu.performClick()
        idle()
        room.page<RoomExitWidget>()!!.binding!!.ivExit.performClick()
        waitFor("the channel left") { RoomState.dataSource.currentChannelId == null }
        assertTrue(room.isFinishing)
        waitFor("the room left") { me !in RoomServiceStandIn.usersIn(roomId) }
        // After leaving, no seat on the server holds anyone.
        assertEquals(List(8) { null }, seatUsers(owner, roomId))
    }

    @Test
    fun theRoomMinimisedStaysEnteredBehindTheFloatingEntry() {
        val owner = otherUser("5551031", "Float Owner", "US")
        val roomId = room(owner, "Float Lounge")
        val main = user("5551032", "Floater")
        val room = openLink(main, "vgo://view?type=room&id=$roomId")
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == roomId }
        waitFor("the voice channel") { RoomState.dataSource.currentChannelId == roomId }
        // The main screen goes to the back as Android sends it there, and comes back when the room is minimised.
        fun lifecycle(vararg steps: Pair<String, Array<ReflectionHelpers.ClassParameter<*>>>) =
            steps.forEach { (step, args) -> ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, step, *args); idle() }
        val reason = ReflectionHelpers.ClassParameter.from(String::class.java, "test")
        fun flag(on: Boolean) = ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, on)
        lifecycle("performPause" to arrayOf(), "performStop" to arrayOf(flag(false), reason))

        room.page<ChatRoomFragment>()!!.binding!!.layoutRoomHeader.ivMenu.performClick()
        idle()
        // Minimising finishes the room activity. Its controller is then driven to destroy and set
        // to null, so the room state must outlive the screen.
        room.page<RoomExitWidget>()!!.binding!!.ivMinimize.performClick()
        idle()
        assertTrue(room.isFinishing)
        screen!!.pause().stop().destroy()
        screen = null
        // Main comes back to the front only after the room screen is gone.
        lifecycle("performRestart" to arrayOf(flag(true)), "performResume" to arrayOf(flag(false), reason))
        // Minimised, the room stays entered with its voice, and the main screen shows its floating entry.
        waitFor("the floating entry") { find(main.window.decorView) { it is AvatarMagnetView && it.isShown } != null }
        assertEquals(roomId, RoomState.dataSource.currentChannelId)
        assertEquals(roomId, RoomState.roomStore.roomState.roomId)
        // A short tap on the floating entry, through its own touch handling, brings the room screen back.
        val entry = find(main.window.decorView) { it is AvatarMagnetView }!!
        // DOWN and UP share time 0 and the point (1, 1), so there is no movement or delay between
        // them.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            entry.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, 1f, 1f, 0))
        }
        val back = roomScreen(main)
        // The screen brought back gets the room id in its "roomId" extra.
        assertEquals(roomId, back.intent.getStringExtra("roomId"))
        waitFor("the room shown again") { "Float Lounge" in texts(back.window.decorView) }
        assertFalse(back.isFinishing)
        assertEquals(roomId, RoomState.roomStore.roomState.roomId)
    }

    @Test
    fun inTheQueueModeAGuestQueuesForASeatAndIsLetUp() {
        val owner = otherUser("5551041", "Queue Owner", "US")
        val roomId = room(owner, "Queue Lounge")
        // The seat mode is changed on the server before the guest enters, so the room opens
        // already in that mode.
        api(owner, "broadcast/room/changeSeatModeType", """{"roomId":"$roomId","seatModeType":2}""")
        val room = openLink(user("5551042", "Queuer"), "vgo://view?type=room&id=$roomId")
        val me = LocalUserRepository.getCurrentUid()!!
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == roomId }
        val bar = room.page<BottomOperateFragment>()!!.binding!!.operateBar
        waitFor("the queue's entry") { bar.ivSeatSort.visibility == View.VISIBLE }
        bar.ivSeatSort.performClick()
        idle()
        val queue = room.page<SeatQueueFragment>()!!.binding!!
        // The guest's panel first offers applying. Once the guest is seated, the same button is
        // disabled.
        waitFor("the queue") { queue.tvBtn.text == "Apply for a seat" }
        queue.tvBtn.performClick()
        waitFor("me in the queue") {
            // The owner's queue must list exactly me, in a one-element list.
            api(owner, "broadcast/room/getQueueForTheMicUsers", """{"roomId":"$roomId"}""").getAsJsonArray("queueForTheMicUserInfos")
                .map { it.asJsonObject.get("userId").asLong } == listOf(me)
        }
        assertEquals(View.GONE, queue.queueContainer.visibility)
        // The owner approves through the API, and the guest shows on cell index 0.
        api(owner, "broadcast/room/approveChangeSeat", """{"roomId":"$roomId","targetUserId":$me}""")
        waitFor("my seat") { room.seatTexts()[0] == "Queuer" }
        assertEquals(me, seatUsers(owner, roomId)[0])
        waitFor("no more applying from a seat") { !queue.tvBtn.isEnabled }
    }

    @Test
    fun inTheQueueModeAGuestTappingAnEmptySeatGetsTheQueueNotice() {
        val owner = otherUser("5551045", "Notice Owner", "US")
        val roomId = room(owner, "Notice Lounge")
        api(owner, "broadcast/room/changeSeatModeType", """{"roomId":"$roomId","seatModeType":2}""")
        val room = enterAsGuest("5551046", "Notice Guest", roomId)
        // A lambda, so each call looks up the room's current fragments again.
        val notice = { room.pages().filterIsInstance<SeatQueueDialogFragment>().firstOrNull() }
        // the seat answers once the room's join data is in
        waitFor("the queue notice") { notice()?.dialog?.isShowing == true || room.tapSeat(3).let { idle(); false } }
        val dialog = notice()!!
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Ok"))
        // Tapping the dialog's tvName view removes the dialog.
        dialog.binding!!.tvName.performClick()
        idle()
        assertFalse(dialog.isAdded)
        // The server's seats from index 1 on stay empty, so the notice put no one on a seat.
        assertTrue(seatUsers(owner, roomId).drop(1).all { it == null })
    }

    @Test
    fun inTheQueueModeTheOwnerSeesAGuestApplyAndLetsThemUpFromThePanel() {
        val guest = otherUser("5551043", "Queue Guest", "US")
        // The room is built with this user's id me inside the block, so this user owns it. The
        // guest joins but takes no seat, and the pair returned holds the screen and the room id.
        val (room, roomId) = enter("5551044", "Queue Boss") { me ->
            room(me, "Queue Hall").also { id ->
                api(me, "broadcast/room/changeSeatModeType", """{"roomId":"$id","seatModeType":2}""")
                api(guest, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        val bar = room.page<BottomOperateFragment>()!!.binding!!.operateBar
        waitFor("the queue's entry") { bar.ivSeatSort.visibility == View.VISIBLE }
        bar.ivSeatSort.performClick()
        idle()
        val queue = room.page<SeatQueueFragment>()!!.binding!!
        waitFor("the empty queue") { queue.countText.text == "In the queue: 0" }
        api(guest, "broadcast/room/applyChangeSeat", """{"roomId":"$roomId"}""")
        waitFor("the guest in the queue") { queue.countText.text == "In the queue: 1" && "Queue Guest" in texts(queue.recyclerView) }
        // The owner's panel has no apply button.
        assertEquals(View.GONE, queue.tvBtn.visibility)
        (queue.recyclerView.getChildViewHolder(queue.recyclerView.getChildAt(0)) as SeatQueueViewHolder).passView.performClick()
        waitFor("the guest on a seat") { room.seatTexts()[0] == "Queue Guest" && queue.countText.text == "In the queue: 0" }
        // Read as the guest, since any member can read the seats.
        assertEquals(guest, seatUsers(guest, roomId)[0])
    }

    @Test
    fun aSeatedGuestLeavesTheSeatFromTheirOwnCard() {
        val owner = otherUser("5551051", "Card Seat Owner", "US")
        val roomId = room(owner, "Card Seat Lounge")
        val room = enterAsGuest("5551052", "Card Sitter", roomId)
        room.tapSeat(3)
        waitFor("the seat taken") { room.seatTexts()[3] == "Card Sitter" }
        // Tapping one's own seat a second time opens the user card rather than changing anything.
        room.tapSeat(3)
        waitFor("my card") { room.pages().any { it is RoomUserProfileFragment && it.isAdded } }
        // If several cards are added, the last added one is used.
        val card = room.pages().filterIsInstance<RoomUserProfileFragment>().last { it.isAdded }.binding!!
        waitFor("my card") { card.nameText.text == "Card Sitter" && card.removeMicContainer.isShown }
        // a guest's own card offers leaving the seat only, not the owner's manage, mute and restrict controls
        assertFalse(card.manageContainer.isShown || card.muteContainer.isShown || card.restrictContainer.isShown)
        card.removeMicIcon.performClick()
        // Leaving restores the cell's number, "4" at index 3, and the server seat reads null.
        waitFor("the seat left") { room.seatTexts()[3] == "4" }
        assertEquals(null, seatUsers(owner, roomId)[3])
    }

    /** An admin taking an empty seat from its menu, in a room below the level that asks, is told the level. */
    @Test
    fun anAdminInALowLevelRoomIsToldTheLevelASeatNeeds() {
        val owner = otherUser("5551053", "Level Owner", "US")
        val roomId = room(owner, "Level Lounge")
        val room = enterAsGuest("5551054", "Level Admin", roomId)
        // The admin flag is set on the server. The client waits for adminLiveData before tapping,
        // so the tap shows the admin's seat menu.
        api(owner, "broadcast/room/setAdmin", """{"targetUserId":${LocalUserRepository.getCurrentUid()}}""")
        waitFor("the admin") { RoomState.roomStore.roomState.adminLiveData.value == true }
        room.tapSeat(4)
        // The seat menu is a popup window with a single ListView. The "Take this seat" row is
        // found by building each row's view through the adapter.
        val menu = app.account.Steps.views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<android.widget.ListView>().single()
        val take = (0 until menu.adapter.count).first { app.account.Steps.views(menu.adapter.getView(it, null, menu)).any { v -> (v as? TextView)?.text == "Take this seat" } }
        // performItemClick with the row's view, position and id calls the list's item listener as
        // a tap would.
        menu.performItemClick(menu.adapter.getView(take, null, menu), take, take.toLong())
        idle()
        assertEquals("The room must reach level 3 to open this seat.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, seatUsers(owner, roomId)[4])
    }

    /** The room screen closed, its seat grid's calculator scores listen to the room no longer. */
    @Test
    fun theRoomScreenClosedItsSeatScoresStopListening() {
        val owner = otherUser("5551055", "Score Owner", "US")
        val roomId = room(owner, "Score Lounge")
        val room = enterAsGuest("5551056", "Score Guest", roomId)
        // The wrapper is taken before the screen is destroyed, so it can be looked up in the
        // registry afterwards.
        val scores = room.page<SeatsFragment>()!!.seatsWidgetWrapper.calculatorWrapper
        screen!!.pause().stop().destroy()
        screen = null
        // The cast throws if that registry entry is missing or not a list.
        assertFalse(scores in chatroom.message.ChatRoomMessageCenter.registry.listenersByType[1] as List<*>)
    }

    /** The room's chat reminder of the day, already recorded for an earlier room, is stored for this room too, where the next start reads it. */
    @Test
    fun theDaysChatReminderIsStoredForEachRoomItShowsIn() {
        val owner = otherUser("5551057", "Remind Owner", "US")
        val roomId = room(owner, "Remind Lounge")
        val main = user("5551058", "Remind Guest")
        // Today's date and a set holding one earlier room id are committed before entering, so the
        // room reads them.
        app.util2.AppPreferences.instance!!.editor.putString("room_reminder_day", app.utils2.ScreenUtils.getTodayDateString())
            .putStringSet("room_reminder_message_20", setOf("earlier-room")).commit()
        openLink(main, "vgo://view?type=room&id=$roomId")
        waitFor("the room entered") { RoomState.roomStore.roomState.roomId == roomId }
        idle(61)
        // The shared_prefs XML is read from disk, so the check sees what was written there.
        val stored = java.io.File(RuntimeEnvironment.getApplication().dataDir, "shared_prefs/${app.util2.AppPreferences.FILE_NAME}.xml").readText()
        // DOT_MATCHES_ALL lets the set's body span lines. Each string value in it is then
        // collected, and the result must keep "earlier-room" and add this roomId.
        val set = Regex("""<set name="room_reminder_message_20"[^>]*>(.*?)</set>""", RegexOption.DOT_MATCHES_ALL).find(stored)!!.groupValues[1]
        assertEquals(setOf("earlier-room", roomId), Regex("<string>(.*?)</string>").findAll(set).map { it.groupValues[1] }.toSet())
    }
}

/*
 * Drives the room screen end to end under Robolectric: each test signs up a user through enter,
 * whose lambda prepares the room with api calls before the room's link is opened, then taps views
 * of the room's fragments and polls with waitFor until the screen or a backend query shows the
 * step took effect. Other users act only through api calls, so their texts, joins and follows
 * reach the signed-in user's screen as incoming events. The helpers seat, seatMenu and seats read
 * the seat grid and the backend's seat list, and card opens a member's card from the member list.
 */
package app.room

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeTestSupport.api
import app.home.HomeTestSupport.otherUser
import app.livedata2.RoomMemberListFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.find
import app.moment.MomentTestSupport.idle
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.signIn
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.chatroom.mute.MuteDurationDialogFragment
import app.moment.MomentTestSupport.next
import app.room.gift.RoomSteps
import app.roomadmin.AdminViewHolder
import app.roomadmin.RoomAdminFragment
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import app.rennefen.RoomUserProfileFragment
import app.ui.binding.RoomUserProfileBinding
import backend.RoomServiceStandIn
import chatroom.invite.RoomInviteUserToSeatFragment
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.selmeria.module.room.component.seats.SeatsFragment
import com.telvilia.vgo.AppHostRunner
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import roomstate.RoomState

/**
 * The room's text chat (sent with a mention, refused when blank, received and reported, the room's follow notice), its
 * members (the list, a member's card, following, stopping texts and kicking from it, removing a member; a member's
 * tasks, joining from the room's header and leaving the membership) and the owner's seat menu
 * (close and open, mute, invite), on a phone-sized screen where the
 * message list has room below the seats.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RoomChatAndMembersTest : RoomScreenBase() {

    @Test
    fun textsAreSentReceivedAndTheRoomTellsOfAFollow() {
        // otherUser gives the account's numeric id, which is put straight into the JSON bodies and
        // compared with asLong values below.
        val owner = otherUser("5551061", "Chat Owner", "US")
        val bob = otherUser("5551062", "Bob Talker", "US")
        // The lambda runs after sign-up but before the room opens, so the owner and Bob are
        // already inside when the signed-in user enters.
        val (room, roomId) = enter("5551063", "Chatter") {
            // create answers with the roomId; also hands back that same id after the joins, and
            // enter opens the room with it.
            api(owner, "broadcast/room/create", """{"roomName":"Chat Lounge"}""").get("roomId").asString.also { id ->
                api(owner, "broadcast/room/join", """{"roomId":"$id"}""")
                api(bob, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        val input = room.page<BottomOperateFragment>()!!.binding!!
        // Opens the chat box, which makes layoutMsgInput visible.
        input.operateBar.containerChat.performClick()
        idle()
        // A text of only spaces: after the send click the box must still be showing, so nothing
        // was sent.
        input.chatInput.etMsg.setText("   ")
        input.chatInput.ivMsgSend.performClick()
        idle()
        assertEquals(View.VISIBLE, input.layoutMsgInput.visibility)
        // Emptied so the mention below starts from a blank box, which the exact match on the next
        // assert needs.
        input.chatInput.etMsg.setText("")
        // A mention from Bob's card starts the text; sent, the input is emptied and the text shows with Bob mentioned.
        room.card("Bob Talker").moreButton.performClick()
        idle()
        // The mention is the name with an @ in front, followed by a line break.
        assertEquals("@Bob Talker\n", input.chatInput.etMsg.text.toString())
        input.chatInput.etMsg.append("see you")
        input.chatInput.ivMsgSend.performClick()
        // The list is captured once, and each poll below reads it again.
        val messages = room.page<ChatRoomMsgFragment>()!!.msgAdapter.visibleMessages
        // Both must hold: the box is emptied after the send, and the message carries Bob's id as
        // selectedUserId, so the mention is tied to him and not only to his name.
        waitFor("my text") { input.chatInput.etMsg.text.isEmpty() && messages.any { it.text == "@Bob Talker\nsee you" && it.selectedUserId == bob } }
        assertTrue("@Bob Talker\nsee you" in texts(room.window.decorView))

        // Sent as Bob through the backend, so the text reaches this screen as an incoming message.
        api(bob, "broadcast/room/sendRoomMessage", """{"roomId":"$roomId","message":"Hi from Bob","messageType":1}""")
        waitFor("Bob's text") { "Hi from Bob" in texts(room.window.decorView) }
        // Held, Bob's text offers its report, sent with the reason picked.
        find(room.window.decorView) { (it as? TextView)?.text == "Hi from Bob" && it.hasOnLongClickListeners() }!!.performLongClick()
        // Robolectric keeps the last popup window the app showed; the long press opened the
        // message menu as one.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Walks up from the Report label through its parents and clicks the first view with a
        // click listener. If the label is missing, the sequence is empty and first throws.
        generateSequence(find(popup) { (it as? TextView)?.text == "Report" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        // single fails the test if no report page, or more than one, is open.
        val report = room.pages().filterIsInstance<app.report2.ReportFragment>().single().binding!!
        // The same upward walk, this time from the Fraud reason row.
        generateSequence(find(report.rvReportReason) { (it as? TextView)?.text == "Fraud" }) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        report.releaseJoin.performClick()
        // Checked on the backend's list of reports: the report must name Bob as its target in this
        // room.
        waitFor("the report") { backend.ReportServiceStandIn.reports.any { it.target == bob && it.roomId == roomId } }
        // Someone else comes in: the count beside the header reads four, the texts keep their senders' names.
        api(otherUser("5551064", "Cat Comer", "US"), "broadcast/room/join", """{"roomId":"$roomId"}""")
        // The count sits in the tv_nickname view inside the bottom container of the room's bottom
        // layout.
        val count = room.page<ChatRoomFragment>()!!.binding!!.layoutRoomBottom!!.bottomContainer.findViewById<TextView>(com.telvilia.vgo.R.id.tv_nickname)!!
        // Four people: the owner, Bob, the signed-in user and Cat.
        waitFor("the count") { count.text == "4" }
        assertTrue(texts(room.window.decorView).containsAll(listOf("Chatter", "Bob Talker")))
        // Bob follows the room's owner, which the room announces.
        api(bob, "user/follow/do", """{"targetUserId":$owner}""")
        // The text must contain Bob's name without being only his name, so the name label on his
        // earlier message does not satisfy the wait.
        waitFor("the follow notice") { texts(room.window.decorView).any { "Bob Talker" in it && it != "Bob Talker" } }
    }

    @Test
    fun theOwnerFollowsMutesAndKicksAMemberFromTheCard() {
        val bob = otherUser("5551071", "Bob Member", "US")
        // Here the signed-in user creates the room and so owns it; the lambda receives their uid
        // as me.
        val (room, roomId) = enter("5551072", "Card Owner") { me ->
            api(me, "broadcast/room/create", """{"roomName":"Card Lounge"}""").get("roomId").asString.also { id ->
                api(bob, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        // Read again, because the lambda's me is only in scope inside the lambda.
        val me = LocalUserRepository.getCurrentUid()!!
        val card = room.card("Bob Member")
        // Follow is the card's label before the follow, so the wait also makes sure Bob's relation
        // has loaded.
        waitFor("Bob's card") { card.concernButton.text == "Follow" }
        card.concernButton.performClick()
        waitFor("Bob followed") { card.concernButton.text == "Followed" }
        // The label changing is not enough; the backend must also report the follow.
        assertEquals(true, api(me, "user/follow/checkRelation", """{"targetUserId":$bob}""").get("concerned").asBoolean)

        // Bob's texts stopped for the first length offered (5 minutes).
        card.restrictContainer.performClick()
        idle()
        val mute = room.page<MuteDurationDialogFragment>()!!
        // The lengths load asynchronously; setting the wheel before they arrive would point it at
        // an empty list.
        waitFor("the lengths") { mute.durations.isNotEmpty() }
        mute.binding!!.wheelView.currentItem = 1
        mute.binding!!.confirm.performClick()
        waitFor("Bob's texts stopped") {
            // minutes can be absent until the stop is applied; null is not 5, so the poll keeps
            // going.
            api(me, "broadcast/room/manage/checkUserMessageDisableStatus", """{"roomId":"$roomId","userId":$bob}""").get("minutes")?.asInt == 5
        }
        // While Bob's texts are stopped, his own send must throw; runCatching turns the throw into
        // isFailure.
        assertTrue(runCatching { api(bob, "broadcast/room/sendRoomMessage", """{"roomId":"$roomId","message":"Hi","messageType":1}""") }.isFailure)

        // card opens the member list and the card again; this card's muteButton brings up the
        // dialog with Ok.
        room.card("Bob Member").muteButton.performClick()
        waitFor("the kick menu") { ShadowDialog.getShownDialogs().any { it.isShowing && "Ok" in texts(it.window!!.decorView) } }
        tapDialog("Ok")
        // Bob must be gone from the room's users.
        waitFor("Bob kicked out") { bob !in RoomServiceStandIn.usersIn(roomId) }
        // A double negative: the owner must still be in the room.
        assertFalse(me !in RoomServiceStandIn.usersIn(roomId))
        // Kicked, Bob is on the room's ban list, opened from its function panel.
        RoomSteps.function(room, "restrict_list", "Restricted users")
        val bans = next(room)
        waitFor("Bob banned") { "Bob Member" in texts(bans.window.decorView) }
    }

    /**
     * The seat's view in the grid, counted from 0, so seat(2) is the one the waits call seat 3.
     */
    private fun FragmentActivity.seat(index: Int) = page<SeatsFragment>()!!.binding!!.gvSeatGrid.getChildAt(index)

    /** Taps seat [index] until the menu it pops up offers [item] (the seat's last change heard), and picks it. */
    private fun FragmentActivity.seatMenu(index: Int, item: String) = waitFor(item) {
        // Taps the first clickable view that find returns inside the seat.
        find(seat(index)) { it.hasOnClickListeners() }!!.performClick()
        idle()
        // There may be no popup yet, hence the null-safe check below.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // the owner's rights reach the room after it is entered: until then a tap shows no menu
        if (popup?.isShowing != true) return@waitFor false
        val list = find(popup.contentView) { it is ListView } as ListView
        // Each row is built with the adapter's getView, so every item can be searched by its
        // label, whether or not the list has laid it out.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        // The first TextView in a row is taken as that row's label.
        val at = rows.indexOfFirst { (find(it) { v -> v is TextView } as TextView).text == item }
        // A menu without the item is dismissed, so the next poll's tap opens a fresh menu that
        // reflects the seat's latest state.
        if (at < 0) popup.dismiss() else list.performItemClick(rows[at], at, at.toLong())
        idle()
        // The poll ends only once the item was found and clicked.
        at >= 0
    }

    /**
     * Turns each seat into userId/seatStatus/blockVoice, in order. For example, an empty open seat
     * reads null/0/false, and Bob seated without being muted reads his id followed by /0/false.
     */
    private fun seats(viewer: Long, roomId: String): List<String> =
        api(viewer, "broadcast/room/getDordaLix", """{"roomId":"$roomId"}""").getAsJsonArray("dordaLix").map {
            // takeIf drops a JSON null, because asLong on JsonNull would throw; a missing or null
            // userId prints as null.
            it.asJsonObject.let { s -> "${s.get("userId")?.takeIf { u -> !u.isJsonNull }?.asLong}/${s.get("seatStatus").asInt}/${s.get("blockVoice").asBoolean}" }
        }

    @Test
    fun theOwnerClosesMutesAndInvitesToSeats() {
        val bob = otherUser("5551081", "Bob Sitter", "US")
        val (room, roomId) = enter("5551082", "Seat Owner") { me ->
            api(me, "broadcast/room/create", """{"roomName":"Seat Lounge"}""").get("roomId").asString.also { id ->
                api(bob, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        val me = LocalUserRepository.getCurrentUid()!!
        // Waits for all eight seats to be in the grid before any menu is opened.
        waitFor("the seats") { room.page<SeatsFragment>()?.binding?.gvSeatGrid?.childCount == 8 }
        room.seatMenu(2, "Close seat")
        // Index 2 is the third seat; once closed, the backend gives its status as 10.
        waitFor("seat 3 closed") { seats(me, roomId)[2] == "null/10/false" }
        room.seatMenu(2, "Open seat")
        room.seatMenu(3, "Mute seat")
        // subList(2, 4) covers indexes 2 and 3: the third seat is open again with status 0, and
        // the fourth has blockVoice true.
        waitFor("seat 4 muted") { seats(me, roomId).subList(2, 4) == listOf("null/0/false", "null/0/true") }

        room.seatMenu(4, "Invite to seat")
        // The invite page is a dialog fragment, so the search runs over its window's view tree.
        val invite = room.page<RoomInviteUserToSeatFragment>()!!.dialog!!.window!!.decorView
        waitFor("Bob to invite") { find(invite) { (it as? TextView)?.text == "Bob Sitter" } != null }
        var row = find(invite) { (it as? TextView)?.text == "Bob Sitter" }!!
        // Walks up from the name label to the row directly under the RecyclerView, whose Button
        // sends the invitation.
        while (row.parent !is RecyclerView) row = row.parent as View
        find(row) { it is Button }!!.performClick()
        // Bob accepts once the invitation has reached him.
        waitFor("the invitation") { runCatching { api(bob, "broadcast/room/invitedUserOnSeat", """{"roomId":"$roomId","accept":true}""") }.isSuccess }
        waitFor("Bob on seat 5") { "Bob Sitter" in texts(room.seat(4)) }
        // Index 4 is the fifth seat: Bob's id with status 0 and voice not blocked.
        assertEquals("$bob/0/false", seats(me, roomId)[4])
    }

    @Test
    fun theOwnerInvitesAMemberAndMakesThemAnAdminFromTheCard() {
        val bob = otherUser("5551096", "Bob Helper", "US")
        // Bob is in the room but is not a member of it.
        val (room, roomId) = enter("5551097", "Owner Olive") { me ->
            api(me, "broadcast/room/create", """{"roomName":"Olive's lounge"}""").get("roomId").asString.also { id ->
                api(bob, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        // Not a member yet, Bob can only be invited; he joins (his app's answer to the room's invitation).
        room.card("Bob Helper").manageIcon.performClick()
        // The dialog's entries depend on Bob's standing; as a non-member he is offered the
        // invitation.
        waitFor("the invite entry") { ShadowDialog.getShownDialogs().any { it.isShowing && "Invite to be a member" in texts(it.window!!.decorView) } }
        tapDialog("Invite to be a member")
        waitFor("the invitation") { ShadowToast.getTextOfLatestToast() == "Invitation sent" }
        // Bob's acceptance is sent as his own api call.
        api(bob, "broadcast/room/member/joinRoomMember", """{"roomId":"$roomId","silent":false}""")
        // The card is opened again so it loads Bob as a member, and the dialog then offers Make
        // admin.
        room.card("Bob Helper").manageIcon.performClick()
        waitFor("the admin entry") { ShadowDialog.getShownDialogs().any { it.isShowing && "Make admin" in texts(it.window!!.decorView) } }
        tapDialog("Make admin")
        waitFor("the room told") { "Bob Helper is now an admin of the room" in texts(room.window.decorView) }
        // Queried with an empty body; the room must have exactly one admin, Bob.
        assertEquals(listOf(bob), api(LocalUserRepository.getCurrentUid(), "broadcast/room/getRoomAdmins", "{}").getAsJsonArray("roomAdminUsers")
            .map { it.asJsonObject.get("userId").asLong })
    }

    @Test
    fun theOwnerListsTheRoomAdminsAndTakesOneOff() {
        val bob = otherUser("5551093", "Bob Admin", "US")
        val carl = otherUser("5551094", "Carl Admin", "US")
        // The lambda only creates the room; the admins are set after the room is entered.
        val (room, roomId) = enter("5551095", "Admin Owner") { me ->
            api(me, "broadcast/room/create", """{"roomName":"Admin Lounge"}""").get("roomId").asString
        }
        val me = LocalUserRepository.getCurrentUid()!!
        for (admin in listOf(bob, carl)) api(me, "broadcast/room/setAdmin", """{"roomId":"$roomId","targetUserId":$admin}""")
        RoomSteps.function(room, "admin_list", "Admins")
        val screen = next(room)
        val list = screen.page<RoomAdminFragment>()!!.binding!!
        // Waits until both admin rows are laid out as children of the list.
        waitFor("the admins") { list.recyclerView.childCount == 2 }
        // The header gives the admin count against 10.
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Admins 2/10", "Bob Admin", "Carl Admin")))

        // Of the two rows, exactly one must hold Bob's name; single fails if none or both do.
        val bobRow = (0 until 2).map { list.recyclerView.getChildAt(it) }.single { "Bob Admin" in texts(it) }
        (list.recyclerView.getChildViewHolder(bobRow) as AdminViewHolder).opIconView.performClick()
        // Bob's row must be gone and the header must read 1 of 10.
        waitFor("Bob no longer an admin") { "Bob Admin" !in texts(screen.window.decorView) && "Admins 1/10" in texts(screen.window.decorView) }
        // The backend is left with Carl as the only admin.
        assertEquals(listOf(carl), api(me, "broadcast/room/getRoomAdmins", "{}").getAsJsonArray("roomAdminUsers").map { it.asJsonObject.get("userId").asLong })
    }

    /** Each app start in this JVM adds the app's IM listeners again (this class's earlier tests ran before it): still, one message shows once. */
    @Test
    fun textsSentQuicklyShowOnceEach() {
        val bob = otherUser("5551111", "Bob Quick", "US")
        val (room, roomId) = enter("5551112", "Reader") { me ->
            api(me, "broadcast/room/create", """{"roomName":"Quick Lounge"}""").get("roomId").asString.also { id ->
                api(bob, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        // A text reaches those in the room's IM group: the app joins it once the room's join is answered.
        val inGroup = Class.forName("com.tencent.imsdk.v2.V2TIMStore").getDeclaredMethod("isMember", String::class.java).apply { isAccessible = true }
        // isMember is read by reflection and called with a null receiver, as a static method; it
        // is polled until the IM SDK lists the room's group as joined.
        waitFor("the room's chat joined") { inGroup.invoke(null, roomId) == true }
        api(bob, "broadcast/room/sendRoomMessage", """{"roomId":"$roomId","message":"First","messageType":1}""")
        // Lets the first text settle before the second is sent.
        idle()
        api(bob, "broadcast/room/sendRoomMessage", """{"roomId":"$roomId","message":"Second","messageType":1}""")
        val messages = room.page<ChatRoomMsgFragment>()!!.msgAdapter.visibleMessages
        waitFor("both texts") { messages.any { it.text == "Second" } }
        // One more idle lets any second delivery of a text arrive before the check.
        idle()
        // A text shown twice would lengthen this list, so the exact match with First and Second in
        // order allows one copy of each.
        assertEquals(listOf("First", "Second"), messages.filter { it.userId == bob }.map { it.text })
    }

    /**
     * The room's "who may text": admins only (1) refuses a member and lets an admin text, no one (10) refuses the admin too;
     * a user whose texts are stopped is told how long to wait.
     */
    @Test
    fun whoMayTextRefusesTheTextsItDoesNotAllow() {
        val owner = otherUser("5551171", "Quiet Owner", "US")
        // The owner creates and joins the room; the signed-in user is a plain user.
        val (room, roomId) = enter("5551172", "Mia Texter") {
            api(owner, "broadcast/room/create", """{"roomName":"Quiet Hall"}""").get("roomId").asString.also { id ->
                api(owner, "broadcast/room/join", """{"roomId":"$id"}""")
            }
        }
        val input = room.page<BottomOperateFragment>()!!.binding!!
        val messages = room.page<ChatRoomMsgFragment>()!!.msgAdapter.visibleMessages
        // Sends text from the chat box and reports whether it was refused. True only if the error
        // 40028 toast was shown and the text is not among the messages.
        fun refused(text: String): Boolean {
            // Clears earlier toasts so a toast from a previous send cannot count.
            ShadowToast.reset()
            input.operateBar.containerChat.performClick()
            idle()
            input.chatInput.etMsg.setText(text)
            input.chatInput.ivMsgSend.performClick()
            // Either a toast or the text appearing ends the wait.
            waitFor("the send's answer") { ShadowToast.shownToastCount() > 0 || messages.any { it.text == text } }
            idle()
            return ShadowToast.showedToast("Couldn't send the message (error 40028)") && messages.none { it.text == text }
        }
        api(owner, "broadcast/room/setRoomAllowIMType", """{"roomId":"$roomId","allowIMType":1}""")
        assertTrue(refused("Hello, admins only?"))
        // Makes the signed-in user an admin, so the admins-only setting has to let the next text
        // through.
        api(owner, "broadcast/room/setAdmin", """{"targetUserId":${LocalUserRepository.getCurrentUid()}}""")
        assertFalse(refused("Now I may"))
        api(owner, "broadcast/room/setRoomAllowIMType", """{"roomId":"$roomId","allowIMType":10}""")
        assertTrue(refused("Hello, no one?"))
        // texts the owner stopped for 5 minutes: the user is told the minutes left, rounded down
        api(owner, "broadcast/room/setRoomAllowIMType", """{"roomId":"$roomId","allowIMType":0}""")
        api(owner, "broadcast/room/manage/disableUserSendMessage", """{"roomId":"$roomId","targetUserId":${LocalUserRepository.getCurrentUid()},"minutes":5}""")
        // The answer is ignored; only the toast about the wait is checked.
        refused("Can you hear me?")
        // Time has passed since the 5 minutes were set, so for example 4 minutes 59 seconds
        // remain, which is told as 4.
        waitFor("the wait told") { ShadowToast.showedToast("Please try again in 4 minutes.") }
    }

    /**
     * A user entering the room: the room's header counts them and shows the coins of the gifts sent in the room, and their
     * entry notice shows their name.
     */
    @Test
    fun aMemberEnteringShowsItsNoticeAndTheCount() {
        val owner = otherUser("5551113", "Enter Owner", "US")
        val carl = otherUser("5551114", "Carl Comer", "US")
        // The lambda has the owner join, paid, send a gift in the room, all before the signed-in
        // user enters.
        val (room, roomId) = enter("5551115", "Sitter") {
            api(owner, "broadcast/room/create", """{"roomName":"Door Lounge"}""").get("roomId").asString.also { id ->
                api(owner, "broadcast/room/join", """{"roomId":"$id"}""")
                // Credits the owner with 20 coins before the gift, so the send can be paid.
                backend.WalletServiceStandIn.pay(owner, backend.WalletServiceStandIn.COIN, 20, "charge", "Test credit")
                api(owner, "payment/giftOrder/sendGift",
                    """{"giftId":1001,"quantity":2,"targetUserIds":[$owner],"sendType":1,"roomId":"$id","reduceType":1,"outRoom":false}""")
            }
        }
        // The counter is read through TextLayoutBinding bound to the room fragment's root view.
        val count = app.ui.binding.TextLayoutBinding.bind(room.page<ChatRoomFragment>()!!.binding!!.rootView).text
        // Two: the owner and the signed-in user.
        waitFor("the count of two") { count.text == "2" }
        // The header's gift coins must read 20 after the owner's gift.
        waitFor("the room's gift coins") { room.window.decorView.findViewById<TextView>(com.telvilia.vgo.R.id.tv_gift_coins)?.text?.toString() == "20" }
        // The notice of the user's own entry shows first, then it makes way for Carl's, who wears the mount he bought.
        backend.WalletServiceStandIn.pay(carl, backend.WalletServiceStandIn.COIN, 800, "task", "Task reward")
        // Carl buys prop 3101 with coins credited just before.
        api(carl, "payment/prop/sec/buy", """{"propId":3101,"priceEnum":1}""")
        // single requires Carl to own exactly that one prop, which he then puts on.
        api(carl, "payment/prop/takeOn", """{"userPropId":${backend.PropServiceStandIn.owned[carl]!!.single().id}}""")
        api(carl, "broadcast/room/join", """{"roomId":"$roomId"}""")
        // Three, now that Carl has come in.
        waitFor("the count of three") { count.text == "3" }
        // idle runs on each poll so posted UI work moves on between checks.
        waitFor("Carl's mount") { idle(); "rode in on a mount and joined the room" in texts(room.window.decorView) }
        // Looked up on each call, and null while no entry notice view is present.
        val notice = { room.window.decorView.findViewById<TextView>(com.telvilia.vgo.R.id.tv_member_join_name)?.text?.toString() }
        waitFor("Carl's entry notice") { idle(); notice() == "Carl Comer" }
    }

    /** The owner removes a member from the member's card; the room has no member left. */
    @Test
    fun theOwnerRemovesAMemberFromTheCard() {
        val bob = otherUser("5551098", "Bob Leaver", "US")
        val (room, roomId) = enter("5551099", "Owner Oona") { me ->
            api(me, "broadcast/room/create", """{"roomName":"Oona's lounge"}""").get("roomId").asString.also { id ->
                api(bob, "broadcast/room/join", """{"roomId":"$id"}""")
                // Bob both joins the room and becomes a member before the owner enters.
                api(bob, "broadcast/room/member/joinRoomMember", """{"roomId":"$id","silent":false}""")
            }
        }
        room.card("Bob Leaver").manageIcon.performClick()
        waitFor("the remove entry") { ShadowDialog.getShownDialogs().any { it.isShowing && "Remove member" in texts(it.window!!.decorView) } }
        // The first tap picks the entry; the second confirms it in the dialog that follows.
        tapDialog("Remove member")
        tapDialog("OK")
        waitFor("Bob removed") { ShadowToast.getTextOfLatestToast() == "Removed" }
        // Asked as Bob: the room must be left with no member.
        assertEquals(0, api(bob, "broadcast/room/member/getRoomMemberCount", """{"roomId":"$roomId"}""").get("roomMemberCount").asInt)
    }

    /**
     * A member made an admin: the room header's icon opens their tasks of the day; no admin any more, it opens the
     * join dialog with the room's member count; from the room's profile they leave the membership.
     */
    @Test
    fun aMemberSeesTheirTasksAndLeavesTheMembership() {
        val otto = otherUser("5551410", "Otto Owner", "US")
        // The signed-in user becomes a member of Otto's room before entering it.
        val (room, roomId) = enter("5551411", "Mia Member") { me ->
            api(otto, "broadcast/room/create", """{"roomName":"Otto's den"}""").get("roomId").asString.also { id ->
                api(me, "broadcast/room/member/joinRoomMember", """{"roomId":"$id","silent":false}""")
            }
        }
        val me = LocalUserRepository.getCurrentUid()!!
        // Finds the view with id icon beside the room name in the header, looked up anew on each
        // call.
        val icon = { (find(room.window.decorView) { it.id == com.telvilia.vgo.R.id.room_name_view }!!.parent as View).findViewById<View>(com.telvilia.vgo.R.id.icon)!! }
        // Waits for the room's view model to mark the join as done before acting on the room.
        waitFor("the room joined") { room.page<ChatRoomFragment>()!!.roomViewModel.hasJoinedRoomData.value == true }
        idle()
        api(otto, "broadcast/room/setAdmin", """{"targetUserId":$me}""")
        // Waits for the room state to mark the user as an admin before the icon is tapped.
        waitFor("the admin's icon") { RoomState.roomStore.roomState.adminLiveData.value == true }
        icon().performClick()
        idle()
        // single fails unless exactly one task page is open.
        val tasks = room.pages().filterIsInstance<invite.RoomMemberTaskFragment>().single()
        // The task line shows progress against its goal, none of it done yet.
        waitFor("the tasks") { "Send gifts in the room 0/300" in texts(tasks.requireView()) }
        tasks.dismiss()
        api(otto, "broadcast/room/delAdmin", """{"roomId":"$roomId","targetUserId":$me}""")
        // Both the state flag and the notice in the room must show the admin role is gone.
        waitFor("no admin") { RoomState.roomStore.roomState.adminLiveData.value == false && "You are no longer an admin of this room." in texts(room.window.decorView) }
        icon().performClick()
        idle()
        val join = room.pages().filterIsInstance<app.room.adapter2.RoomMemberInviteDialog>().single()
        // One member: the signed-in user.
        waitFor("the member count") { join.binding?.coinText?.text?.toString() == "Members: 1" }
        join.dismiss()
        // Taps the first clickable ancestor of the visible room name label; isShown skips other
        // places where the name appears.
        find(room.window.decorView) { (it as? TextView)?.text == "Otto's den" && it.isShown }!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        // tvJoin reads Joined for a member.
        waitFor("the room's profile") { room.page<app.rennefen.RenneFenFragment>()?.binding?.tvJoin?.text?.toString() == "Joined" }
        room.page<app.rennefen.RenneFenFragment>()!!.binding!!.llJoin.performClick()
        idle()
        // Picks Leave the room, then confirms with OK in the next dialog.
        tapDialog("Leave the room")
        tapDialog("OK")
        // Polled through Otto until the room's member count drops to 0.
        waitFor("no member") { api(otto, "broadcast/room/member/getRoomMemberCount", """{"roomId":"$roomId"}""").get("roomMemberCount").asInt == 0 }
        waitFor("the leave toast") { ShadowToast.getTextOfLatestToast() == "You are no longer a member of this room." }
    }

    /**
     * A user who is not a member: the room header's icon opens the join dialog, whose Join makes them one; the room's
     * profile then says so, and loads without a refusal (its refresh reads nothing that only admins may).
     */
    @Test
    fun aUserJoinsTheMembersFromTheRoomHeader() {
        val otto = otherUser("5551412", "Otto Host", "US")
        val (room, roomId) = enter("5551413", "Pia Plain") {
            // No member yet, and the signed-in user enters as a plain user.
            api(otto, "broadcast/room/create", """{"roomName":"Otto's hall"}""").get("roomId").asString
        }
        // Looked up once here, after the header is showing.
        val icon = (find(room.window.decorView) { it.id == com.telvilia.vgo.R.id.room_name_view }!!.parent as View).findViewById<View>(com.telvilia.vgo.R.id.icon)!!
        waitFor("the room joined") { room.page<ChatRoomFragment>()!!.roomViewModel.hasJoinedRoomData.value == true }
        icon.performClick()
        idle()
        val join = room.pages().filterIsInstance<app.room.adapter2.RoomMemberInviteDialog>().single()
        // Members: 0 until the join.
        waitFor("the member count") { join.binding?.coinText?.text?.toString() == "Members: 0" }
        assertTrue(texts(join.requireView()).containsAll(listOf("Become a member", "Join")))
        join.binding!!.llJoin.performClick()
        waitFor("the join") { ShadowToast.getTextOfLatestToast() == "You joined the room as a member." }
        // The backend's member count is 1 after the join.
        assertEquals(1, api(otto, "broadcast/room/member/getRoomMemberCount", """{"roomId":"$roomId"}""").get("roomMemberCount").asInt)
        // The same walk up from the visible room name opens the room's profile.
        find(room.window.decorView) { (it as? TextView)?.text == "Otto's hall" && it.isShown }!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        val profile = { room.page<app.rennefen.RenneFenFragment>()?.binding }
        // Both fields of the profile must read as shown.
        waitFor("the room's profile") { profile()?.tvJoin?.text?.toString() == "Joined" && profile()?.tvRoomId?.text?.toString() == "0" }
        idle()
        // The join's toast must still be the latest, so the profile's load showed no toast of its
        // own.
        assertEquals("You joined the room as a member.", ShadowToast.getTextOfLatestToast())
    }

    /** A room whose owner has an approved event still to come: entered, its message list shows the event, subscribed to from there. */
    @Test
    fun theOwnersComingEventShowsInTheRoomAndIsSubscribedTo() {
        val eve = otherUser("5551414", "Eve Owner", "US")
        val judge = otherUser("5551415", "Jay Judge", "US")
        // lateinit because the event is created inside enter's lambda and read after it returns.
        lateinit var quiz: backend.RoomEventServiceStandIn.Event
        val (room, _) = enter("5551416", "Sue Subscriber") {
            api(eve, "broadcast/room/create", """{"roomName":"Eve's stage"}""").get("roomId").asString.also { id ->
                quiz = backend.RoomEventServiceStandIn.create(eve, id, "Quiz night", System.currentTimeMillis() + 3_600_000)
                // The judge approves the event, which the test needs for the event to show.
                api(judge, "broadcast/room/event/audit", """{"eventId":${quiz.id},"auditStatus":true}""")
            }
        }
        // Looked up on each call, since the icon is present only once the event has loaded.
        val icon = { room.window.decorView.findViewById<View>(com.telvilia.vgo.R.id.iv_subscribe) }
        waitFor("the event in the room") { icon() != null && "Quiz night" in texts(room.window.decorView) }
        app.account.Steps.tap(icon()!!)
        // The signed-in user must be among the event's subscribers, and the room must show a count
        // of one.
        waitFor("the subscription") { LocalUserRepository.getCurrentUid()!! in quiz.subscribers && "1 subscribed" in texts(room.window.decorView) }
    }
}

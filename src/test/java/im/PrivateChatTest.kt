/*
 * Drives private chat from a signed-up user's screens, with other users' messages delivered into
 * the IM manager addressed to that user. Helpers build on each other: conversations selects the
 * messages tab and waits until the holder has the given conversation ids, row and shownRow find
 * list rows by their shown texts, and chat taps a row and returns the next activity with its chat
 * layout. Every main screen a test opens is recorded in mains, so the after-step can pause, stop
 * and destroy it once the user is logged out. Tests cover the list's unread counts and pins,
 * sending and read receipts, history paging and media, the official account, push notifications,
 * room invites and gifts.
 */
package im

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.account.Steps
import app.account.Steps.idle
import app.account.Steps.page
import app.dialog.MenuDialog
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.home.HomeTestSupport
import app.main.MainTabsFragment
import app.room.gift.RoomSteps
import backend.WalletServiceStandIn
import app.message.conversation.MessageFragment
import chat.ChatFragment
import com.google.gson.Gson
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.selmeria.module.room.component.share.NorreLorToFriendsDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.R
import com.telvilia.vgo.module.im.chat.ChatActivity
import com.telvilia.vgo.module.im.chat.VChatLayout
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.business.simplelink.SimpleLinkMessageBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Private chat and push, as a signed-in user runs them: the messages tab's conversations, the chat
 * screen, the official account's chat and a push message, with other users' messages coming in
 * through the IM stand-in.
 */
@RunWith(AppHostRunner::class)
class PrivateChatTest {
    /**
     * One message manager builds the text, image, video and custom messages that the tests
     * deliver.
     */
    private val messages = V2TIMManager.getMessageManager()

    /** The main screens this test opened. */
    private val mains = mutableListOf<FragmentActivity>()

    /** Signs out; the signed-out app clears its task, as Android then destroys the main screens. */
    @After
    fun signOut() {
        LoginRepository.getInstance().logout(false)
        val host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // The calls run in lifecycle order for each recorded screen, and the final idle lets their
        // teardown finish before the next test.
        mains.forEach { host.callActivityOnPause(it); host.callActivityOnStop(it); host.callActivityOnDestroy(it) }
        idle()
    }

    /**
     * The screen is added to mains so the after-step tears it down.
     */
    private fun signUp(number: String) = Steps.signUp(number, "secret123", "Chen").also { mains += it }

    /**
     * IM ids are strings, so the signed-in uid is turned into text; the !! fails if nobody is
     * signed in.
     */
    private fun me() = LocalUserRepository.getCurrentUid()!!.toString()

    /**
     * The message goes from the given id to the current user, so a sender shows up as a
     * conversation in this user's list.
     */
    private fun text(from: String, text: String) = V2TIMManager.deliver(from, me(), null, messages.createTextMessage(text))

    /**
     * Only shown TextViews count, so texts in hidden parts of a row never satisfy a check.
     */
    private fun texts(view: View) = Steps.views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The messages tab's conversation rows, once the IM's conversations with [ids] are loaded. */
    private fun conversations(main: FragmentActivity, vararg ids: String): View {
        val tabs = main.page<MainTabsFragment>()!!.binding!!.tabLayout
        tabs.getTabAt(3)!!.select()
        idle(2)
        // The wait is on the holder's data rather than on the views, because the list view may not
        // have been refreshed yet.
        Steps.waitFor("conversations ${ids.toList()}") { conversations.ConversationHolder.getInstance().dataSource.map { it.id }.containsAll(ids.toList()) }
        // Back to the tab once they are: the earlier tests' screens stay alive in this host, and
        // their lists may take the refresh of the list that loaded.
        tabs.getTabAt(0)!!.select()
        idle()
        tabs.getTabAt(3)!!.select()
        idle(2)
        return main.page<MessageFragment>()!!.binding!!.conversationLayout.a
    }

    /**
     * Only direct children of the list are searched; the result is the first child whose texts
     * include the given one, or null.
     */
    private fun row(list: View, text: String): View? = (list as android.view.ViewGroup).let { g ->
        (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /** The row showing all of [want], once the list (loaded after the IM login) shows it. */
    private fun shownRow(list: View, vararg want: String): View {
        // want[0] picks the row, and all the other strings must appear in that same row.
        Steps.waitFor("row of ${want.toList()}") { row(list, want[0])?.let { texts(it).containsAll(want.toList()) } == true }
        return row(list, want[0])!!
    }

    /** Opens the chat whose conversation row shows [name]. */
    private fun chat(main: FragmentActivity, name: String, id: String): Pair<FragmentActivity, VChatLayout> {
        val list = conversations(main, id)
        Steps.tap(shownRow(list, name))
        val chat = Steps.next(main)
        // Two idle passes let the chat fragment bind its layout before it is read.
        idle(2)
        return chat to chat.page<ChatFragment>()!!.binding!!.chatLayout
    }

    private fun send(layout: VChatLayout, text: String) {
        // The input field g is set directly, and the first Button in the input layout is then
        // tapped to send.
        layout.inputLayout.g.setText(text)
        Steps.tap(Steps.views(layout.inputLayout).first { it is Button })
        idle(2)
    }

    /**
     * Only the message rows currently laid out contribute texts, so older items scrolled away are
     * missing from this list.
     */
    private fun shown(layout: VChatLayout) = (0 until layout.messageLayout.childCount).flatMap { texts(layout.messageLayout.getChildAt(it)) }

    /** Opens the official account's chat from its row, whose last message is [last], and reads its texts. */
    private fun officialChat(main: FragmentActivity, last: String): List<String> {
        idle(2)
        // The official conversation id is waited for, and its row is found by the account's name
        // together with the expected last message.
        Steps.tap(shownRow(conversations(main, "10004"), "Vgo Official", last))
        val official = Steps.next(main)
        idle(2)
        return AppStart.texts(official.window.decorView)
    }

    private fun picture(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        // A 60 by 40 bitmap filled with one color is written as a PNG, which is enough for the
        // image, video and picker steps to have a real file.
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun conversationsListUnreadCountsOpenAndDelete() {
        val main = signUp("5551601")
        val alice = Steps.otherUser("Alice", "551611").toString()
        val bob = Steps.otherUser("Bob", "551612").toString()
        // Two messages from one sender and one from the other give the unread badges "2" and "1"
        // checked below.
        text(alice, "hello from alice")
        text(alice, "second from alice")
        text(bob, "bob here")
        idle(2)
        val list = conversations(main, alice, bob)
        shownRow(list, "Alice", "second from alice", "2")
        shownRow(list, "Bob", "bob here", "1").performLongClick()
        idle(2)
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuDialog>().single()
        // The delete item is found by its string resource, so the test does not depend on the
        // order of the menu items.
        Steps.tap(Steps.views(menu.dialog!!.window!!.decorView).filterIsInstance<TextView>().single { it.text == main.getString(R.string.delete_conversation) })
        idle(2)
        // The deleted conversation's row is gone while the other row is still there.
        assertEquals(null, row(list, "Bob"))
        assertNotNull(row(list, "Alice"))
        // Alice's conversation pinned from its menu: the server takes it.
        fun pinFromMenu(name: String) {
            shownRow(list, name).performLongClick()
            idle(2)
            var pin: View = Steps.views(main.supportFragmentManager.fragments.filterIsInstance<MenuDialog>().single().dialog!!.window!!.decorView).filterIsInstance<TextView>().single { it.text == main.getString(R.string.set_top) }
            // The menu text may not carry the listener itself, so the loop climbs to the first
            // ancestor that does.
            while (!pin.hasOnClickListeners()) pin = pin.parent as View
            Steps.tap(pin)
        }
        pinFromMenu("Alice")
        Steps.waitFor("the pin") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == main.getString(R.string.show_success) }
        // Pinned: a newer chat comes in below it, and its menu offers to unpin it.
        text(bob, "bob again")
        shownRow(conversations(main, alice, bob), "Bob", "bob again")
        // The order is read by child index; the pinned row must still sit above the row that just
        // received a newer message.
        val order = (0 until (list as android.view.ViewGroup).childCount).map { texts(list.getChildAt(it)) }
        assertTrue(order.indexOfFirst { "Alice" in it } < order.indexOfFirst { "Bob" in it })
        shownRow(list, "Alice").performLongClick()
        idle(2)
        val unpin = main.supportFragmentManager.fragments.filterIsInstance<MenuDialog>().single()
        // Once a conversation is pinned, its menu offers to unpin it.
        assertTrue(main.getString(R.string.delete_top) in texts(unpin.dialog!!.window!!.decorView))
        unpin.dismiss()
        // Four more pinned make the data file's limit of five: Bob's pin is refused, and the user is told the limit.
        val ignored = object : com.telvilia.net.request.entity.SimpleResultCallback { override fun onSuccess() = Unit; override fun onError(code: Int?) = Unit }
        // Four more pins added through the suspend call, each for a new user, bring the count to
        // 1+4=5, so the next pin is over the limit.
        repeat(4) { kotlinx.coroutines.runBlocking { app.message.conversation.topConversation(Steps.otherUser("Pin", "55162$it"), 1, ignored) } }
        pinFromMenu("Bob")
        // The refusal toast is formatted with the limit, "5".
        Steps.waitFor("the limit") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == main.getString(R.string.top_conversation_text, "5") }

        val (chat, layout) = chat(main, "Alice", alice)
        assertTrue(shown(layout).containsAll(listOf("hello from alice", "second from alice")))
        // Closing the chat marks its messages read, so the row's "2" badge must be gone
        // afterwards.
        chat.finish()
        idle(2)
        assertFalse("2" in texts(row(list, "Alice")!!))
    }

    @Test
    fun chatSendsTextAndEmojiReceivesAndMarksRead() {
        val main = signUp("5551602")
        val alice = Steps.otherUser("Alice", "551613").toString()
        val bob = Steps.otherUser("Bob", "551614").toString()
        text(alice, "hello")
        idle(2)
        val (_, layout) = chat(main, "Alice", alice)
        val items = layout.chatManager.conversationList.items
        // Sending an empty text adds nothing: the items still hold only the one received message.
        send(layout, "")
        assertEquals(1, items.size)

        // The emoji is written as a surrogate pair and must come back unchanged in the message's
        // extra.
        send(layout, "hi alice \uD83D\uDE00")
        assertEquals("hi alice \uD83D\uDE00", items.last().extra.toString())
        assertTrue(items.last().isSelf)
        assertTrue(shown(layout).containsAll(listOf("hi alice \uD83D\uDE00", layout.context.getString(R.string.chat_msg_unread))))

        text(alice, "reply while open")
        // A message from another sender must not be added to this chat's items.
        text(bob, "not for this chat")
        idle(2)
        assertEquals(listOf("hello", "hi alice \uD83D\uDE00", "reply while open"), items.map { it.extra.toString() })

        // Alice's message, held, is reported from its menu's report sheet with a reason (once her profile has loaded).
        Steps.waitFor("Alice's profile") { (layout.context as FragmentActivity).page<ChatFragment>()!!.viewModel.userInfo.value != null }
        // Adapter position 2 is the third item, the reply received while the chat was open.
        layout.messageLayout.findViewHolderForAdapterPosition(2)!!.itemView.let { (it as chat.viewholder.ChatItemViews).contentView.performLongClick() }
        app.moment.MomentTestSupport.tapDialog(layout.context.getString(R.string.report_button))
        val report = (layout.context as FragmentActivity).page<app.report2.ReportFragment>()!!.binding!!
        Steps.tap(Steps.views(report.rvReportReason).first { (it as? TextView)?.text == "Fraud" })
        Steps.tap(report.releaseJoin)
        // The report must record the signed-in user as reporter and the other user as target.
        Steps.waitFor("the report") { backend.ReportServiceStandIn.reports.any { it.by == me().toLong() && it.target == alice.toLong() } }

        // Alice reads: what was sent before is read, what is sent after is not yet.
        V2TIMManager.deliverRead(alice, me())
        idle(2)
        send(layout, "after reading")
        // Of the two messages the user sent, the one before the receipt is read and the one after
        // it is not: true, false.
        assertEquals(listOf(true, false), items.filter { it.isSelf }.map { it.read })
        assertTrue(shown(layout).containsAll(listOf(layout.context.getString(R.string.chat_msg_read), layout.context.getString(R.string.chat_msg_unread))))
    }

    @Test
    fun chatHistoryMediaViewersPickerAndRoomInvite() {
        val main = signUp("5551603")
        val alice = Steps.otherUser("Alice", "551615").toString()
        // Twenty-two texts plus an image, a video and a custom card make 25 messages.
        for (i in 1..22) text(alice, "alice $i")
        V2TIMManager.deliver(alice, me(), null, messages.createImageMessage(picture("a.png", 0xff00ff00.toInt())))
        V2TIMManager.deliver(alice, me(), null, messages.createVideoMessage(picture("v.mp4", 0xff0000ff.toInt()), "mp4", 75, picture("vs.png", 0xffff0000.toInt())))
        val invite = SimpleLinkMessageBean("vgo://view?type=room&id=5551698&source=invite", "Join my room", null, 0, null)
        val card = CustomMessageBeanBase().apply { businessID = "simple_link"; version = 1; jsonBody = Gson().toJson(invite) }
        V2TIMManager.deliver(alice, me(), null, messages.createCustomMessage(Gson().toJson(card).toByteArray()))
        idle(2)
        val (chat, layout) = chat(main, "Alice", alice)
        val items = layout.chatManager.conversationList.items
        // The first load shows the newest page of 20 of those 25.
        assertEquals(20, items.size)

        // The newest page shows; reaching the top loads the older messages.
        layout.messageLayout.smoothScrollToPosition(0)
        idle(3)
        // Scrolling to the top loads the remaining 5, and the oldest message comes first.
        assertEquals(25, items.size)
        assertEquals("alice 1", items.first().extra.toString())

        fun rowOf(type: Int): View {
            val index = items.indexOfFirst { it.msgType == type }
            // Scrolling before the lookup makes the adapter bind a view holder for the index,
            // which the !! below needs.
            layout.messageLayout.scrollToPosition(index)
            idle()
            return layout.messageLayout.findViewHolderForAdapterPosition(index)!!.itemView
        }
        Steps.tap(rowOf(32).findViewById<View>(R.id.thumbnail)!!)
        // The started intent is built into a real activity, so the test can check that the photo
        // actually loaded.
        val photo = Robolectric.buildActivity(PhotoViewActivity::class.java, shadowOf(chat.application).nextStartedActivity).setup().get()
        idle(2)
        assertNotNull(photo.photoView.drawable)

        // A video of 75 seconds reads as one minute and 15 seconds.
        assertTrue("01:15" in texts(rowOf(64)))
        Steps.tap(rowOf(64))
        val video = shadowOf(chat.application).nextStartedActivity
        assertEquals(VideoViewActivity::class.java.name, video.component!!.className)
        assertNotNull(video.getParcelableExtra<android.net.Uri>("camera_video_path"))

        // A picture from the more panel's picker is sent.
        Steps.tap(Steps.views(layout.inputLayout).filterIsInstance<android.widget.ImageButton>().first { it.visibility == View.VISIBLE })
        val grid = Steps.views(layout.inputLayout).filterIsInstance<GridView>().single()
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        idle()
        val pick = shadowOf(chat).nextStartedActivityForResult
        // The picker's result is handed back by hand, with the media packed the way
        // PictureSelector packs its results.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(picture("mine.png", 0xffffff00.toInt()), "image/png"))))
        idle(2)
        // The last item must be the user's own image message of type 32 with status 2.
        assertEquals(listOf(32, 2, true), items.last().let { listOf(it.msgType, it.status, it.isSelf) })

        // The title bar's settings set the chat's background: the picture picked and cropped is put up and shown behind the
        // chat, not sent.
        val sent = items.size
        Steps.tap(chat.page<ChatFragment>()!!.mTitleBar!!.imageButtonEnd)
        app.moment.MomentTestSupport.tapDialog("Set chat background")
        // The picker opens from the IO dispatcher (the settings' choice launches it there), so a moment after the tap.
        Steps.waitFor("the background picker") { shadowOf(chat).peekNextStartedActivityForResult()?.requestCode == 188 }
        val backgroundPick = shadowOf(chat).nextStartedActivityForResult
        // cutPath is set to the file's own path, so the cropped result points at the same PNG.
        val cropped = LocalMedia.generateLocalMedia(picture("bg.png", 0xff3366cc.toInt()), "image/png").apply { isCut = true; cutPath = path }
        shadowOf(chat).receiveResult(backgroundPick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(cropped)))
        Steps.waitFor("the background") { chat.page<ChatFragment>()!!.viewModel.backgroundResult.value?.chatBackgroundUrl != null }
        // Setting the background must not send a message, so the item count is unchanged.
        assertEquals(sent, items.size)
        Steps.show(chat)
        Steps.pictures(layout.getChatBackground()!!)
        // Hidden again, as the other screens this host keeps alive: a shown chat would lay out the next tests' messages.
        chat.window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, false) }

        // The clickable shown text inside the custom card row is the link to tap.
        val link = Steps.views(rowOf(128)).filterIsInstance<TextView>().first { it.hasOnClickListeners() && it.isShown }
        assertTrue("Join my room" in texts(rowOf(128)))
        Steps.tap(link)
        idle(2)
        val room = shadowOf(chat.application).nextStartedActivity
        assertEquals("com.telvilia.selmeria.module.room.ChatRoomActivity", room.component!!.className)
        // The room activity's extras must carry the room id taken from the link.
        assertTrue(room.extras!!.keySet().any { room.extras!!.get(it)?.toString() == "5551698" })
    }

    @Test
    fun officialAccountChatShowsItsMessages() {
        val main = signUp("5551604")
        // Two messages from the official id; each must show exactly once in its chat.
        text("10004", "official news")
        text("10004", "more news")
        val shown = officialChat(main, "more news")
        // Its title bar names the account, as its row does.
        assertEquals("Vgo Official", shown.first())
        assertEquals(1, shown.count { it == "official news" })
        assertEquals(1, shown.count { it == "more news" })
    }

    @Test
    fun officialAccountChatShowsAMomentReplyNotice() {
        val main = signUp("5551609")
        val reply = """{"displayType":5,"userId":7,"userNickName":"Ann Replier","userGender":1,"simpleUserMomentInfo":{"replyContent":"nice picture"}}"""
        val notice = CustomMessageBeanBase().apply { businessID = "user_moment"; jsonBody = reply }
        // The reply notice goes in as a custom message whose business ID is user_moment, with the
        // JSON above as its body.
        V2TIMManager.deliver("10004", me(), null, messages.createCustomMessage(Gson().toJson(notice).toByteArray()))
        // A plain text is sent after it so the row's last message is known for shownRow.
        text("10004", "a reply came")
        // The reply notice shows who replied and the reply.
        val shown = officialChat(main, "a reply came")
        assertTrue("Ann Replier" in shown && shown.any { "nice picture" in it })
    }

    @Test
    fun pushShowsANotificationWhoseTapOpensTheLinkedChat() {
        val main = signUp("5551605")
        val alice = Steps.otherUser("Alice", "551616").toString()
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The package is set on the intent, so only this app's receiver gets the message
        // broadcast.
        fun push(vararg extras: Pair<String, String>) = app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE")
            .setPackage(app.packageName).putExtra("from", "123").apply { extras.forEach { putExtra(it.first, it.second) } })
        // A data-only message shows nothing.
        push("google.message_id" to "m1", "url" to "vgo://view?type=home")
        push("google.message_id" to "m2", "gcm.notification.e" to "1", "gcm.notification.title" to "Alice", "gcm.notification.body" to "hello by push",
            "url" to "vgo://view?type=im-chat&uid=$alice&name=Alice")
        Steps.waitFor("notification") { notifications.allNotifications.isNotEmpty() }
        idle(2)
        // single proves the data-only message posted nothing.
        val shown = notifications.allNotifications.single()
        assertEquals(listOf("Alice", "hello by push"), listOf("android.title", "android.text").map { shown.extras.getCharSequence(it).toString() })

        val tapped = shadowOf(shown.contentIntent).savedIntent
        // The activity the notification would open is built from its saved intent and added to
        // mains so it gets torn down.
        val opened = Robolectric.buildActivity(Class.forName(tapped.component!!.className) as Class<FragmentActivity>, tapped).setup().get().also { mains += it }
        idle(2)
        val chat = Steps.next(opened)
        idle(2)
        assertTrue(chat is ChatActivity)
        assertTrue(AppStart.describe(chat), "Alice" in AppStart.texts(chat.window.decorView))
    }

    @Test
    fun theRoomsShareSheetInvitesAChatContactIntoTheRoom() {
        val main = signUp("5551606")
        val alice = Steps.otherUser("Alice", "551617").toString()
        text(alice, "see you")
        idle(2)
        // Loading the conversations first means the share sheet's contact list already includes
        // this contact.
        conversations(main, alice)
        val owner = HomeTestSupport.otherUser("5551607", "Olive", "US")
        val roomId = HomeTestSupport.api(owner, "broadcast/room/create", """{"roomName":"Olive Lounge"}""").get("roomId").asString
        // onNewIntent is protected, so it is called through reflection to hand the main screen a
        // room link.
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, android.net.Uri.parse("vgo://view?type=room&id=$roomId"))))
        Steps.waitFor("the room") { shadowOf(main).peekNextStartedActivity() != null }
        val room = Steps.next(main).also { mains += it }
        idle(2)
        Steps.tap(room.page<ChatRoomFragment>()!!.binding!!.layoutRoomHeader.ivShare)
        val sheet = room.page<ShareDialogFragment>()!!
        val invite = Steps.views(sheet.dialog!!.window!!.decorView).first { (it as? TextView)?.text == room.getString(R.string.share_invite_friend) }
        Steps.tap(generateSequence(invite) { it.parent as? View }.first { it.hasOnClickListeners() })
        val friends = room.page<NorreLorToFriendsDialog>()!!
        // The pager is moved to the contact list by looking up the key's index, so the tab order
        // does not matter.
        friends.binding!!.pager.setCurrentItem(friends.tabKeys.indexOf("contactList"), false)
        idle(2)
        val contact = Steps.views(friends.dialog!!.window!!.decorView).first { (it as? TextView)?.text == "Alice" && it.isShown }
        Steps.tap(generateSequence(contact) { it.parent as? View }.first { it.hasOnClickListeners() })

        // The room is closed before the chat is opened, and the invite must then show as the
        // user's own last message.
        room.finish()
        idle(2)
        val (_, layout) = chat(main, "Alice", alice)
        assertTrue(shown(layout).toString(), "${room.getString(R.string.lobby_invite_to_room)} Olive Lounge" in shown(layout))
        assertTrue(layout.chatManager.conversationList.items.last().let { it.msgType == 128 && it.isSelf })
    }

    @Test
    fun aGiftSentInTheChatChargesTheSenderAndShowsItsCard() {
        val main = signUp("5551608")
        val me = LocalUserRepository.getCurrentUid()!!
        // The sender starts with 100 coins.
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        val alice = Steps.otherUser("Alice", "551618").toString()
        text(alice, "hello")
        idle(2)
        val (chat, layout) = chat(main, "Alice", alice)
        val items = layout.chatManager.conversationList.items
        // The gift button is the shown ImageButton with no content description.
        Steps.tap(Steps.views(layout.inputLayout).filterIsInstance<ImageButton>().first { it.isShown && it.contentDescription == null })
        val panel = chat.page<RoomGiftPanelFragment>()!!
        // the chat's peer is the receiver the panel starts with
        Steps.waitFor("the receiver") { panel.viewModel.selectItem.value?.itemData?.singleOrNull()?.userId == alice.toLong() }
        Steps.tap(RoomSteps.gift(chat, "Rose"))
        Steps.tap(panel.binding!!.sendButton)
        Steps.waitFor("the gift card") { items.any { it.msgType == 128 } }
        // Sending the gift takes the balance from 100 to 90.
        assertEquals(90L, WalletServiceStandIn.account(me).coins)
        val index = items.indexOfFirst { it.msgType == 128 }
        layout.messageLayout.scrollToPosition(index)
        idle()
        val card = layout.messageLayout.findViewHolderForAdapterPosition(index)!!.itemView
        Steps.waitFor("the card's quantity") { card.findViewById<ImageView>(R.id.ivGiftNumMsg)?.drawable != null }
        // The card is the sender's own: on their side, their avatar at its end.
        assertEquals(View.VISIBLE, (card as chat.viewholder.ChatItemViews).endUserIcon.visibility)
        assertEquals(View.GONE, card.startUserIcon.visibility)

        // Too low a balance sends nothing.
        Steps.tap(RoomSteps.gift(chat, "Sports car"))
        Steps.tap(panel.binding!!.sendButton)
        idle(2)
        assertEquals(1, items.count { it.msgType == 128 })
        assertEquals(90L, WalletServiceStandIn.account(me).coins)
    }
}

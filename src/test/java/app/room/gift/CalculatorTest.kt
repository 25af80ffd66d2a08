/*
 * Tests the room calculator in a Robolectric room owned by the signed-in user, with a guest
 * already seated by RoomSteps.ownRoom. The start helper picks a length and kind on the function
 * panel's sheet, then waits until CalculatorServiceStandIn reports a running calculator for that
 * room. One test sends gifts through the API and follows the score from the guest's seat to the
 * summary, the result page and the room's message list. The other test ends a calculator that got
 * no gifts and checks that no result page opens. Each test logs out afterwards.
 */
package app.room.gift

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.Steps.tap
import app.chat3.MessageListAdapter
import app.chatroom.calculator.RoomCalculatorFragment
import app.chatroom.calculator.TimeOptionFragment
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import backend.CalculatorServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * The room calculator: the owner starts it from the room's function panel for the length and kind chosen; the
 * gifts sent meanwhile are the receivers' scores on their seats and in its summary, and its end shows the result.
 */
@RunWith(AppHostRunner::class)
class CalculatorTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /** Starts the calculator from the panel's sheet with the length [length] and kind [kind]; its room id. */
    private fun start(room: FragmentActivity, length: String, kind: String): String {
        // Opens the panel's calculator item, which at this point shows the time sheet because no
        // calculator is running yet.
        RoomSteps.function(room, "calculator", "Calculator")
        val sheet = room.pages().filterIsInstance<TimeOptionFragment>().single()
        // The length is tapped on its label's parent cell, while the kind is tapped on the label
        // itself.
        tap(HomeTestSupport.text(sheet.requireView(), length)!!.parent as View)
        tap(HomeTestSupport.text(sheet.requireView(), kind)!!)
        tap(sheet.binding!!.tvStartCalculator)
        val roomId = room.intent.getStringExtra("roomId")!!
        waitFor("the calculator") { CalculatorServiceStandIn.running(roomId) != null }
        return roomId
    }

    /**
     * Collects the text of every message in any list under the window that uses a
     * MessageListAdapter; messages without text are skipped.
     */
    private fun messages(room: FragmentActivity) = HomeTestSupport.views(room.window.decorView, RecyclerView::class.java)
        .mapNotNull { it.adapter as? MessageListAdapter }.flatMap { it.allMessages }.mapNotNull { it.text }

    @Test
    fun theGiftsAreCountedOnTheSeatsAndTheEndShowsTheResult() {
        val room = RoomSteps.ownRoom("5551120", "Calc Owner", "5551121")
        val roomId = start(room, "10min", "Supporters")
        assertEquals(10 to 1, CalculatorServiceStandIn.running(roomId)!!.let { it.minutes to it.type })
        waitFor("the start toast") { ShadowToast.showedToast("The calculator has started") }
        val me = LocalUserRepository.currentUser!!.id
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        // Three gifts go to the guest, whose id is found by the mobile "+15551121" built from the
        // guest number given to ownRoom.
        HomeTestSupport.api(me, "payment/giftOrder/sendGift", """{"giftId":1001,"quantity":3,"targetUserIds":[${backend.Backend.mobiles
            .getValue("+15551121")}],"sendType":1,"roomId":"$roomId","reduceType":1,"outRoom":false}""")
        // The guest's seat should show 30 for the three gifts.
        waitFor("the score on the guest's seat") { "30" in HomeTestSupport.texts(room) }

        // the panel's calculator is now its summary, where the owner ends it
        RoomSteps.function(room, "calculator", "Calculator")
        val summary = room.pages().filterIsInstance<RoomCalculatorFragment>().single()
        // The summary fills in asynchronously, so the test waits for the sum before reading the
        // other fields.
        waitFor("the summary") { summary.binding?.supporterSum?.text.toString() == "30" }
        // One supporter is shown: the owner is the top supporter, and the guest has the top charm,
        // with 30.
        assertEquals(listOf("1", "Calc Owner", "Guest 5551121", "30"), summary.binding!!.run {
            listOf(supporterCount, topSupporterNickname, topCharmNickname, charmScore).map { it.text.toString() } })
        tap(summary.binding!!.endCalculator)
        tapDialog("OK")
        // The result page is the RoomCalculatorFragment that has an event and a created view.
        waitFor("the result") { room.pages().any { it is RoomCalculatorFragment && it.event != null && it.view != null } }
        val result = room.pages().first { it is RoomCalculatorFragment && it.event != null } as RoomCalculatorFragment
        assertTrue(texts(result.requireView()).containsAll(listOf("30", "Calc Owner", "Guest 5551121")))
        // The end button is hidden on the result page.
        assertEquals(View.GONE, result.binding!!.endCalculator.visibility)
        waitFor("the end in the room") { "Calc Owner ended the calculator" in messages(room) }
        // Once the calculator has ended, the score no longer shows on the seat.
        waitFor("the scores off the seats") { "30" !in HomeTestSupport.texts(room) }
    }

    /** A calculator whose time is up with no gift given ends without a result: the room only hears its end. */
    @Test
    fun aCalculatorWithNoGiftsEndsWithoutAResult() {
        val room = RoomSteps.ownRoom("5551122", "Calc Timer", "5551123")
        val roomId = start(room, "5min", "Teams")
        assertEquals(5 to 2, CalculatorServiceStandIn.running(roomId)!!.let { it.minutes to it.type })
        waitFor("the start in the room") { "Calc Timer started the calculator" in messages(room) }
        val bar = room.window.decorView.findViewById<android.widget.TextView>(com.telvilia.vgo.R.id.first_text_2)
        // At the start, both counters on the room's bar read 0.
        assertEquals(listOf("0", "0"), listOf(bar.text.toString(), (bar.parent as View).findViewById<android.widget.TextView>(com.telvilia.vgo.R.id.title_view_3).text.toString()))
        // Finishing with null stands for the time running out.
        CalculatorServiceStandIn.finish(CalculatorServiceStandIn.running(roomId)!!, null) // its five minutes are up
        waitFor("the end in the room") { "The calculator's time is up" in messages(room) }
        // With no gifts, the end only posts the message, and no result page opens.
        assertTrue(room.pages().none { it is RoomCalculatorFragment })
    }
}

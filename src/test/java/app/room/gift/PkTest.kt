package app.room.gift

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.Steps.next
import app.account.Steps.tap
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.tapDialog
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.room.gift.RoomSteps.ownRoom
import app.account.Steps.idle
import backend.PkServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.selmeria.module.room.component.pk.PKViewModel
import com.telvilia.selmeria.module.room.component.pk.battling.PkBattlingWidget
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import pk.PkCreateDialog
import pk.elrarix.PkResultDialog

/**
 * A room PK: from the room's function panel to the PK square, where another room's PK waits; the
 * user takes it up, the rival's gifts are its score in the user's room, and at its end the room
 * shows the result; a PK the user creates there waits until another room takes it up, and runs the same way.
 */
@RunWith(AppHostRunner::class)
class PkTest {

    /**
     * JUnit runs this after each test, even a failed one, so the signed-in user never carries over
     * into the next test.
     */
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Opens the PK item from the room's function panel and returns the screen started next; the
     * test fails unless that screen is PkSquareActivity.
     */
    private fun square(room: FragmentActivity): FragmentActivity {
        RoomSteps.function(room, "pk", "PK")
        return next(room).also { assertEquals(PkSquareActivity::class.java, it.javaClass) }
    }

    @Test
    fun aWaitingPkIsTakenUpScoredAndEnds() {
        val rival = HomeTestSupport.otherRoom("5551153", "Rival room")
        // The rival prepares its PK before the user's room opens, so the square has a waiting PK
        // to list when it loads.
        HomeTestSupport.api(rival, "broadcast/room/fun/pk/prepare", """{"minutes":5}""")
        val room = ownRoom("5551103", "Pk Player", "5551154")
        val square = square(room)
        waitFor("the waiting PK") { "Owner of Rival room" in HomeTestSupport.texts(square) }
        val row = HomeTestSupport.text(square.window.decorView, "Owner of Rival room")!!
        // Idling lets the list finish layout before the click; the row's join button is found two
        // parents above the owner's name text.
        idle()
        (row.parent.parent as View).findViewById<View>(com.telvilia.vgo.R.id.ll_pk)!!.performClick()
        idle()
        tapDialog("OK")
        // single() fails the test unless exactly one PK has the rival as its starter.
        val pk = PkServiceStandIn.pks.values.single { it.starter == rival }
        waitFor("the battle") { pk.status == PkServiceStandIn.BATTLING && "Pk Player" in HomeTestSupport.texts(square) }

        // the room shows the battle; the rival's gift in their room is their score here
        val vm = ViewModelProvider(room)[PKViewModel::class.java]
        // Gifts are sent only after the room's PKViewModel holds this PK, so the score update
        // lands on the right summary.
        waitFor("the battle in the room") { vm.summary.value?.pkId == pk.id }
        WalletServiceStandIn.pay(rival, WalletServiceStandIn.COIN, 50, "charge", "Test credit")
        HomeTestSupport.api(rival, "payment/giftOrder/sendGift",
            """{"giftId":1001,"quantity":2,"targetUserIds":[$rival],"sendType":1,"roomId":"${pk.startRoom}","reduceType":1,"outRoom":false}""")
        // Two of gift 1001 must add 20 to the rival's score, so each one counts 10.
        waitFor("the score") { vm.summary.value?.startUserInfo?.pkScore == 20L }
        PkServiceStandIn.end(pk.id) // its five minutes are up
        waitFor("the result") { room.pages().any { it is PkResultDialog } }
        // Only the rival scored, so the result names the rival as winner; the user took the PK up
        // and is its accepter.
        assertEquals(rival, (room.pages().first { it is PkResultDialog } as PkResultDialog).pkEvent!!.winner!!.id)
        assertEquals(LocalUserRepository.currentUser!!.id, pk.accepter)
    }

    @Test
    fun aPkCreatedOnTheSquareWaitsThereUntilAnotherRoomTakesItUp() {
        val rival = HomeTestSupport.otherRoom("5551163", "Taker room")
        val room = ownRoom("5551105", "Pk Maker", "5551156")
        val square = square(room)
        tap((square as PkSquareActivity).binding.tvCreatePk as View)
        val dialog = square.supportFragmentManager.findFragmentByTag("PKCreateDialog") as PkCreateDialog
        // The length options come from the server, so the sheet is read only after they arrive.
        waitFor("the lengths") { dialog.minuteOptions.isNotEmpty() }
        assertEquals("A PK counts once its total score reaches 100", (dialog.binding!!.fourth as TextView).text.toString())
        val sheet = texts(dialog.requireView())
        // A user with no PKs yet reads 0.0% and 0 in the four texts that start at "Win rate".
        assertEquals(listOf("Win rate", "0.0%", "PKs played", "0"), sheet.drop(sheet.indexOf("Win rate")).take(4))
        tap(dialog.binding!!.first as View)
        val lengths = HomeTestSupport.views(shadowOf(square.application).latestPopupWindow!!.contentView, ListView::class.java).single()
        // Picking list position 2 sets the length to 15 minutes, which both the sheet and the
        // created PK must show.
        lengths.performItemClick(lengths.getChildAt(0), 2, 2)
        idle()
        assertEquals("15", (dialog.binding!!.third as TextView).text.toString())
        tap(dialog.binding!!.sixth as View)
        val me = LocalUserRepository.getCurrentUid()!!
        waitFor("the PK") { PkServiceStandIn.pks.values.any { it.starter == me } }
        // The wait on any() comes first because single() would fail while the PK does not exist
        // yet.
        val pk = PkServiceStandIn.pks.values.single { it.starter == me }
        assertEquals(15, pk.minutes)
        waitFor("the PK on the square") { "Pk Maker" in HomeTestSupport.texts(square) }
        // Closing the square brings the room back to the front, where the battle widget shows.
        square.finish()

        // the other room takes it up: the battle, its scores and its end show in the user's room
        HomeTestSupport.api(rival, "broadcast/room/fun/pk/join", """{"pkId":${pk.id}}""")
        // The lookup runs again on each call because the widget is added only once the battle
        // starts.
        val widget = { HomeTestSupport.views(room.window.decorView, PkBattlingWidget::class.java).firstOrNull() }
        waitFor("the battle") { widget()?.isShown == true && "Owner of Taker room" in texts(widget()!!) }
        // The guest account registered with the room's third number sends three gifts, for 30
        // points against the taker's 0.
        val guest = backend.Backend.mobiles.getValue("+15551156")
        WalletServiceStandIn.pay(guest, WalletServiceStandIn.COIN, 30, "charge", "Test credit")
        HomeTestSupport.api(guest, "payment/giftOrder/sendGift",
            """{"giftId":1001,"quantity":3,"targetUserIds":[$me],"sendType":1,"roomId":"${pk.startRoom}","reduceType":1,"outRoom":false}""")
        waitFor("the score") { texts(widget()!!).containsAll(listOf("30", "0")) }
        PkServiceStandIn.end(pk.id)
        waitFor("the result") { room.pages().any { it is PkResultDialog && it.view != null } }
        assertEquals(listOf("Winner", "30", "Pk Maker", "OK"), texts(room.pages().first { it is PkResultDialog }.requireView()))
    }
}

package app.room.gift

import app.account.Steps.tap
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.room.gift.RoomSteps.function
import app.room.gift.RoomSteps.ownRoom
import app.taltenor.ValnoToDialogFragment
import app.taltenor.ValnoToResultDialog
import app.taltenor.ValnoToResultListDialog
import backend.Backend
import backend.ValnoToServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The lucky bag: from the room's function panel the user fills one with coins (too few coins are
 * refused with the recharge offer); the room's badge shows it, and once due the user and a guest each open a
 * share of it; the user's detail then says they took theirs.
 */
@RunWith(AppHostRunner::class)
class LuckyBagTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun sheet(room: androidx.fragment.app.FragmentActivity): ValnoToDialogFragment {
        function(room, "lucky_bag", "Lucky bag")
        val sheet = room.page<ValnoToDialogFragment>()!!
        waitFor("the offers") { sheet.binding!!.btnCreate.isEnabled && "500" in texts(sheet.requireView()) }
        return sheet
    }

    @Test
    fun aBagIsFilledShownAndOpened() {
        ValnoToServiceStandIn.waitMillis = 0 // due at once
        val room = ownRoom("5551104", "Bag Sender", "5551155")
        val me = LocalUserRepository.currentUser!!.id
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 50, "charge", "Test credit")
        // 50 coins do not fill the smallest bag (100): the recharge is offered and nothing is taken
        var sheet = sheet(room)
        tap(sheet.binding!!.btnCreate)
        waitFor("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true &&
            "Not enough coins, please recharge" in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(50L, WalletServiceStandIn.account(me).coins)
        sheet.dismiss()

        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 500, "charge", "Test credit")
        sheet = sheet(room)
        tap(HomeTestSupport.text(sheet.requireView(), "500")!!.parent as android.view.View)
        tap(sheet.binding!!.btnCreate)
        waitFor("the charge") { WalletServiceStandIn.account(me).coins == 50L }
        val bag = ValnoToServiceStandIn.bags.values.single { it.sender == me }
        assertEquals(500L, bag.amount)
        assertEquals(5, bag.number)

        // the room's badge counts the bag; it opens its detail, where the user takes a share
        val component = room.page<ChatRoomFragment>()!!.valnoToComponent!!
        waitFor("the badge") { component.titleBinding.root.isShown && component.titleBinding.titleView.text.toString() == "1" }
        tap(component.titleBinding.root)
        waitFor("the detail") { room.pages().any { it is ValnoToResultDialog && it.view != null } }
        tap((room.pages().single { it is ValnoToResultDialog } as ValnoToResultDialog).binding!!.ivOpenBtn)
        waitFor("the share") { room.pages().any { it is ValnoToResultListDialog } }
        val share = bag.taken.getValue(me)
        assertEquals(50L + share, WalletServiceStandIn.account(me).coins)
        // the detail again tells the user they took theirs, while shares are left
        (room.pages().single { it is ValnoToResultListDialog } as ValnoToResultListDialog).dismiss()
        tap(component.titleBinding.root)
        waitFor("the detail again") { room.pages().any { it is ValnoToResultDialog && it.view != null &&
            texts(it.requireView()).containsAll(listOf("1/5 opened", "You have taken your share of this lucky bag.")) } }

        // the guest takes another share; a second try of the user is refused
        val guest = Backend.mobiles.getValue("+15551155")
        val open = """{"bagId":$me,"valnoToConfigId":${bag.id},"roomId":"${bag.roomId}"}"""
        HomeTestSupport.api(guest, "broadcast/room/fun/valnoTo/openValnoTo", open)
        assertEquals(setOf(me, guest), bag.taken.keys)
        val again = runCatching { HomeTestSupport.api(me, "broadcast/room/fun/valnoTo/openValnoTo", open) }.exceptionOrNull()
        assertTrue("${ValnoToServiceStandIn.OPENED}" in again!!.message!!)
        assertTrue(bag.left == 500L - bag.taken.values.sum())
        ValnoToServiceStandIn.waitMillis = null
    }
}

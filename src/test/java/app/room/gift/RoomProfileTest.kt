package app.room.gift

import app.account.Steps.tap
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.rennefen.RenneFenFragment
import app.room.family.RoomInfoFragment
import backend.Backend
import backend.WalletServiceStandIn
import com.telvilia.selmeria.module.setting.RoomSettingSteps
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The room's profile: the level the coins of the gifts sent in the room reached, and the count of its members. */
@RunWith(AppHostRunner::class)
class RoomProfileTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theRoomInfoShowsTheLevelTheGiftsReachedAndTheMembersTabCountsTheMembers() {
        val room = RoomSteps.ownRoom("5551736", "Level Owner", "5551737")
        val roomId = room.intent.getStringExtra("roomId")!!
        val guest = Backend.mobiles.getValue("+15551737")
        // the guest joins as a member and sends 150 gifts of 10 coins: level 1 (at 1000 coins, level 2 at 5000), 500 into it
        HomeTestSupport.api(guest, "broadcast/room/member/joinRoomMember", """{"roomId":"$roomId"}""")
        WalletServiceStandIn.pay(guest, WalletServiceStandIn.COIN, 1500, "charge", "Test credit")
        HomeTestSupport.api(guest, "payment/giftOrder/sendGift", """{"giftId":1001,"quantity":150,"targetUserIds":[${LocalUserRepository.currentUser!!.id}],
            "sendType":1,"roomId":"$roomId","reduceType":1,"outRoom":false}""")
        RoomSettingSteps.text(room, "Level Owner's room")!!.let { var v = it; while (!v.hasOnClickListeners()) v = v.parent as android.view.View; tap(v) }
        waitFor("room profile") { room.page<RenneFenFragment>()?.binding != null }
        val texts = { HomeTestSupport.views(room.page<RenneFenFragment>()!!.requireView(), android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() } }
        waitFor("the room's level") { texts().containsAll(listOf("Lv.1", "500 / 4000")) }
        // the level's bar is filled as far as its label: 500 of 4000
        assertEquals(12, HomeTestSupport.views(room.page<RoomInfoFragment>()!!.requireView(), android.widget.ProgressBar::class.java).single().progress)
        room.page<RenneFenFragment>()!!.binding!!.tabLayout.getTabAt(1)!!.select()
        app.account.Steps.idle(2)
        waitFor("the member count and the member's row") { texts().containsAll(listOf("(1)", "Guest 5551737")) }
    }
}

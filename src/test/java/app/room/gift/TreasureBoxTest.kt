package app.room.gift

import android.view.View
import android.widget.ProgressBar
import app.account.Steps.tap
import app.home.HomeTestSupport
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.texts
import app.moment.MomentTestSupport.waitFor
import app.treasurebox.TreasureBoxFragment
import app.treasurebox3.TreasureBoxRewardFragment
import backend.FunServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The room's treasure box: the gifts sent in the room fill it, its entry shows how full; its list shows each
 * level's rewards; a full box opens and each user in the room gets one of its rewards.
 */
@RunWith(AppHostRunner::class)
class TreasureBoxTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun theGiftsFillTheBoxWhichOpensWithARewardForTheRoom() {
        val room = RoomSteps.ownRoom("5551124", "Box Owner", "5551125")
        val roomId = room.intent.getStringExtra("roomId")!!
        val me = LocalUserRepository.currentUser!!.id
        WalletServiceStandIn.pay(me, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        fun give(quantity: Int) = HomeTestSupport.api(me, "payment/giftOrder/sendGift", """{"giftId":1001,"quantity":$quantity,
            "targetUserIds":[${backend.Backend.mobiles.getValue("+15551125")}],"sendType":1,"roomId":"$roomId","reduceType":1,"outRoom":false}""")
        give(6)
        val progress = { room.window.decorView.findViewById<ProgressBar>(R.id.progress_bar) }
        waitFor("the box 60% full") { progress()?.progress == 60 }

        tap(progress().parent as View)
        val list = room.pages().filterIsInstance<TreasureBoxFragment>().single()
        waitFor("the levels") { list.binding!!.tabLayout.tabCount == 3 }
        waitFor("the first level's rewards") { texts(list.requireView()).containsAll(listOf("10", "20 coins", "20")) }
        list.dismiss()

        give(4)
        waitFor("the box opening") { FunServiceStandIn.box(roomId).openUntil > 0 }
        FunServiceStandIn.opened(FunServiceStandIn.box(roomId), me) // its ten seconds are up
        waitFor("the reward") { room.pages().any { it is TreasureBoxRewardFragment && it.view != null } }
        val reward = room.pages().first { it is TreasureBoxRewardFragment } as TreasureBoxRewardFragment
        assertEquals("Congratulations! You got a reward from the treasure box", texts(reward.requireView()).first())
        // the reward (10 or 20 coins, the first level's) is paid: the 100 coins given leave that many
        assertEquals(mapOf(1101L to 10L, 1102L to 20L)[reward.rewardAssignInfo!!.rewardItemId], WalletServiceStandIn.account(me).coins)
        waitFor("the box at level 2") { progress()?.progress == 0 && FunServiceStandIn.box(roomId).level == 2 }
    }
}

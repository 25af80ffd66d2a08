package app.wallet

import android.view.View
import android.widget.TextView
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.ranking.RankingListFragment
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import rankheader.RankingHeaderBinding

/** The gift rankings from the home screen: the users of the day by the gifts they received, the top three in the list's header. */
@RunWith(AppHostRunner::class)
class RankingTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun texts(v: View) = Steps.views(v).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun rankingHeaderShowsTheTopSenders() {
        val main = Steps.signUp("5551720", "secret123", "Ranker One")
        val uid = LocalUserRepository.getCurrentUid()!!
        val other = Steps.otherUser("Ranker Two", "5551721")
        for ((who, coins) in listOf(uid to 120L, other to 300L)) {
            WalletServiceStandIn.pay(who, WalletServiceStandIn.COIN, coins, "task", "Task reward")
            WalletServiceStandIn.change(who, WalletServiceStandIn.COIN, BigDecimal.valueOf(-coins), "sendGift", "Gift sent")
            WalletServiceStandIn.pay(who, WalletServiceStandIn.DIAMOND, coins / 2, "receiveGift", "Gift received")
        }
        Steps.idle(6) // the app loads its config 5 s after the sign-in; the home's ranking entry waits for it
        waitFor("ranking entry") { main.page<RoomsFragment>()?.binding?.entryThird?.hasOnClickListeners() == true }
        tap(main.page<RoomsFragment>()!!.binding!!.entryThird)
        val ranking = Steps.next(main)
        val header = { ranking.page<RankingListFragment>()?.binding?.let { RankingHeaderBinding.bind(it.toolbar.root) } }
        waitFor("top two") { header()?.let { "Ranker Two" in texts(it.topOneWidget) && "Ranker One" in texts(it.topTwoWidget) } == true }
        assertTrue(texts(header()!!.topThreeWidget).none { it.startsWith("Ranker") })
    }
}

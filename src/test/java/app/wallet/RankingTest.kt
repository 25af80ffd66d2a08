package app.wallet

import android.view.View
import android.widget.TextView
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.entry.DiaEntryFragment
import app.home2.RoomsFragment
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.login.phone.PhoneLoginStep
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.ranking.RankingListFragment
import app.room.gift.RoomSteps
import app.ui.callbacks.WalletRootFragment
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import rankheader.RankingHeaderBinding
import ranking.RankingFragment
import roomstate.RoomState

/** A gift sent in a room: its receiver, signed in, sees the diamonds in the wallet and tops the day's charm ranking from the home screen. */
@RunWith(AppHostRunner::class)
class RankingTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun texts(v: View) = Steps.views(v).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aGiftReceivedShowsInTheWalletAndTheCharmRanking() {
        // The receiver has an account; the sender's room seats it (as "Guest 5551721"), and the sender sends it a Rose (10 coins) from the gift panel.
        Steps.signUp("5551721", "secret123", "Ranker Two")
        LoginRepository.getInstance().logout(false)
        val room = RoomSteps.ownRoom("5551720", "Ranker One", "5551721")
        app.home.HomeTestSupport.api(LocalUserRepository.getCurrentUid(), "user/userinfo/update", """{"faceImage":"https://localhost/face/omar.png"}""")
        WalletServiceStandIn.pay(LocalUserRepository.getCurrentUid()!!, WalletServiceStandIn.COIN, 100, "charge", "Test credit")
        val panel = RoomSteps.panel(room)
        tap(RoomSteps.gift(room, "Rose"))
        tap(panel.binding!!.sendButton)
        waitFor("the gift in the room") { RoomSteps.roomGifts(room).any { it.giftName == "Rose" } }
        RoomState.roomStore.leaveRoom(0, 0L, RoomState.roomStore.roomState.roomId!!)
        room.finish()
        LoginRepository.getInstance().logout(false)

        // The receiver signs in with the password.
        val entry = AppStart.launch()
        val phone = Steps.phonePage(entry)
        phone.binding!!.phoneInput.setText("5551721")
        tap(phone.binding!!.tvLogin)
        waitFor("password step") { phone.viewModelPhone.uiState.value == PhoneLoginStep.PASSWORD_LOGIN }
        phone.binding!!.smsCodeInput.setText("secret123")
        tap(phone.binding!!.tvLogin)
        waitFor("main screen") { shadowOf(entry).peekNextStartedActivity() != null }
        val main = Steps.next(entry)

        // The wallet's diamonds: half the Rose's price.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).clRechargeCoins)
        val wallet = Steps.next(main)
        wallet.page<WalletRootFragment>()!!.binding!!.pager.setCurrentItem(1, false)
        waitFor("diamonds") { wallet.page<DiaEntryFragment>()?.binding?.tvCount?.text == "5.0" }

        // The day's charm ranking (the receivers') from the home screen: the receiver on top, alone.
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(0)!!.select()
        waitFor("ranking entry") { main.page<RoomsFragment>()?.binding?.entryThird?.hasOnClickListeners() == true }
        // The entry shows the faces of the ranking it opens, the day's top sender first.
        Steps.show(main)
        waitFor("the ranking's faces") {
            Steps.idle()
            Steps.views(main.page<RoomsFragment>()!!.binding!!.entryThird).any { it is com.facebook.drawee.view.GenericDraweeView && it.hierarchy.hasImage() }
        }
        tap(main.page<RoomsFragment>()!!.binding!!.entryThird)
        val ranking = Steps.next(main)
        // It opens on the senders' tab; the user picks the receivers' one.
        val charm = ranking.page<RankingFragment>()!!.binding!!.topBar.tabLayout.getTabAt(0)!!
        assertEquals("Charm", charm.text)
        charm.select()
        val header = { Steps.all(ranking.page<RankingFragment>()!!).filterIsInstance<RankingListFragment>().firstOrNull { it.targetType == 2.toByte() }?.binding?.let { RankingHeaderBinding.bind(it.toolbar.root) } }
        waitFor("the receiver on top") { header()?.let { "Guest 5551721" in texts(it.topOneWidget) && it.topOneWidget.height > 0 } == true }
        assertTrue(texts(header()!!.topTwoWidget).none { it.startsWith("Ranker") || it.startsWith("Guest") })
        // The day before had no gifts: no one tops it.
        tap(Steps.all(ranking.page<RankingFragment>()!!).filterIsInstance<RankingListFragment>().first { it.targetType == 2.toByte() }.binding!!.toolbar.switchPage.getChildAt(0))
        waitFor("no one on top") { AppStart.texts(header()!!.topOneWidget) == listOf("No one yet") }
    }
}

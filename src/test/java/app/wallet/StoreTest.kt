package app.wallet

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.prop.recycler.PropRenewalFragment
import app.props.StorePropsFragment
import backend.PropServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The prop store from the Me tab: props by kind bought from the wallet (a too low balance refused), then used and taken off in my props. */
@RunWith(AppHostRunner::class)
class StoreTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun texts(v: View) = Steps.views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter(String::isNotEmpty)

    private fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.getChildAt(i)
    }

    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    private fun confirm() = Steps.views(ShadowDialog.getLatestDialog()!!.window!!.decorView).filterIsInstance<TextView>().first { it.text == "OK" }.performClick()

    @Test
    fun propIsBoughtFromTheWalletThenUsedAndTakenOff() {
        val main = Steps.signUp("5551710", "secret123", "Shopper")
        val uid = LocalUserRepository.getCurrentUid()!!
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, 350, "task", "Task reward")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        val me = main.page<MineFragment>()!!.binding as FragmentMineBinding
        tap(me.includeEntries.g as LinearLayout)
        val store = Steps.next(main)
        val page = store.page<StorePropsFragment>()!!
        val list = page.binding!!.recyclerView
        waitFor("frames") { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("300", "100"), (0..1).map { texts(row(list, it)).single() })
        tap(row(list, 0))
        assertEquals(listOf("7 days", "300", "30 days", "1000"), texts(page.binding!!.emptyBinding!!.tag))
        tap(page.binding!!.emptyBinding!!.currentUrl)
        assertEquals("Buy this prop?", dialog().first())
        confirm()
        waitFor("bought") { WalletServiceStandIn.account(uid).coins == 50L }

        // 50 coins left: the next frame (100) is refused and the store says so.
        tap(row(list, 1))
        tap(page.binding!!.emptyBinding!!.currentUrl)
        confirm()
        waitFor("refusal") { "Something went wrong" in dialog() }
        assertEquals("Failed", dialog().first().trimEnd('\u200b'))
        assertEquals(50L, WalletServiceStandIn.account(uid).coins)
        store.finish()

        // My props: the frame put on, then (the list opened again) taken off.
        for ((label, wearing) in listOf("Use" to true, "Take off" to false)) {
            tap(me.includeSettings.itemStoreBag)
            val mine = Steps.next(main)
            val props = mine.page<PropRenewalFragment>()!!.binding!!.recyclerView
            waitFor("my frame") { props.adapter!!.itemCount == 1 }
            val button = Steps.views(row(props, 0)).filterIsInstance<TextView>().first { it.hasOnClickListeners() }
            assertEquals(label, button.text.toString())
            tap(button)
            waitFor(label) { PropServiceStandIn.owned[uid]!!.single().inUse == wearing }
            mine.finish()
        }
    }
}

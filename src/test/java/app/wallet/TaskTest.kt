/*
 * Drives the task center and the daily check-in dialog through the UI of freshly signed-up
 * accounts. Rewards are checked against WalletServiceStandIn and gift bags against
 * GiftServiceStandIn. `rows` reads task titles with their progress from a list after letting
 * pending work run. One test walks the task screen from its web views to the check-in and a
 * one-time reward claim. The others build MainActivity again to check that the new-user gift is
 * given once and that the check-in dialog keeps its place or closes itself across pause and stop.
 */
package app.wallet

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.Steps
import app.account.Steps.page
import app.account.Steps.tap
import app.account.Steps.waitFor
import app.binding2.FragmentMineBinding
import app.login.LoginRepository
import app.main.MainTabsFragment
import app.mine.MineFragment
import app.login.LocalUserRepository
import app.task.ui.TaskFragment
import androidx.appcompat.widget.AppCompatButton
import backend.GiftServiceStandIn
import backend.WalletServiceStandIn
import com.telvilia.vgo.AppStart
import com.telvilia.vgo.MainActivity
import org.robolectric.Robolectric
import reward.newuser.NewUserRewardDialog
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import app.config.UrlConfig
import org.junit.Test
import org.junit.runner.RunWith

/** The task center from the Me tab: the new-user and daily tasks of the backend stand-in, the check-in in its dialog and a task's reward. */
@RunWith(AppHostRunner::class)
class TaskTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    /**
     * Lets pending work run, then collects the texts of every child row. It keeps only texts with
     * a parenthesis, such as "Daily check-in (0/1)".
     */
    private fun rows(list: RecyclerView): List<String> {
        Steps.idle()
        return (0 until list.childCount).flatMap { Steps.views(list.getChildAt(it)).filterIsInstance<TextView>().map { t -> t.text.toString() } }
            .filter { it.contains("(") }
    }

    @Test
    fun checkInCompletesTheTasksWhoseRewardIsClaimedOnce() {
        val main = Steps.signUp("5551704", "secret123", "Tasker")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        // The includeSettings.itemTask row opens the task screen, which Steps.next returns.
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemTask)
        val tasks = Steps.next(main)
        val page = tasks.page<TaskFragment>()!!.binding!!
        // Three daily tasks and two new-user tasks must be bound before any rows are read.
        waitFor("tasks") { page.rvTaskDaily.adapter!!.itemCount == 3 && page.rvTaskNewUser.adapter!!.itemCount == 2 }
        // The crystal lottery's page, in the screen's own web view.
        assertEquals(UrlConfig.cCrystalLotteryUrl, shadowOf(page.webView).lastLoadedUrl)
        assertTrue("<h1>Crystal lottery</h1>" in Steps.webPage(page.webView))
        // Its rules entry opens the rules page in a web dialog.
        tap(page.ivEntry)
        // The rules dialog is found as a page of the task activity.
        val rules = tasks.page<com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment>()!!
        assertEquals(UrlConfig.cCrystalLotteryRuleUrl, shadowOf(rules.binding!!.webView).lastLoadedUrl)
        assertTrue("<h1>Crystal lottery rules</h1>" in Steps.webPage(rules.binding!!.webView))
        // Closed so that the later taps reach the task screen.
        rules.dismiss()
        assertEquals("Daily check-in (0/1)", rows(page.rvTaskDaily).first())
        assertEquals("First check-in (0/1)", rows(page.rvTaskNewUser).first())
        // "Go" on the gift task takes the user to the home's rooms, where gifts are sent.
        tap(Steps.views(page.rvTaskNewUser.getChildAt(1)).filterIsInstance<AppCompatButton>().single())
        // Read as the next started activity without launching it, so the task screen stays
        // current.
        assertEquals(MainActivity::class.java.name, shadowOf(tasks).nextStartedActivity.component!!.className)
        tap(page.btn)
        waitFor("check-in") { tasks.page<DailyCheckInDialog>()?.binding != null }
        val uid = LocalUserRepository.getCurrentUid()!!
        // tvReceive takes the day's check-in.
        tap(tasks.page<DailyCheckInDialog>()!!.binding!!.tvReceive)
        waitFor("checked in") { rows(page.rvTaskDaily).firstOrNull() == "Daily check-in (1/1)" }
        // The check-in pays 10 coins at once, and tvReceive stays disabled after it.
        assertEquals(10L, WalletServiceStandIn.account(uid).coins)
        assertEquals(false, tasks.page<DailyCheckInDialog>()!!.binding!!.tvReceive.isEnabled)
        // Calls rows first, so the list is idle and bound before the first row's single button is
        // taken; the lambda finds it again on each poll.
        val claim = { rows(page.rvTaskDaily); Steps.views(page.rvTaskDaily.getChildAt(0)).filterIsInstance<AppCompatButton>().single() }
        tap(claim())
        // Claiming the check-in task's reward pays 20 crystals.
        waitFor("reward") { WalletServiceStandIn.account(uid).crystals == 20L }
        waitFor("claimed") { !claim().isEnabled }
        // A second tap on the disabled button, given time to run, must leave the crystals at 20.
        tap(claim())
        Steps.idle(2)
        assertEquals(20L, WalletServiceStandIn.account(uid).crystals)
    }

    @Test
    fun aNewAccountIsGivenItsNewUserGiftOnceIntoItsBag() {
        // Signs up with welcome = false, so the welcome step is left until after the gift dialog;
        // Steps.welcome is called below.
        val main = Steps.profile(Steps.profilePage("5551705", "secret123"), "Newbie", welcome = false)
        val uid = LocalUserRepository.getCurrentUid()!!
        waitFor("new-user gift") { main.page<NewUserRewardDialog>()?.binding?.rvNewUserReward?.childCount == 1 }
        // The gift's row: its picture and its title.
        assertTrue("Rose x3" in AppStart.texts(main.page<NewUserRewardDialog>()!!.binding!!.rvNewUserReward))
        // The bag holds 3 of item 1001, matching the dialog's "Rose x3".
        assertEquals(3L, GiftServiceStandIn.bags[uid]!![1001L])
        Steps.welcome(main)
        // The app opened again asks for the day's check-in only: the gift was given.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("check-in again") { Steps.idle(); again.page<DailyCheckInDialog>()?.binding != null }
        assertEquals(null, again.page<NewUserRewardDialog>())
        // The count is still 3, so the gift was not given again.
        assertEquals(3L, GiftServiceStandIn.bags[uid]!![1001L])
    }

    @Test
    fun theCheckInDialogKeepsItsPlaceWhenTheAppComesBack() {
        Steps.signUp("5551709", "secret123", "Returner")
        // Keeps the controller, not just the activity, so the lifecycle can be driven below.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("check-in") { Steps.idle(); again.get().page<DailyCheckInDialog>()?.binding != null }
        // The window is taken before the lifecycle calls, so the same window's attributes are
        // compared afterwards.
        val window = again.get().page<DailyCheckInDialog>()!!.dialog!!.window!!
        val y = window.attributes.y
        // The app sent to the background and brought back: the dialog stays where it was.
        again.pause().stop().restart().start().resume()
        assertEquals(y, window.attributes.y)
    }

    @Test
    fun theCheckInOpenedByALinkClosesItselfWhileTheAppIsAway() {
        Steps.signUp("5551710", "secret123", "Leaver")
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("check-in") { Steps.idle(); again.get().page<DailyCheckInDialog>()?.binding != null }
        // Checks in first, so the link later finds the day's check-in already taken.
        tap(again.get().page<DailyCheckInDialog>()!!.binding!!.tvReceive)
        waitFor("checked in") { again.get().page<DailyCheckInDialog>()!!.binding!!.tvReceive.isEnabled.not() }
        // A tap on the dialog's root closes it.
        tap(again.get().page<DailyCheckInDialog>()!!.binding!!.root)
        waitFor("check-in closed") { again.get().page<DailyCheckInDialog>() == null }
        // The day's check-in opened again by a link: taken already, it closes itself after two seconds,
        // here while the app is in the background.
        ReflectionHelpers.callInstanceMethod<Any>(again.get(), "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("vgo://view?type=dailyCheckIn"))))
        // The reflective call above hands the link to onNewIntent, which is protected in Activity.
        // The reopened dialog then shows the check-in as taken.
        waitFor("the link's check-in") { again.get().page<DailyCheckInDialog>()?.binding?.tvReceive?.text == "Checked in!" }
        again.pause().stop()
        // Stopped, then idled, so the dialog's closing has to run while the activity is not shown.
        Steps.idle(3)
        assertEquals(null, again.get().page<DailyCheckInDialog>())
    }
}

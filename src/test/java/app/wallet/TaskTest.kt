package app.wallet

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
import app.task.ui.TaskFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The task center from the Me tab: the new-user and daily tasks of the backend stand-in, and the check-in entry. */
@RunWith(AppHostRunner::class)
class TaskTest {
    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { Steps.views(list.getChildAt(it)).filterIsInstance<TextView>().map { t -> t.text.toString() } }
            .filter { it.contains("(") }
    }

    @Test
    fun tasksShowTheirProgressAndTheCheckInOpens() {
        val main = Steps.signUp("5551704", "secret123", "Tasker")
        main.page<MainTabsFragment>()!!.binding!!.tabLayout.getTabAt(4)!!.select()
        Steps.idle()
        tap((main.page<MineFragment>()!!.binding as FragmentMineBinding).includeSettings.itemTask)
        val tasks = Steps.next(main)
        val page = tasks.page<TaskFragment>()!!.binding!!
        waitFor("tasks") { page.rvTaskDaily.adapter!!.itemCount == 3 && page.rvTaskNewUser.adapter!!.itemCount == 2 }
        assertEquals("Daily check-in (0/1)", rows(page.rvTaskDaily).first())
        assertEquals("First check-in (0/1)", rows(page.rvTaskNewUser).first())
        tap(page.btn)
        waitFor("check-in") { tasks.page<DailyCheckInDialog>() != null }
    }
}

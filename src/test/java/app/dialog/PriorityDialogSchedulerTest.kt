/*
 * Tests PriorityDialogScheduler's queue. Dialogs are shown one at a time, lower level number first
 * and in arrival order within a level. pollTrigger drops heads that can be skipped. Nothing is
 * shown while the app is in the background. After a dismissal, a dialog of the same type waits its
 * interval, but other types go at once. Before each test the shared instance is cleared and the
 * activity is reported started, so the foreground tracker sees the app as visible.
 */
package app.dialog

import android.app.Activity
import android.os.Looper
import app.selrilio.SelriLioDispatcher
import app.util2.AppForegroundTracker
import com.telvilia.appbaseui.dialog.IDialogTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PriorityDialogSchedulerTest {

    /** A dialog that records how often the scheduler showed it. */
    class Trigger(val level: Int, val type: Int = level, val interval: Long = 0, var canSkip: Boolean = false) : IDialogTrigger {
        /**
         * Counts trigger() calls, which the tests use to tell a dialog that was shown from one
         * still waiting.
         */
        var shown = 0
        var listener: PriorityDialogScheduler? = null
        override fun trigger() { shown++ }
        override fun getPriority() = DialogTriggerProperty(level, type, interval)
        /**
         * Returns canSkip; a true value makes pollTrigger drop this head, as the poll test shows.
         */
        override fun canTrigger() = canSkip
        /**
         * Always reports showing, so each test ends the current dialog itself by calling
         * onCurrentDismissed.
         */
        override fun isShowing() = true
        override fun getProperty() = listener
        override fun setOnTriggerListener(triggerListener: PriorityDialogScheduler?) { listener = triggerListener }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val tracker = AppForegroundTracker.getInstance()

    @Before
    fun freshScheduler() {
        // Clears the shared scheduler left by an earlier test.
        PriorityDialogScheduler.instance = null
        // The tracker is told one activity started, so the app counts as in the foreground; idle
        // runs anything this posts.
        tracker.onActivityStarted(activity)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsQueuedDialogsByLevelOneAtATime() {
        val low = Trigger(5)
        val first = Trigger(1)
        val second = Trigger(1)
        // low is queued and shown on its own before any level-1 dialog arrives, which is why it
        // has been shown once even though it sorts last.
        SelriLioDispatcher.enqueuePriorityDialog(low, low)
        idle()
        SelriLioDispatcher.enqueuePriorityDialog(first, first)
        SelriLioDispatcher.enqueuePriorityDialog(second, second)
        val scheduler = PriorityDialogScheduler.getInstance()
        // The shown dialog stays queued until dismissed; the two level-1 dialogs go before it in arrival order.
        assertEquals(listOf(first, second, low), scheduler.queue)
        assertEquals(1, low.shown)

        // Dismissing low lets the head of the queue, first, show; second stays queued and unshown.
        scheduler.onCurrentDismissed()
        idle()
        assertSame(first, scheduler.currentTrigger)
        assertEquals(1, first.shown)
        assertEquals(0, second.shown)
    }

    @Test
    fun pollDropsSkippableHeadsAndKeepsTheFirstShowable() {
        val scheduler = PriorityDialogScheduler()
        val skipped = Trigger(1, canSkip = true)
        val shown = Trigger(2)
        val later = Trigger(3)
        scheduler.queue.addAll(listOf(skipped, shown, later))
        // The skippable level-1 head is removed; shown is returned but stays at the front of the
        // queue.
        assertSame(shown, scheduler.pollTrigger())
        assertEquals(listOf(shown, later), scheduler.queue)
    }

    @Test
    fun nothingIsShownInTheBackground() {
        // The stops outnumber the single start made in setup, so the tracker sees the app as in
        // the background.
        repeat(3) { tracker.onActivityStopped(activity) }
        idle()
        val scheduler = PriorityDialogScheduler()
        val t = Trigger(1)
        scheduler.queue.add(t)
        scheduler.scheduleNextDialog()
        idle()
        assertNull(scheduler.currentTrigger)
        assertEquals(0, t.shown)
    }

    @Test
    fun sameTypeWaitsItsIntervalAfterDismissalOtherTypesDoNot() {
        val scheduler = PriorityDialogScheduler()
        // a and b share type 7 with a 5000 ms interval; c is type 8 with the same interval.
        val a = Trigger(1, type = 7, interval = 5000)
        val b = Trigger(1, type = 7, interval = 5000)
        val c = Trigger(1, type = 8, interval = 5000)
        scheduler.queue.addAll(listOf(a, b, c))
        scheduler.scheduleNextDialog()
        idle()
        assertEquals(1, a.shown)

        scheduler.onCurrentDismissed()
        idle()
        // b has the same type as the dismissed a, so it waits; after 5000 ms of looper time it
        // shows.
        assertEquals(0, b.shown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(1, b.shown)

        // Dismissing b, type 7, lets c, type 8, show at once with no wait.
        scheduler.onCurrentDismissed()
        idle()
        assertEquals(1, c.shown)
    }
}

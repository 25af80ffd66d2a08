/*
 * Counts a CallbackCountDownTimer down from 62 seconds on the paused main looper, checking the
 * mm:ss text it writes and that its callback runs once.
 */
package app.ui.anim

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CallbackCountDownTimerTest {
    @Test
    fun showsMinutesAndSecondsEachSecondThenCallsBack() {
        val context = RuntimeEnvironment.getApplication()
        val text = TextView(context)
        var finished = 0
        CallbackCountDownTimer(62_000, text, context) { finished++ }.start()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals("01:02", text.text.toString())
        // Three seconds later 59 seconds remain, shown as 00:59, and the callback has not run yet.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals("00:59", text.text.toString())
        assertEquals(0, finished)
        // Sixty more seconds run past the remaining 59, so the callback has fired exactly once.
        looper.idleFor(Duration.ofSeconds(60))
        assertEquals(1, finished)
    }
}

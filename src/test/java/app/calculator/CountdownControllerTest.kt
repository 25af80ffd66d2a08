/*
 * Drives CountdownController through CalculatorSummaryHandler. A switch-off must hide the
 * countdown text and clear both the countdown and the timer. A type 2 summary, or any summary that
 * arrives while a countdown runs, must leave the countdown as it was. Each test gets a new
 * controller built with 3 and one TextView that the countdown writes to.
 */
package app.calculator

import android.view.View
import android.widget.TextView
import app.ui.anim.CallbackCountDownTimer
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.chatroom.repository.room.proto.RoomCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Timer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountdownControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val controller = CountdownController(3)
    private val text = TextView(context)

    /**
     * Only the calculator's type and its end-in value vary; every other summary field is zero or
     * null.
     */
    private fun summary(type: Int, endIn: Long) =
        RoomCalculatorSummary(RoomCalculator(1, type, 0, 0, endIn), 0, 0, 0, null, null, 0, 0, null, null)

    @Test
    fun switchOffCancelsAndHidesTheCountdown() {
        // The countdown is started so the switch-off has a live countdown to cancel.
        controller.countDownTimer = CallbackCountDownTimer(30_000, text, context, null).also { it.start() }
        controller.timer = Timer()
        CalculatorSummaryHandler(controller, 0).invoke(false)
        assertEquals(View.GONE, text.visibility)
        assertNull(controller.countDownTimer)
        assertNull(controller.timer)
        controller.cancelTimer()
    }

    @Test
    fun summariesNeverRestartARunningCountdownNorStartOneOfType2() {
        // Neither case reaches the host fragment, which this controller has none of.
        CalculatorSummaryHandler(controller, 1).invoke(summary(2, 30_000))
        // A type 2 summary starts no countdown at all.
        assertNull(controller.countDownTimer)

        val running = CallbackCountDownTimer(30_000, text, context, null)
        controller.countDownTimer = running
        // A type 1 summary of 20 000 ms would leave a new object in the field if it restarted the
        // countdown; assertSame shows the 30 000 ms one stays.
        CalculatorSummaryHandler(controller, 1).invoke(summary(1, 20_000))
        assertSame(running, controller.countDownTimer)
    }
}

/*
 * Builds a coroutine block that handles the activity's intent. The shared flag makes later runs do
 * nothing. It waits until the activity is resumed, then parses and handles the intent and opens
 * its tab. After that it posts DispatchRunnable(4) on the container after 300 ms.
 */
package app.main

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.whenResumed
import app.config2.DispatchRunnable
import com.telvilia.vgo.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Handles the activity's intent once, as soon as the activity is resumed. */
fun handleIntentWhenResumed(
    handled: Ref.BooleanRef,
    activity: MainActivity
): suspend CoroutineScope.() -> Unit = {
    if (!handled.element) {
        // The flag is set before suspending, so a second run started during the wait is skipped.
        handled.element = true
        activity.lifecycle.whenResumed {
            activity.handleParsedIntent(activity.parseIntent(activity.intent))
            activity.openTab(activity.intent)
            (activity.binding.container as ConstraintLayout).postDelayed(DispatchRunnable(4, activity), 300L)
        }
    }
}

/*
 * Suspends until the fragment is at least resumed, then runs StartActivityAction on it with the
 * intent.
 */
package app.login.phone

import android.content.Intent
import androidx.lifecycle.withResumed

internal class LaunchActivityJob(
    private val fragment: PhoneVerifyFragment,
    private val intent: Intent?,
)
{
    suspend fun run()
    {
        fragment.lifecycle.withResumed(StartActivityAction(intent, fragment))
    }
}

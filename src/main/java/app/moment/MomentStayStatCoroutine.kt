/*
 * After a five-second stay, logs a stay event for list type 2 or 3 and nothing for other types; if
 * the coroutine is cancelled during the delay, no event is logged.
 */
package app.moment

import analytics.Analytics
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import kotlinx.coroutines.delay

internal suspend fun momentStayStatCoroutine(fragment: UserMomentListFragment) {
    delay(5000L)
    when (fragment.listType) {
        2 -> Analytics.logEvent("moment_square_main_stay_5_s")
        3 -> Analytics.logEvent("moment_square_follow_stay_5_s")
        else -> Unit
    }
}

package app.moment6

import androidx.work.WorkManager
import app.util2.AppUtils

/**
 * Checks whether the first work registered under the tag for the given
 * [accountId] has not finished yet.
 */
object HasPendingWorkCheck {

    suspend operator fun invoke(accountId: Long): Boolean {
        val context = AppUtils.appContext
        val workManager = WorkManager.getInstance(context)
        val tag = RecommendListFetch.buildTag(accountId)
        // get() blocks the calling thread until the WorkManager query completes.
        val workInfos = workManager.getWorkInfosByTag(tag).get()

        // An empty result means no work under this tag, reported as nothing pending.
        val first = workInfos.firstOrNull() ?: return false
        return !first.state.isFinished
    }
}

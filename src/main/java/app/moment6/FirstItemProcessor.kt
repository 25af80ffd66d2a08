/*
 * Passes the first WorkInfo, or null for an empty list, to RecommendListFetch.process.
 */
package app.moment6

import androidx.work.WorkInfo

object FirstItemProcessor {

    suspend operator fun invoke(items: List<WorkInfo>) {
        val first = items.firstOrNull()
        RecommendListFetch.process(first)
    }
}

/*
 * Fills the quick-comment emoji bar once per view, under the view's lock. Cached comment data is
 * used when it has emoji statistics; otherwise the list is fetched from the repository. A failed
 * fetch or an empty list hides the bar.
 */
package app.adapter

import androidx.core.view.isVisible
import app.moment2.MomentRepository
import app.net.error.ApiSuccess
import com.telvilia.vgo.module.moment.view.QuickCommentEmojiBarView
import kotlinx.coroutines.sync.withLock

internal suspend fun updateCommentEmojiBar(view: QuickCommentEmojiBarView) {
    view.emojiRecyclerHelper.withLock {
        // The emoji list is only loaded once per view
        if (view.selectionEnabled) {
            return@withLock
        }
        // Set before loading, so a failed or empty load is not retried on later calls.
        view.selectionEnabled = true
        val result = MomentRepository.commentCache.get()?.takeIf {
            !it.emojiStatistics.isNullOrEmpty()
        }?.let { ApiSuccess(it) } ?: MomentRepository.getMomentCommentEmojiList()
        if (result is ApiSuccess) {
            val emojis = result.data.emojiStatistics?.mapNotNull { it.emoji?.takeIf { it.isNotEmpty() } }.orEmpty()
            if (emojis.isEmpty()) {
                view.isVisible = false
                return@withLock
            }
            QuickCommentEmojiBarView.emojiAdapterOf(view).run {
                items.clear()
                items.addAll(emojis)
                notifyDataSetChanged()
            }
            view.isVisible = true
        } else {
            view.isVisible = false
        }
    }
}

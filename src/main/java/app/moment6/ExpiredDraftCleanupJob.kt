/*
 * Deletes the current user's saved draft once it has gone over a day without updates, and resets a
 * failed upload state with it.
 */
package app.moment6

import app.login.LocalUserRepository
import app.moment3.DraftRepository

/**
 * 清理过期草稿（超过24小时未更新）
 */
suspend fun cleanupExpiredDrafts() {
    val currentUid = LocalUserRepository.getCurrentUid() ?: return

    val draft = DraftRepository.getDraft(currentUid) ?: return
    // Example: a draft updated 25 hours ago is 90,000,000 ms old, above the 86,400,000 ms limit.
    if (System.currentTimeMillis() - draft.updatedAt > 86_400_000L) {
        DraftRepository.clearDraft(currentUid)
        if (DialogHelper.uploadState.value is UploadFailedState) {
            DialogHelper.mutableUploadState.postValue(UploadIdleState.IDLE)
        }
    }
}

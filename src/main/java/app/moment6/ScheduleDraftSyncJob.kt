/*
 * Deletes the current user's draft, cancels that user's unique background work, then resets the
 * shared upload state to idle; it does nothing without a current user.
 */
package app.moment6

import androidx.work.WorkManager
import app.login.LocalUserRepository
import app.moment3.DraftRepository
import app.util2.AppUtils

/**
 * 删除当前用户的草稿并取消对应的后台任务
 */
suspend fun scheduleDraftSync() {
    val currentUid = LocalUserRepository.getCurrentUid() ?: return

    DraftRepository.clearDraft(currentUid)

    val workManager = WorkManager.getInstance(AppUtils.appContext)
    workManager.cancelUniqueWork(DialogHelper.uniqueWorkName(currentUid))

    DialogHelper.mutableUploadState.postValue(UploadIdleState.IDLE)
}

package app.moment6

import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.util2.AppUtils
import app.login.LocalUserRepository
import app.moment3.DraftRepository
import kotlinx.coroutines.launch
import com.telvilia.vgo.module.moment.post.MomentPublishPayload
import com.telvilia.vgo.module.moment.post.MomentPublishWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Runs moment publishing as background work (one unique work per account, tagged with
 * [buildTag]) and turns the work's progress into the upload state of [DialogHelper].
 */
object RecommendListFetch {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val state: LiveData<UploadState> = DialogHelper.uploadState

    fun buildTag(accountId: Long): String = "moment_publish_tag_$accountId"

    /** True while a moment is still uploading or has failed and kept its draft. */
    fun hasPendingChange(): Boolean {
        val current = state.value
        return current is UploadingState || current is UploadFailedState
    }

    /** True while the publish work of [accountId] has not finished. */
    suspend fun checkEligible(accountId: Long): Boolean = HasPendingWorkCheck(accountId)

    /**
     * No publish work is running for the payload's account: a new one is started with it.
     */
    fun handleIneligible(payload: MomentPublishPayload) {
        val request = OneTimeWorkRequestBuilder<MomentPublishWorker>()
            .setInputData(workDataOf("payload_json" to payload.toJson()))
            .addTag(buildTag(payload.accountId))
            .build()
        WorkManager.getInstance(AppUtils.appContext)
            .enqueueUniqueWork(DialogHelper.uniqueWorkName(payload.accountId), ExistingWorkPolicy.KEEP, request)
        DialogHelper.mutableUploadState.postValue(UploadingState(0))
    }

    /**
     * Maps the latest publish work to the upload state; no work means idle.
     */
    fun process(info: WorkInfo?) {
        val newState: UploadState = when (info?.state) {
            WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED ->
                UploadingState(info.progress.getInt("progress", 0))
            WorkInfo.State.FAILED -> {
                val code = info.outputData.getInt("error_code", -1)
                UploadFailedState(if (code == -1) null else code)
            }
            else -> UploadIdleState.IDLE
        }
        if (info?.state == WorkInfo.State.SUCCEEDED) {
            DialogHelper.publishCallback?.invoke()
        }
        DialogHelper.mutableUploadState.postValue(newState)
    }

    /** Drops the signed-in user's saved moment draft (the user left the post screen discarding it). */
    fun clear() {
        val uid = LocalUserRepository.getCurrentUid() ?: return
        scope.launch { DraftRepository.clearDraft(uid) }
    }

    /**
     * The work has ended with moments still queued: a kept draft means the publish failed.
     */
    fun updateSyncState(accountId: Long, hasDraft: Boolean) {
        DialogHelper.mutableUploadState.postValue(if (hasDraft) UploadFailedState(null) else UploadIdleState.IDLE)
    }
}

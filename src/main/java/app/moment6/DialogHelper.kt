package app.moment6

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkManager
import app.login.LocalUserRepository
import app.music.select.ClickHandler
import app.util2.AppUtils

/**
 * State of the moment being published in the background, shared by the post screen and the status
 * bar of the moment list, and the dialog that asks before a new moment is started.
 */
object DialogHelper {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val mutableUploadState = MutableLiveData<UploadState>(UploadIdleState.IDLE)
    val uploadState: LiveData<UploadState> = mutableUploadState

    /** The upload state under the name the moment list's status bar observes (same live data). */
    val publishState: LiveData<UploadState> get() = uploadState

    /** Run once a moment finished publishing (the moment home page then reloads its hot topics). */
    var publishCallback: (() -> Any?)? = null

    /** Name of the publish work of account [uid]; one such work runs at a time. */
    fun uniqueWorkName(uid: Long): String = "moment_publish_$uid"

    /**
     * Asks first while an earlier moment is still pending; [callback] gets false to go on.
     */
    fun show(context: Context, scope: CoroutineScope, callback: (Boolean) -> Any?) {
        scope.launch {
            ConfirmDialogCoroutine(context) { callback(it) }
        }
    }

    /**
     * Gives up the pending moment: its draft and its work are dropped and the state is idle again.
     */
    fun dismiss() {
        scope.launch { scheduleDraftSync() }
    }

    /**
     * Follows the signed-in account's publish work while [owner] is alive: each new WorkInfo list
     * goes to ClickHandler's default branch (29), which hands its first entry to FirstItemProcessor.
     * Without a signed-in account there is nothing to follow.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        val uid = LocalUserRepository.getCurrentUid() ?: return
        val handler = ClickHandler(29)
        WorkManager.getInstance(AppUtils.appContext)
            .getWorkInfosForUniqueWorkLiveData(uniqueWorkName(uid))
            .observe(owner) { handler(it) }
    }
}

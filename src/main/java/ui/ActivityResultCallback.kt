package ui

import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity

/**
 * Outcome of a screen's upload-and-apply request; [kind] picks the screen in [target]. Kind 1:
 * putting the picked picture up as the room cover on [ChangeRoomCoverActivity] (see
 * room.cover.updateRoomTitle).
 */
class ActivityResultCallback(private val kind: Int, private val target: Any?) {

    fun onSuccess() {
        when (kind) {
            1 -> {
                val activity = target as ChangeRoomCoverActivity
                activity.dismissLoading()
                // The uploaded url is now the room's own cover.
                activity.viewModel.roomFaceUrlLiveData.value = activity.viewModel.updatedCoverUrl
                activity.setResult(android.app.Activity.RESULT_OK)
            }
        }
    }

    /** [error] is the failure's cause, null when there is none (or nothing was picked). */
    fun onFailed(error: Throwable?) {
        when (kind) {
            1 -> (target as ChangeRoomCoverActivity).dismissLoading()
        }
    }
}

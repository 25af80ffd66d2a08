package chatroom

import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity

/**
 * Outcome of a screen's request; [kind] picks the screen in [target]. Kind 9: resetting the room
 * cover on [ChangeRoomCoverActivity] (see room.cover.updateRoomCover).
 */
class ActivitySimpleCallback(private val kind: Int, private val target: Any?) {

    fun onSuccess() {
        when (kind) {
            9 -> {
                val activity = target as ChangeRoomCoverActivity
                activity.dismissLoading()
                // The reset cover ("") is now the room's own cover.
                activity.viewModel.roomFaceUrlLiveData.value = activity.viewModel.updatedCoverUrl
                activity.setResult(android.app.Activity.RESULT_OK)
            }
        }
    }

    /** [error] is the failure's cause, null when there is none. */
    fun onFailed(error: Throwable?) {
        when (kind) {
            9 -> (target as ChangeRoomCoverActivity).dismissLoading()
        }
    }
}

/*
 * Runs one of five cover-screen actions chosen by the type code fixed at construction. Only types
 * 3 and above read the input, as a nullable path or url. Types 1 and 2 show a loading dialog first
 * and leave the rest of the outcome to the callbacks they create.
 */
package room.cover

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import chatroom.ActivitySimpleCallback
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.base.BaseActivity
import app.log.LogUtil
import app.keymap.UploadManager
import app.message.conversation.PhotoPickAction
import ui.ActivityResultCallback
import app.ui.binding.UploadCallback

class ChangeCoverLambda(
    private val activity: ChangeRoomCoverActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (type) {
            0 -> {
                // No pick action is built once the activity is destroyed.
                if (!activity.isDestroyed) {
                    val pickAction = PhotoPickAction(activity, null, false)
                    // GlobalScope is not tied to the activity's lifecycle, so the pick keeps
                    // running on the IO dispatcher even if the screen closes.
                    GlobalScope.launch(Dispatchers.IO) { pickAction() }
                }
            }
            1 -> {
                Analytics.logEvent("r_room_cover", "type", "1")
                BaseActivity.showLoadingDialog(activity)
                val viewModel = activity.viewModel
                val callback = ActivityResultCallback(1, activity)
                val path = viewModel.curPickImgPathLiveData.value
                // With no picked image nothing is uploaded, and the callback's failure path runs
                // with a null cause.
                if (path != null) {
                    LogUtil.info("ChangeRoomCoverViewModel", "startUploadAndApply start upload file")
                    UploadManager.uploadFile(path, 3, UploadCallback(callback, 16, viewModel), null)
                } else {
                    LogUtil.error("ChangeRoomCoverViewModel", "startUploadAndApply failed, path is null")
                    callback.onFailed(null)
                }
            }
            2 -> {
                Analytics.logEvent("r_room_cover", "type", "2")
                BaseActivity.showLoadingDialog(activity)
                val viewModel = activity.viewModel
                val callback = ActivitySimpleCallback(9, activity)
                // The reset runs in the view model's scope, so it is cancelled if that view model
                // is cleared.
                viewModel.viewModelScope.launch { updateRoomCover(viewModel, callback) }
            }
            3 -> {
                val path = input as String?
                LogUtil.info("ChangeRoomCoverActivity", "curPickImgPathLiveData observe. path: $path")
                activity.binding.ivCover.loadWhenAttached("file://$path")
            }
            else -> {
                val url = input as String?
                val binding = activity.binding
                // Resetting is only possible while the room has a custom cover.
                binding.tvReset.isEnabled = !url.isNullOrEmpty()
                binding.ivCover.loadWhenAttached(url, false, true)
            }
        }
    }
}

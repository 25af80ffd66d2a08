/*
 * Runs one of two deferred actions, chosen by kind, as a no-argument function so it can be handed
 * to a dialog's OK click. Kind 0 treats target as a RoomEventDetailDialog and submits the audit
 * decision given by flag. Any other kind treats target as a FragmentActivity and opens the picture
 * selector, with flag setting the config's isGif field.
 */
package app.roomevent2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.crop.CropCallback as PickerCallback
import app.chatroom.calculator.TaggedCallback
import app.image.ImageEngineHolder
import app.photo.PhotoPickGuard as ImageUtils
import app.log.LogUtil
import app.login.LocalUserRepository
import com.luck.picture.lib.basic.PictureSelector
import app.ui.binding.DecoderInputBuffer as PickerRequestBuilder
import kotlinx.coroutines.launch

class EventDetailCallback(private val kind: Int, private val target: Any, private val flag: Boolean) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val detailDialog = target as RoomEventDetailDialog
                val detailViewModel = detailDialog.viewModel
                val callback = TaggedCallback(11, detailDialog)
                // Nothing is sent if the event info has not arrived yet or no current uid is
                // available; both are read at click time, not when the callback is built.
                val eventInfo = detailViewModel.auditEventInfo.value ?: return
                val uid = LocalUserRepository.getCurrentUid() ?: return
                detailViewModel.viewModelScope.launch {
                    auditRoomEvent(uid, eventInfo, flag, callback)
                }
            }

            else -> {
                val activity = target as FragmentActivity
                // For a finishing activity the picker is not opened, and ImageUtils is reset
                // before returning.
                if (activity.isFinishing) {
                    LogUtil.logError("PhotoUtils", "activity is finishing")
                    ImageUtils.reset()
                    return
                }
                val builder = PickerRequestBuilder(PictureSelector.create(activity), 1)
                val config = builder.config
                config.isGif = flag
                config.imageEngine = ImageEngineHolder.engine
                config.mimeTypes.addAll(arrayOf("image/gif"))
                builder.setSelectionMode(1)
                builder.enableCrop()
                // The crop engine is set after cropping is switched on, just before launching.
                config.cropEngine = PickerCallback(13)
                // The picker launches last, after every config field above has been set.
                builder.forResult(188)
            }
        }
    }
}

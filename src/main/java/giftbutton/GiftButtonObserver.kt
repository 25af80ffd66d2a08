package giftbutton

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.ui2.RoomOverlayController
import com.telvilia.appbase.repository.task.proto.GetZaltaTraGiftTaskResult
import zaltatra.SpecialGiftViewModel

/**
 * The observers of the room's special-gift entry ([controller] in its chat-room role: the gift
 * view model's lazy in pendingFrame, the entry's binding cached in frameRenderer).
 * Kind 0 follows the room state: once the room is ready the gift tasks are loaded. Kind 1 follows
 * the gift tasks: the entry shows while there are tasks, and is hidden otherwise.
 */
class GiftButtonObserver(private val controller: RoomOverlayController, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val state = value as app.room.RoomState?
                if (state != null && state.roomReady) {
                    @Suppress("UNCHECKED_CAST")
                    (controller.pendingFrame as Lazy<SpecialGiftViewModel>).value.load()
                }
            }
            else -> {
                val result = value as GetZaltaTraGiftTaskResult?
                val show = result != null && !result.receptionTaskInfos.isNullOrEmpty()
                if (show) {
                    controller.giftButtonLayout().visibility = View.VISIBLE
                } else if (controller.frameRenderer != null) {
                    // Not inflated yet means nothing is shown, so only an inflated entry is hidden.
                    controller.giftButtonLayout().visibility = View.GONE
                }
            }
        }
        return Unit
    }
}

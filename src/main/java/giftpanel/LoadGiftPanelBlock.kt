package giftpanel

import app.event.Event
import app.gift.GiftManager
import app.net.error.ApiSuccess
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the gift list for the room gift panel, then asks the room screen to open the panel on the
 * gift id that was requested while the list was missing (the latest request wins). A failed load
 * opens nothing; a later request loads again.
 */
class LoadGiftPanelBlock(
    private val viewModel: RoomGiftPanelViewModel,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = GiftManager.loadGiftList()
        viewModel.isLoading = false
        if (result is ApiSuccess) {
            viewModel.updateGiftList(result.data)
            val targetId = viewModel.pendingTargetId
            if (targetId != null) {
                viewModel.showPanelEvent.postValue(Event(targetId))
            }
        }
        viewModel.pendingTargetId = null
    }
}

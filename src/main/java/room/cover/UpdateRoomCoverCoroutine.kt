/*
 * On success the view model is flagged as changed and its updated url set to empty before the
 * callback is told. A Failure passes its cause to the callback, any other result passes null, and
 * both are then toasted.
 */
package room.cover

import cover.ChangeRoomCoverViewModel
import chatroom.ActivitySimpleCallback
import app.util4.ErrorHandler
import repository.Repositories as RepositoryLocator
import app.net.error.ApiSuccess
import app.net.error.Failure

// Restores the default cover by submitting an empty face url.
suspend fun updateRoomCover(
    viewModel: ChangeRoomCoverViewModel,
    callback: ActivitySimpleCallback,
) {
    val repository = RepositoryLocator.roomRepository()
    when (val result = repository.editRoomFaceUrl("", viewModel.roomId)) {
        is ApiSuccess -> {
            viewModel.isCoverUpdated = true
            viewModel.updatedCoverUrl = ""
            callback.onSuccess()
        }

        is Failure -> {
            callback.onFailed(result.cause)
            ErrorHandler.toastResult(result)
        }

        else -> {
            callback.onFailed(null)
            ErrorHandler.toastResult(result)
        }
    }
}

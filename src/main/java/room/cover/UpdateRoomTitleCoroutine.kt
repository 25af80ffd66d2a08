/*
 * Sends the given title through the repository's face-url edit for the view model's room. On
 * success the same string is stored as the updated cover url and the change flag is set before the
 * callback runs. Otherwise the callback fails with the Failure's cause or null, and the result is
 * toasted.
 */
package room.cover

import cover.ChangeRoomCoverViewModel
import app.util4.ErrorHandler
import repository.Repositories as RepositoryLocator
import app.net.error.ApiSuccess
import app.net.error.Failure
import ui.ActivityResultCallback

suspend fun updateRoomTitle(
    title: String,
    viewModel: ChangeRoomCoverViewModel,
    callback: ActivityResultCallback,
) {
    val repository = RepositoryLocator.roomRepository()
    when (val result = repository.editRoomFaceUrl(title, viewModel.roomId)) {
        is ApiSuccess -> {
            viewModel.isCoverUpdated = true
            viewModel.updatedCoverUrl = title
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

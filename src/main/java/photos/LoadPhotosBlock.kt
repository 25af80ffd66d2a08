package photos

import app.paging.LoadStatus
import app.photos.UserPhotoViewModel
import app.photos.UserPictureRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the pictures of the viewed user ([UserPhotoViewModel.userId]) into the photo grid's view
 * model as a coroutine body, and posts LOADED to its load state when they arrived.
 * [completion] is not used.
 */
class LoadPhotosBlock(
    private val viewModel: UserPhotoViewModel,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pictures = UserPictureRepository.getUserPictures(viewModel.userId)
        viewModel.pictures.postValue(pictures.toMutableList())
        viewModel.loadState.postValue(LoadStatus.LOADED)
    }
}

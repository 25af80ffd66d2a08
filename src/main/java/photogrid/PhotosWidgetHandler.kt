package photogrid

import app.photos.UserPhotoViewModel
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget

/** The profile photo grid's observers of its view model's picture lists. */
object PhotosWidgetHandler {

    /** A page of the user's pictures was loaded: the grid shows it. */
    fun onPictures(widget: PhotosGridWidget, viewModel: UserPhotoViewModel, pictures: List<UserPicture>?) {
        widget.viewModel = viewModel
        widget.adapter.setItems(pictures.orEmpty())
    }

    /** The user's default picture page was loaded: the grid shows it the same way. */
    fun onUserPictures(widget: PhotosGridWidget, viewModel: UserPhotoViewModel, pictures: List<UserPicture>?) {
        onPictures(widget, viewModel, pictures)
    }
}

/*
 * Routes the photo grid's observer updates and button taps through one function type, with the
 * type code choosing the branch. The companion functions each fix a code and pass in the value or
 * view. Each branch reads the widget's view model and then writes to the widget's binding or opens
 * a screen. The like branch sets the view model's isSelecting flag before launching likeSave, and
 * while the flag stays set, further taps do nothing.
 */
package photos

import android.view.View
import androidx.lifecycle.viewModelScope
import app.paging.PageNetworkState
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import analytics.Analytics
import kotlinx.coroutines.launch

class PhotoGridClickHandler(private val widget: PhotosGridWidget, private val type: Int) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (type) {
            1 -> {
                // Code 1 sends a running state to onLikeClick and any other state to onMoreClick.
                val state = any as PageNetworkState?
                if (state == PageNetworkState.RUNNING_STATE) {
                    widget.onItemClick?.onLikeClick()
                } else {
                    widget.onItemClick?.onMoreClick()
                }
            }

            4 -> {
                // This only checks the type, so any value that is not a View throws.
                any as View
                Analytics.logEvent("album_click_more")
                PhotoManagerActivity.start(widget.context, widget.viewModel.userId, !widget.viewModel.isCurrentUser())
            }

            0 -> {
                // The value is only type-checked. The branch reads reportResultLive and totalPages
                // instead.
                any as Int?

                val saveState = widget.viewModel.reportResultLive.value as Int? ?: 0
                val totalPage = widget.viewModel.totalPages
                // A zero saved state or a zero page count leaves btnMore unchanged. With
                // totalPages 3, a saved state of 2 shows the button and 3 hides it.
                if (saveState != 0 && totalPage != 0) {
                    widget.binding.btnMore.visibility = if (totalPage > saveState) View.VISIBLE else View.GONE
                }
            }

            2 -> {
                // Code 2 shows the given number and takes the heart from saveStateLive. Code 3
                // below reverses this, taking the heart from the value and the number from
                // followStateLive.
                val follow = any as Int
                val isFollow = widget.viewModel.saveStateLive.value == true
                widget.binding.tvLikeCount.text = follow.toString()
                widget.binding.ivLike.setImageResource(if (isFollow) R.drawable.common_heart_solid else R.drawable.common_heart_solid_d)
            }

            3 -> {
                val follow = any as Boolean
                val likeNumber = widget.viewModel.followStateLive.value ?: 0

                widget.binding.tvLikeCount.text = likeNumber.toString()
                widget.binding.ivLike.setImageResource(if (follow) R.drawable.common_heart_solid else R.drawable.common_heart_solid_d)
            }

            else -> {
                any as View
                // Code 5 and any unknown code end up here.
                val isLike = widget.viewModel.saveStateLive.value == true
                val viewModel = widget.viewModel
                // Skip while a previous request is still pending
                if (viewModel.hasNext && !viewModel.isSelecting) {
                    viewModel.isSelecting = true
                    viewModel.viewModelScope.launch {
                        // Sends the opposite of the current saved state.
                        viewModel.likeSave(!isLike)
                    }
                }
            }
        }
    }

    /** The grid's observers and buttons, each one kind of the handler above. */
    companion object {
        fun onReportResult(widget: PhotosGridWidget, any: Any?) = PhotoGridClickHandler(widget, 0)(any)
        fun onPhotoSortResult(widget: PhotosGridWidget, any: Any?) = PhotoGridClickHandler(widget, 1)(any)
        fun onFollowState(widget: PhotosGridWidget, any: Any?) = PhotoGridClickHandler(widget, 2)(any)
        fun onSaveState(widget: PhotosGridWidget, any: Any?) = PhotoGridClickHandler(widget, 3)(any)
        fun onMoreClick(widget: PhotosGridWidget) = PhotoGridClickHandler(widget, 4)(widget.binding.btnMore)
        fun onLikeClick(widget: PhotosGridWidget) = PhotoGridClickHandler(widget, 5)(widget.binding.llLike)

        /** A picture of the grid was tapped: every picture of the user opens full screen at it. */
        fun onPictureClick(widget: PhotosGridWidget, item: Any?) {
            // Anything that is not a UserPicture is ignored.
            val picture = item as? com.telvilia.appbase.repository.picture.proto.UserPicture ?: return
            app.analytics3.FamilyNavigator.openPictureList(
                widget.context, widget.viewModel.getPictureUrls(), picture.pictureUrl, false, true
            )
        }
    }
}

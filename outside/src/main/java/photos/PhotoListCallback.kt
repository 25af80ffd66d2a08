/*
 * Acts as the photo grid's list callback, and its mode picks what happens with the list. With mode
 * 0 it fills the adapter, shows the layout only for a non-empty list and logs one album-viewing
 * event when a non-empty album of another user is shown. Any other mode ignores the list and opens
 * the picture list screen. The widget's selected flag is what stops that event from being logged
 * again.
 */
package photos

import android.view.View
import android.widget.FrameLayout
import app.photos.UserPhotoViewModel
import app.util2.dp
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget
import app.analytics3.FamilyNavigator
import analytics.Analytics

class PhotoListCallback(private val widget: PhotosGridWidget, private val viewModel: UserPhotoViewModel, private val mode: Int) : (List<PictureInfo>) -> Unit {
    override fun invoke(list: List<PictureInfo>) {
        when (mode) {
            0 -> {
                val isSelf = viewModel.isSelf()
                widget.adapter.update(list, isSelf)
                widget.binding.apply {
                    if (list.isNotEmpty()) {
                        val layoutParams = widget.layoutParams as? FrameLayout.LayoutParams
                        if (layoutParams != null) {
                            // A non-empty list gets a 1dp top margin, but only when the params are
                            // FrameLayout ones.
                            layoutParams.setMargins(0, 1f.dp, 0, 0)
                            widget.layoutParams = layoutParams
                        }
                        layout.visibility = View.VISIBLE
                    } else {
                        layout.visibility = View.GONE
                    }
                }

                if (list.isNotEmpty() && !viewModel.isSelf()) {
                    if (!widget.selected) {
                        Analytics.logEvent("album_viewing_in_profile")
                        widget.selected = true
                    }
                }
            }

            else -> {
                FamilyNavigator.openPictureList(widget.context, viewModel.getPictureInfoFormatCallback(), widget.displayName, !viewModel.isSelf(),true)
            }
        }
    }
}

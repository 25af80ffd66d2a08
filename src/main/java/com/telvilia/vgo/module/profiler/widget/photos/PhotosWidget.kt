/*
 * Wraps the profile photos layout, whose payload is a PhotosGridWidget. When the widget is created
 * inside a FragmentActivity, it gets that activity's UserPhotoViewModel and hands it to the grid.
 * It then observes the view model's live data with the activity as the lifecycle owner. Each
 * update goes to PhotosWidgetHandler or PhotoGridClickHandler together with the grid. In any other
 * context viewModel stays null and nothing is observed.
 */
package com.telvilia.vgo.module.profiler.widget.photos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget
import photos.PhotoGridClickHandler as PhotosGridHandler
import photogrid.PhotosWidgetHandler
import app.photos.UserPhotoViewModel
import widgetbinding.WidgetProfilePhotosBinding

class PhotosWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: WidgetProfilePhotosBinding = WidgetProfilePhotosBinding
        .inflate(LayoutInflater.from(context), this, true)

    var viewModel: UserPhotoViewModel? = null

    init {

        // ViewModelProviders.of needs a FragmentActivity. A context that is some other type, even
        // one that wraps an activity, skips this step.
        if (context is FragmentActivity) {
            viewModel = ViewModelProviders.of(context).get(UserPhotoViewModel::class.java)
        }

        // Copies the mutable property into a local value so the null check below smart-casts it.
        val viewModel = this.viewModel
        if (context is FragmentActivity && viewModel != null) {
            with(binding.payload) {
                // Assigned before any observer is added. The grid's lateinit viewModel is
                // therefore already set whenever a handler receives the grid.
                this.viewModel = viewModel

                // The activity is the lifecycle owner, so these observers stay active for the
                // activity's whole lifetime rather than for this view's attachment.
                viewModel.picturesLive.observe(context) { PhotosWidgetHandler.onPictures(this, viewModel, it) }
                this.viewModel.reportResultLive.observe(context) { PhotosGridHandler.onReportResult(this, it) }
                this.viewModel.photoSortResultLive.observe(context) { PhotosGridHandler.onPhotoSortResult(this, it) }

                this.viewModel.userPicturesLive.observe(context) { PhotosWidgetHandler.onUserPictures(this, viewModel, it) }
                this.viewModel.followStateLive.observe(context) { PhotosGridHandler.onFollowState(this, it) }
                this.viewModel.saveStateLive.observe(context) { PhotosGridHandler.onSaveState(this, it) }
            }
        }
    }

    /**
     * Forwards the listener to the inner grid, which stores it for its click handlers.
     */
    fun setOnItemClick(onItemClick: PhotosGridWidget.OnItemClick) {
        binding.payload.setOnItemClick(onItemClick)
    }
}

/*
 * Reacts to photos grid clicks on the first fragment of the current activity, found through
 * PhotosGridBinder.getTopFragment. A like click shows a loading dialog, and a more click posts an
 * AutoSlideTask to the main handler.
 */
package drarevik

import app.calculator.AutoSlideTask
import app.threading.HandlerThreads
import com.telvilia.vgo.module.profiler.widget.photos.PhotosWidget
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget

class PhotosGridClickListener(
   val host: PhotosGridBinder,
   val photosWidget: PhotosWidget
) : PhotosGridWidget.OnItemClick {
   /**
    * Acts only when a top BaseFragment exists, is not detached and is visible; otherwise the
    * click is ignored.
    */
   override fun onLikeClick() {
      val fragment = PhotosGridBinder.getTopFragment(host)
      if (fragment != null && !fragment.isDetached && fragment.isVisible) {
         val text: String = photosWidget.resources.getString(2131886484)
         fragment.showLoadingDialog(text)
      }

   }

   override fun onMoreClick() {
      val fragment = PhotosGridBinder.getTopFragment(host)
      if (fragment != null && !fragment.isDetached && fragment.isVisible) {
         // Posting queues the task on the main looper rather than running it inside this click
         // callback.
         HandlerThreads.getMainHandler().post(AutoSlideTask(3, fragment))
      }

   }
}

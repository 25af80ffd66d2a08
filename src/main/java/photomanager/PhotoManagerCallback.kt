package photomanager

import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity

/**
 * The photo manager's answers when the user leaves with the photos in a new order, by [kind]: 6
 * saves the order shown, then leaves; 7 leaves without saving it.
 */
class PhotoManagerCallback(private val activity: PhotoManagerActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(dialog: Any?) {
        when (kind) {
            6 -> {
                val photos = activity.adapter.items.filterIsInstance<UserPicture>()
                activity.viewModel.updatePhotoSortList(photos) { _, _ -> leave() }
            }
            else -> leave()
        }
    }

    // The order no longer counts as changed, and the back press goes on to close the screen.
    private fun leave() {
        activity.viewModel.orderChanged = false
        activity.onBackPressedCallback.isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
    }
}

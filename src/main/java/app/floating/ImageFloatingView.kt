/*
 * A lazily created singleton floating view that shows an AvatarMagnetView at the bottom end of the
 * content layout. The base constructor takes this class's layout params, while add calls
 * createView and then bindView. imageUri must therefore be set before add for the picture to
 * appear.
 */
package app.floating

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.util2.AppUtils

class ImageFloatingView : FloatingViewBase() {

    companion object {
        @Volatile
        private var instance: ImageFloatingView? = null

        /** The one room entry view, created on first use. */
        @JvmStatic
        fun getInstance(): ImageFloatingView {
            // Because instance is @Volatile, a thread that sees it non-null sees a finished
            // object; the lock is taken only while it is still null.
            if (instance == null) {
                synchronized(ImageFloatingView::class.java) {
                    if (instance == null) {
                        instance = ImageFloatingView()
                    }
                }
            }
            return instance!!
        }

    }

    var imageUri: String? = null

    /** [imageUri] under the name the room observer sets: the picture of the room shown. */
    var imageUrl: String?
        get() = imageUri
        set(value) {
            imageUri = value
        }

    override fun createLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The view sits 4dp from the end and 176dp from the bottom, keeping the default top
        // margin.
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.setMargins(
            0,
            layoutParams.topMargin,
            AppUtils.dpToPxRoundedInt(4),
            AppUtils.dpToPxRoundedInt(176)
        )
        return layoutParams
    }

    override fun createView(): View {
        return AvatarMagnetView(AppUtils.appContext)
    }

    override fun bindView(contentView: View) {
        (contentView as? AvatarMagnetView)?.setImageUri(imageUri)
    }

    // The tracker callbacks are not implemented by floating views.
    override fun createState(): Any? {
        // Each of these throws, and add and remove never reach them.
        throw AbstractMethodError()
    }

    override fun onShow() {
        throw AbstractMethodError()
    }

    override fun onListenersEmpty() {
        throw AbstractMethodError()
    }
}

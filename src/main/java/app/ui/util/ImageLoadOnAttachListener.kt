package app.ui.util

import android.view.View
import com.telvilia.widget.widget.view.VImageView

class ImageLoadOnAttachListener(
    private val imageView: VImageView,
    private val url: String,
    private val cropCircle: Boolean,
    private val animate: Boolean
) : View.OnAttachStateChangeListener {

    // Loads the image once, on the first attach to a window
    override fun onViewAttachedToWindow(v: View) {
        // Removing first keeps a re-attach from loading the same image again.
        imageView.removeOnAttachStateChangeListener(this)
        imageView.loadWhenMeasured(url, cropCircle, animate)
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}

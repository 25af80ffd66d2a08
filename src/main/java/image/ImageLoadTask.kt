package image

import android.view.View
import com.telvilia.widget.widget.view.VImageView

/**
 * Loads a tag or badge icon into [view] once the posted task runs (after layout), with the view
 * laid out in the given direction ("rtl" or "ltr") so a directional icon faces the text it sits
 * beside. [kind] names the caller's tag (0 privilege tag, 1 vip tag, 2 super privilege medal);
 * all load the same way.
 */
class ImageLoadTask(
    private val view: VImageView,
    private val url: String?,
    private val direction: String,
    private val kind: Int,
) : Runnable {

    override fun run() {
        view.layoutDirection = if (direction == "rtl") View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        view.loadWhenAttached(url)
    }
}

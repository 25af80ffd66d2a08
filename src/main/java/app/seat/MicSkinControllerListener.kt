package app.seat

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.telvilia.widget.widget.view.VImageView

/**
 * Load listener of a seat's mic skin: when the skin fails to load, the seat shows its default
 * mic icon [iconDefaultRes] instead.
 */
class MicSkinControllerListener(
    private val ivSeat: VImageView,
    private val iconDefaultRes: Int
) : BaseControllerListener<ImageInfo>() {

    override fun onFailure(id: String, throwable: Throwable) {
        ivSeat.setActualImageResource(iconDefaultRes)
    }
}

package image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.telvilia.widget.widget.view.VImageView

/**
 * One image load into [view]: the uri is shown through a Fresco controller that reports to
 * [listener]; animations do not start on their own, the listener starts them.
 */
class ImageRequest(val view: VImageView) {
    var listener: ControllerListener<ImageInfo>? = null

    fun load(uri: Uri) {
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(false)
            .setControllerListener(listener)
            .setOldController(view.controller)
            .build()
        view.controller = controller
    }
}

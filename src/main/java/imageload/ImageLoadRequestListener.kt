/*
 * Logs the end of one Fresco load into a VImageView, tagged with the request id the caller gave.
 * On success it logs the final image's size and the view id; on failure, the error message. It
 * only logs and changes nothing in the view.
 */
package imageload

import android.graphics.drawable.Animatable
import app.log.LogUtil
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.telvilia.widget.widget.view.VImageView

/**
 * Reports, under the request id the caller gave, whether the view's image loaded or failed.
 */
class ImageLoadRequestListener(
    private val imageView: VImageView,
    private val requestId: Int
) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        LogUtil.debug("VImageView", "load $requestId finished: ${imageInfo?.width}x${imageInfo?.height} view ${imageView.id}")
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        LogUtil.logError("VImageView", "load $requestId failed: ${throwable?.message}")
    }
}

/*
 * Glide target for the face image of a custom gift. On success it wraps the bitmap as an image
 * entry, adds it to the shared list that mountCustomGift built, and starts playback with the whole
 * list. On failure it clears the view.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.log.LogUtil
import com.bumptech.glide.request.transition.Transition
import com.telvilia.appbase.repository.prop.proto.FillInfo
import com.telvilia.selmeria.module.common.SvgaNetView
import com.bumptech.glide.request.target.CustomTarget
import kotlin.jvm.internal.Ref

class FaceImageTarget(
    private val list: ArrayList<ResultCallback>,
    private val joinResult: Ref.ObjectRef<Pair<String, FillInfo>?>,
    private val view: SvgaNetView?,
    private val url: String,
    private val faceUrl: String?
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The empty key is only a fallback, because mountCustomGift creates this target only after
        // setting the join result.
        val key = joinResult.element?.first ?: ""
        val listData = SvgaDynamicImageData(bitmap = resource, key = key)
        list.add(listData)
        view?.playSvga(url, 3, list)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The view is cleared only when it has no media or still holds this url, so a different
        // animation started in the meantime is left alone.
        if (view != null && (view.mediaUrl == null || view.mediaUrl == url)) {
            view.clearSvga()
        }
        LogUtil.logError("NamingMountHelper","onLoadFailed, face url $faceUrl")
    }
}

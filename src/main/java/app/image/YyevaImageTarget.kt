/*
 * Glide target that reports one image load to an ImageCallback at most once. It passes the bitmap
 * with the fit type on success, and nulls on failure or clear.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.log.LogUtil
import com.bumptech.glide.request.transition.Transition
import effect.ImageCallback
import com.yy.yyeva.mix.EvaSrc
import com.bumptech.glide.request.target.CustomTarget

class YyevaImageTarget(
    private val callback: ImageCallback,
    private val arg: EvaSrc.FitType
) : CustomTarget<Bitmap>() {
    /**
     * Set by the first outcome so later events, such as a clear after success, do not call the
     * callback again. Logging still happens on every event.
     */
    private var done = false

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (!done) {
            done = true
            callback.invoke(resource, arg)
        }
        LogUtil.info("NamingMountHelper","getYyevaImageTarget onResourceReady")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (!done) {
            done = true
            callback.invoke(null, null)
        }
        LogUtil.info("NamingMountHelper","getYyevaImageTarget onLoadFailed")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (!done) {
            done = true
            callback.invoke(null, null)
        }
        LogUtil.info("NamingMountHelper","getYyevaImageTarget onLoadCleared")
    }
}

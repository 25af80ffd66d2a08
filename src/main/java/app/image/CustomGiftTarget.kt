/*
 * Glide bitmap target that passes the outcome of one load to a callback, with the bitmap on
 * success and null when the load fails or the target is cleared.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.log.LogUtil
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget

class CustomGiftTarget(private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
        LogUtil.info("NamingMountHelper","getCustomGIftTarget onResourceReady")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        callback(null)
        LogUtil.info("NamingMountHelper","getCustomGIftTarget onLoadFailed")
    }

    /**
     * Clearing also reports null, so the callback may run again after success.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        callback(null)
        LogUtil.info("NamingMountHelper","getCustomGIftTarget onLoadCleared")
    }
}

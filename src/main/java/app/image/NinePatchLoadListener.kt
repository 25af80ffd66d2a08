/*
 * Glide listener for a file keyed by cacheKey. A ready file goes to an IO-thread task for the
 * view, a missing one sets a fixed background, and a failure is only logged.
 */
package app.image

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import app.log.LogUtil
import app.threading.HandlerThreads
import app.task.TaskRunner
import java.io.File

class NinePatchLoadListener(
    val targetView: View,
    val cacheKey: String
) : RequestListener<Any> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        LogUtil.warn("NinePatchBitmapCache", "onLoadFailed url:$cacheKey, exception:$e")
        // Returning true marks the failure as handled, so Glide skips the target's own failure
        // callback.
        return true
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val file = resource as File?
        val view = targetView
        // Acts only while the view's tag still equals cacheKey, so a view since bound to another
        // key is left alone.
        if (view.tag == cacheKey) {
            if (!file!!.exists()) {
                view.setBackgroundResource(2131231175)
            } else {
                HandlerThreads.getIoHandler().post(TaskRunner(file, view, cacheKey, 24))
            }
        }
        return true
    }
}

package ninepatch

import android.graphics.Bitmap
import android.view.View
import app.drawable.DrawableHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hears the load of a nine-patch background for [view] from [imageUrl]: the bitmap is kept in the
 * shared cache, and it becomes the view's background if the view still expects this URL (its tag).
 */
class CoupleRelationAdapter(private val view: View, private val imageUrl: String) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        DrawableHelper.bitmapCache().put(imageUrl, resource)
        view.post {
            if (view.tag == imageUrl) {
                DrawableHelper.createNinePatch(view.resources, resource, imageUrl)?.let { view.background = it }
            }
        }
        return false
    }
}

/*
 * Glide target that passes a loaded bitmap to callback, and passes null when the load is cleared
 * so the receiver stops using the old bitmap.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        callback.invoke(null)
    }

}

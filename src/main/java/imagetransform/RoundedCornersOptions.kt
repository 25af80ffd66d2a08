package imagetransform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation that rounds the corners of a bitmap by [radius] pixels, taking its bitmaps
 * from [bitmapPool] when one is set.
 */
class RoundedCornersOptions : BitmapTransformation() {

    var bitmapPool: BitmapPool? = null

    var radius: Float = 0f

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(bitmapPool ?: pool, toTransform, radius.toInt())

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(("imagetransform.RoundedCornersOptions" + radius).toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersOptions && other.radius == radius

    override fun hashCode(): Int = ("imagetransform.RoundedCornersOptions" + radius).hashCode()
}

/*
 * Creates image-pipeline bitmaps by reusing pooled Bitmap memory, reshaping a pooled buffer to the
 * requested size and config, and wrapping it so that closing the reference returns it to the pool.
 */
package app.image2

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.CloseableReferenceFactory
import com.facebook.imagepipeline.memory.BitmapPool
import com.facebook.imageutils.BitmapUtil

class PooledBitmapFactory(
    private val bitmapPool: BitmapPool,
    private val closeableReferenceFactory: CloseableReferenceFactory
) : PlatformBitmapFactory() {
    override fun createBitmapInternal(width: Int, height: Int, bitmapConfig: Bitmap.Config): CloseableReference<Bitmap> {
        val byteCount = BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig)
        val bitmap = bitmapPool.get(byteCount)
        // Throws IllegalStateException if the pooled bitmap is too small; for example, 100x100
        // ARGB_8888 needs 40,000 bytes.
        check(bitmap.allocationByteCount >= BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig) * (width * height))
        bitmap.reconfigure(width, height, bitmapConfig)
        return closeableReferenceFactory.create(bitmap, bitmapPool)
    }
}

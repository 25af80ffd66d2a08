package app.image2

import android.graphics.Bitmap
import com.facebook.imagepipeline.memory.BitmapPool
import com.facebook.imageutils.BitmapUtil

class PooledBitmapFactory(
    private val bitmapPool: BitmapPool,
    private val closeableReferenceFactory: n9.f_2
) : BitmapFactory2() {
    override fun createBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config): O1.a_2<Bitmap> {
        val byteCount = BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig)
        val bitmap = bitmapPool.get(byteCount)
        // The pooled bitmap may be larger than requested; it must hold at least width*height
        // pixels at this config, e.g. 100x100 ARGB_8888 needs 40000 bytes, before reconfigure
        // reuses it.
        check(bitmap.allocationByteCount >= BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig) * (width * height))
        bitmap.reconfigure(width, height, bitmapConfig)
        // The returned reference returns the bitmap to the same pool when released.
        return O1.a_2.I(bitmap, bitmapPool, closeableReferenceFactory.b as ng.f_2)
    }
}

package frames

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference

/** One reusable bitmap of a [FrameBitmapLoader]; [isLoading] while a frame is drawn into it. */
class FrameBitmapSlot(bitmap: CloseableReference<Bitmap>) {
    val reference = Ref(bitmap)

    var isLoading: Boolean = false

    class Ref(private val bitmap: CloseableReference<Bitmap>) {
        /** A new reference to the slot's bitmap, or null once the bitmap was released. */
        fun cloneOrNull(): CloseableReference<Bitmap>? = bitmap.cloneOrNull()
    }
}

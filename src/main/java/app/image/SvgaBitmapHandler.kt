/*
 * Adapts a one-argument bitmap callback to BelriLorClickCallback.onBitmapLoaded by holding the
 * other eight arguments. The bitmap is passed second to last, just before the key.
 */
package app.image

import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import action.ActionCallback as SvgaLoadCallback

/**
 * Carries all the arguments BelriLorClickCallback.onBitmapLoaded needs, so a loaded bitmap can be
 * forwarded together with its key.
 */
class SvgaBitmapHandler(
    val key: String,
    val firstRef: kotlin.jvm.internal.Ref.IntRef,
    val secondRef: kotlin.jvm.internal.Ref.IntRef,
    val loader: SVGADynamicEntity,
    val thirdRef: kotlin.jvm.internal.Ref.IntRef,
    val imageView: SVGAImageView,
    val videoItem: SVGAVideoEntity,
    val callback: SvgaLoadCallback,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument must be a Bitmap. A null or any other type makes the cast throw before any
        // call is made.
        val bitmap = p1 as Bitmap
        // Both branches make the identical call, so kind does not change what happens.
        when (kind) {
            0 -> {
                BelriLorClickCallback.onBitmapLoaded(
                    firstRef,
                    secondRef,
                    loader,
                    thirdRef,
                    imageView,
                    videoItem,
                    callback,
                    bitmap,
                    key
                )
            }

            else -> {
                BelriLorClickCallback.onBitmapLoaded(
                    firstRef,
                    secondRef,
                    loader,
                    thirdRef,
                    imageView,
                    videoItem,
                    callback,
                    bitmap,
                    key
                )
            }
        }
    }
}

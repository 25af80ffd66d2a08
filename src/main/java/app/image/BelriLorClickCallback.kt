package app.image

import action.ActionCallback
import android.graphics.Bitmap
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.internal.Ref

/** Where a loaded dynamic image of a custom gift animation arrives (see [SvgaBitmapHandler]). */
object BelriLorClickCallback {

    /**
     * Counts the image [bitmap] (null when it failed) under [key] and plays the animation once every
     * image has reported; [SvgaGiftHelper.checkToPlay] decides.
     */
    @JvmStatic
    fun onBitmapLoaded(
        doneCount: Ref.IntRef,
        successCount: Ref.IntRef,
        entity: SVGADynamicEntity,
        totalCount: Ref.IntRef,
        view: SVGAImageView,
        videoItem: SVGAVideoEntity,
        failedAction: ActionCallback?,
        bitmap: Bitmap?,
        key: String,
    ) {
        SvgaGiftHelper.checkToPlay(doneCount, successCount, entity, totalCount, view, videoItem, failedAction, bitmap, key)
    }
}

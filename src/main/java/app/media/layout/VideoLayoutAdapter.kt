/*
 * Two ints serve whichever role the caller uses: the fitted size of a video view, the inclusive
 * range of a wheel picker, an entry and byte counter for a pool, a lookup key, and a view's
 * top-left corner. Method a, decrement and setFrom all overwrite the fields, so the last of them
 * to run decides what getRealSize, getItemCount and getItem see.
 */
package app.media.layout

import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.LogUtil
import com.facebook.common.logging.FLog
import com.telvilia.appbaseui.pickdate.wheelview.adapter.WheelAdapter
import com.yy.yyeva.util.IScaleType

class VideoLayoutAdapter: IScaleType, WheelAdapter {
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0

    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    constructor()

    override fun getRealSize() = Pair(width, height)

    /**
     * Inclusive range: width 1 and height 12 give 12 items.
     */
    override fun getItemCount() = height - width + 1

    override fun getItem(index: Int): Any =
        if (index < 0 || index >= getItemCount()) 0 else width + index

    override fun a(
            viewWidth: Int,
            viewHeight: Int,
            videoWidth: Int,
            videoHeight: Int,
            layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        LogUtil.debug("YYEVA", """
                layout = $viewWidth x $viewHeight
                video = $videoWidth x $videoHeight
                ratioL=${viewWidth.toFloat() / viewHeight}
                ratioV=${videoWidth.toFloat() / videoHeight}
                """.trimIndent())
        // Returns the params untouched, and leaves the fields as they were, when the video size is
        // not positive, which also avoids dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return layoutParams
        }
        width = viewWidth
        // Fits the width and keeps the aspect ratio, truncating: a 1080-wide view and a 720x1280
        // video give a height of 1920.
        height = (viewWidth.toFloat() * videoHeight.toFloat() / videoWidth.toFloat()).toInt()
        LogUtil.debug("YYEVA", """
                real = $viewWidth x $height
                """.trimIndent())
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }

    /** Counter use: [width] is the entry count and [height] the byte total. */
    fun decrement(bytes: Int) {
        // Applies only when both totals can absorb the change; otherwise it logs and leaves both
        // fields as they were.
        if (height >= bytes && width > 0) {
            width -= 1
            height -= bytes
            return
        }
        FLog.w("com.facebook.imagepipeline.memory.BasePool.Counter",
                "Unexpected decrement of %d. Current numBytes = %d, count = %d", bytes, height, width)
    }

    /** Maps the value held in [height] to a code, or 0 when the value is not listed. */
    fun getEncoding(): Int = when (height) {
        2 -> 10
        5 -> 11
        29 -> 12
        42 -> 16
        22 -> 1073741824
        23 -> 15
        else -> 0
    }

    /** Stores the left and top edges of the holder's view. */
    fun setFrom(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        width = view.left
        height = view.top
        view.right
        view.bottom
    }
}

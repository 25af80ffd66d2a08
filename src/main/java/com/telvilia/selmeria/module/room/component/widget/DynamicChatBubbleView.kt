/*
 * Shows a chat bubble whose background comes from a bubble DTO and whose four corners each hold an
 * SvgaNetView animation. The init block chains the four corner views into a two-by-two grid,
 * numbered clockwise from top-left, and getViewByPosition maps those numbers to views. setResource
 * stores the DTO, clears every corner and then plays the URL listed for each numbered position.
 * onFinishInflate stretches XML-declared content children over the whole bubble.
 */
package com.telvilia.selmeria.module.room.component.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.AppUtils
import app.webview.util.AppHelper
import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import com.telvilia.selmeria.module.common.SvgaNetView

class DynamicChatBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    var bubble: DynamicChatBubbleDto? = null

    private val positionView1 = createBubbleView()
    private val positionView2 = createBubbleView()
    private val positionView3 = createBubbleView()
    private val positionView4 = createBubbleView()

    init {
        val densityDpi = AppUtils.appContext.resources.displayMetrics.densityDpi
        // Converts 6.46 dp to pixels, rounded to the nearest pixel: at 320 dpi, 6.46 × 320 / 160 +
        // 0.5 = 13.42, so 13 px. It is the end margin of the two left-column views and is the only
        // fixed gap in each row.
        val spacing = (6.46f * densityDpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f).toInt()
        // Position 1 is top-left. It heads the horizontal chain with position 2 and the vertical
        // chain with position 4, and spread-inside pushes both ends of each chain to the parent
        // edges. The sibling ids used here already exist because all four views are created, with
        // generated ids, before init runs.
        positionView1.apply {
            (layoutParams as LayoutParams).apply {
                this.topToTop = LayoutParams.PARENT_ID
                this.startToStart = LayoutParams.PARENT_ID
                this.endToStart = positionView2.id
                this.bottomToTop = positionView4.id
                this.marginEnd = spacing
                horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
                verticalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
            }
        }
        // Position 2 is top-right. It is the tail of the row chain started by position 1 and the
        // head of the column chain down to position 3.
        positionView2.apply {
            (layoutParams as LayoutParams).apply {
                this.topToTop = LayoutParams.PARENT_ID
                this.startToEnd = positionView1.id
                this.endToEnd = LayoutParams.PARENT_ID
                this.bottomToTop = positionView3.id
                verticalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
            }
        }
        // Position 3 is bottom-right. It closes both the bottom row chain and the right column
        // chain.
        positionView3.apply {
            (layoutParams as LayoutParams).apply {
                this.topToBottom = positionView2.id
                this.startToEnd = positionView4.id
                this.endToEnd = LayoutParams.PARENT_ID
                this.bottomToBottom = LayoutParams.PARENT_ID
            }
        }
        // Position 4 is bottom-left. It heads the bottom row chain with position 3 and is the tail
        // of the left column chain from position 1.
        positionView4.apply {
            (layoutParams as LayoutParams).apply {
                this.topToBottom = positionView1.id
                this.startToStart = LayoutParams.PARENT_ID
                this.endToStart = positionView3.id
                this.bottomToBottom = LayoutParams.PARENT_ID
                this.marginEnd = spacing
                horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
            }
        }
        // The views are added during construction, so they come before any children declared in
        // XML.
        addView(positionView1)
        addView(positionView2)
        addView(positionView3)
        addView(positionView4)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children without horizontal constraints get pinned to all parent edges
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // Corner views are skipped because they already carry their own constraints.
            if (childView !is SvgaNetView) {
                val lp = childView.layoutParams
                if (lp is LayoutParams) {
                    // -1 is LayoutParams.UNSET, so only a child with neither start-to-start nor
                    // end-to-end gets pinned to all four edges. A child that sets either one keeps
                    // its XML constraints.
                    if (lp.startToStart == -1 && lp.endToEnd == -1) {
                        lp.topToTop = LayoutParams.PARENT_ID
                        lp.bottomToBottom = LayoutParams.PARENT_ID
                        lp.startToStart = LayoutParams.PARENT_ID
                        lp.endToEnd = LayoutParams.PARENT_ID
                        childView.layoutParams = lp
                    }
                }
            }
        }
    }

    /**
     * Drops the background and stops every corner animation. The stored bubble field is left as it
     * is.
     */
    fun clearViews() {
        background = null
        getViewByPosition(1)?.clearSvga()
        getViewByPosition(2)?.clearSvga()
        getViewByPosition(4)?.clearSvga()
        getViewByPosition(3)?.clearSvga()
    }

    private fun createBubbleView(): SvgaNetView {
        return SvgaNetView(context).apply {
            id = View.generateViewId()
            val densityDpi = AppUtils.appContext.resources.displayMetrics.densityDpi
            // 24 dp in pixels, for example 48 px at 320 dpi. Width is 0, so ConstraintLayout
            // derives it from this height through the 1:0.74 ratio, about 1.35 times the height,
            // or roughly 65 px here.
            val widthHeight = (24f * densityDpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f).toInt()
            layoutParams = LayoutParams(0, widthHeight).apply {
                dimensionRatio = "1:0.74"
            }
        }
    }

    /**
     * Numbers follow the clockwise grid order. Null or any value outside 1 to 4 returns null,
     * which the callers here skip through safe calls.
     */
    fun getViewByPosition(position: Int?): SvgaNetView? {
        return when (position) {
            1 -> positionView1
            2 -> positionView2
            3 -> positionView3
            4 -> positionView4
            else -> null
        }
    }

    fun setEnableCache(enable: Boolean) {
        positionView1.enableDecodeCache = enable
        positionView2.enableDecodeCache = enable
        positionView3.enableDecodeCache = enable
        positionView4.enableDecodeCache = enable
    }

    fun setResource(dynamicChatBubble: DynamicChatBubbleDto) {
        bubble = dynamicChatBubble
        AppHelper.applyNinePatchBackground(this, dynamicChatBubble.medalUrl, 1)
        // Every corner is cleared before playback, so a position missing from the new settings
        // stays empty instead of keeping the previous bubble's animation.
        getViewByPosition(1)?.clearSvga()
        getViewByPosition(2)?.clearSvga()
        getViewByPosition(4)?.clearSvga()
        getViewByPosition(3)?.clearSvga()
        // A null settings list plays nothing, and items with unknown positions are dropped by
        // getViewByPosition.
        bubble?.mediaPositionSettings?.forEach { item ->
            getViewByPosition(item.position)?.playSvga(item.url)
        }

    }
}

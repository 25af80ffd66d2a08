/*
 * Arranges visible children into rows of three equal-width cells, overriding whatever width each
 * child asks for. onMeasure fixes each child's width to the column width, stores the column gap in
 * its end margin (zero in the last column) and sums row heights. onLayout repeats the same column
 * arithmetic and advances each cell by column width plus that stored end margin, so it depends on
 * onMeasure having run first. Each row is as tall as its tallest child.
 */
package com.telvilia.vgo.module.mine.widget

import app.util2.AppUtils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 * A three-column grid; columns are separated by 5dp and rows by 10dp.
 */
class CoinSellerEntryGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs, 0) {

    @JvmField
    val horizontalSpacing = AppUtils.dpToPxRoundedInt(5)
    @JvmField
    val verticalSpacing = AppUtils.dpToPxRoundedInt(10)

    /**
     * Only MarginLayoutParams are accepted; any other params are converted through
     * generateLayoutParams(p) below, which is what lets onLayout cast without checking.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = widthSize - paddingLeft - paddingRight
        // When the width leaves no room inside the padding, children are not measured and the
        // height is padding only.
        if (contentWidth <= 0) {
            setMeasuredDimension(
                resolveSize(widthSize, widthMeasureSpec),
                resolveSize(paddingTop + paddingBottom, heightMeasureSpec)
            )
            return
        }

        // Example: 300px of content with a 10px gap gives (300 - 20) / 3 = 93; integer division
        // leaves the spare pixel unused at the right edge.
        val columnWidth = (contentWidth - horizontalSpacing * 2) / 3
        var column = 0
        var rowHeight = 0
        var totalHeight = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue

            val params = child.layoutParams as? MarginLayoutParams ?: continue

            // The counter covers visible children only, so GONE children leave no hole; every
            // third one closes the previous row by adding its height plus the row gap.
            if (column > 0 && column % 3 == 0) {
                totalHeight += rowHeight + verticalSpacing
                rowHeight = 0
            }

            params.width = columnWidth
            params.height = LayoutParams.WRAP_CONTENT
            // onLayout reads this margin as the step to the next cell, so the third column gets
            // none.
            params.marginEnd = if (column % 3 == 2) 0 else horizontalSpacing
            params.bottomMargin = 0

            // The width is forced to exactly one column, while the height wraps within the
            // parent's height spec minus vertical padding.
            child.measure(
                MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                getChildMeasureSpec(
                    heightMeasureSpec,
                    paddingTop + paddingBottom,
                    params.height
                )
            )

            rowHeight = max(rowHeight, child.measuredHeight)
            column++
        }

        // The last row adds no trailing gap; with no visible children the total stays 0 and only
        // the padding is reported.
        totalHeight += rowHeight
        setMeasuredDimension(
            resolveSize(widthSize, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentWidth = width - paddingLeft - paddingRight
        // This matches the early exit in onMeasure, leaving children unpositioned when there is no
        // content width.
        if (contentWidth <= 0) return

        val columnWidth = (contentWidth - horizontalSpacing * 2) / 3
        var startLeft = paddingLeft
        var currentTop = paddingTop
        var rowHeight = 0
        var column = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue

            val params = child.layoutParams as MarginLayoutParams
            if (column > 0 && column % 3 == 0) {
                currentTop += rowHeight + verticalSpacing
                rowHeight = 0
                startLeft = paddingLeft
            }

            // Children are top-aligned within their row, and their margins are not added to their
            // own bounds.
            child.layout(
                startLeft,
                currentTop,
                startLeft + columnWidth,
                currentTop + child.measuredHeight
            )
            rowHeight = max(rowHeight, child.measuredHeight)
            startLeft += columnWidth + params.marginEnd
            column++
        }
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(p)
    }
}

/*
 * Adjusts the layout params of one ConstraintLayout in a mode chosen by index. Index 0 stretches
 * the width to match the parent under a LinearLayout parent. Any other index sets the height from
 * one of five screen columns plus a size dimension, and sets a bottom margin from those values.
 */
package app.family

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils2.ScreenUtils

class ViewLayoutRunnable(
    val layout: ConstraintLayout,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> layout.run {
                (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Params are reassigned only when the width actually changes, which avoids
                        // an extra layout request.
                        layoutParams = this
                    }
                }
            }

            else -> layout.run {
                context?.let { viewContext ->
                    val relationSize = resources.getDimension(2131165497)
                    val relationMargin = resources.getDimension(2131165496)
                    // One of five columns separated by six margins
                    val columnWidth =
                        (ScreenUtils.getScreenWidth(viewContext) - relationMargin.times(6)) / 5
                    val relationWidth = columnWidth + relationSize
                    val relationMarginBottom =
                        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    // This reduces to bottomMargin minus relationSize/2. For example, with a 1080
                    // screen width, a margin of 10 and a size of 40, the column is (1080-60)/5 =
                    // 204 and the width is 244. With a bottom margin of 0, the offset is
                    // 20+204-244 = -20.
                    val offset = relationSize / 2 + (relationMarginBottom + columnWidth) - relationWidth
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Start and end margins are kept, the top margin becomes 0 and the bottom
                        // takes the truncated offset.
                        setMargins(marginStart, 0, marginEnd, offset.toInt())
                        height = relationWidth.toInt()
                        layoutParams = this
                    }
                }
            }
        }
    }
}

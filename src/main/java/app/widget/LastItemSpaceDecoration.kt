/*
 * Adds extra space after the last item of a list, only while enabled is true: on the right when
 * the linear layout is horizontal, and at the bottom otherwise.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastItemSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    /**
     * Off by default, and read whenever offsets are computed, so toggling it shows only after the
     * decorations are laid out again.
     */
    var enabled: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // state.itemCount is the count for the current layout pass, so during adapter changes the
        // matched position follows that pass.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // 只在最后一项进行特判
            if (enabled) {
                // GridLayoutManager extends LinearLayoutManager, so grids use their own
                // orientation here too.
                val orientation = (parent.layoutManager as? LinearLayoutManager)?.orientation
                    ?: RecyclerView.VERTICAL // 不是线性布局默认为纵向滚动
                when (orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.right = space
                    }

                    RecyclerView.VERTICAL -> {
                        outRect.bottom = space
                    }
                }
            }
        }
    }

}

/*
 * Lays out a stack of cards: each layout pass scraps every attached child, then adds, measures and
 * centres the last two adapter items, so the final item is added last and drawn on top.
 */
package com.telvilia.vgo.module.home.related.match

import androidx.recyclerview.widget.RecyclerView

class SwipeCardLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        //remove and recycle all cards and redraw them
        detachAndScrapAttachedViews(recycler)

        //only the last two cards are laid out
        var start = itemCount - 2
        // With one item, start is -1 and is clamped to 0, so only position 0 is laid out; with
        // none, the loop is skipped.
        if (start < 0) {
            start = 0
        }
        val count = itemCount
        for (position in start until count) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)

            //find the free space around the card
            val widthSpaces = width - getDecoratedMeasuredWidth(view)
            val heightSpaces = height - getDecoratedMeasuredHeight(view)

            //center the card
            layoutDecorated(
                view,
                widthSpaces / 2,
                heightSpaces / 2,
                widthSpaces / 2 + getDecoratedMeasuredWidth(view),
                heightSpaces / 2 + getDecoratedMeasuredHeight(view)
            )
        }
    }
}

package com.telvilia.widget.widget.action

/**
 * Drag-to-reorder support for lists.
 */
interface ItemMoveCallback {

    /** Adapter whose items can be dragged to a new position. */
    interface ItemTouchHelperAdapter {
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }
}

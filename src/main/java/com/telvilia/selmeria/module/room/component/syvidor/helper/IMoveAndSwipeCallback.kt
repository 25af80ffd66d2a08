package com.telvilia.selmeria.module.room.component.syvidor.helper

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The interface MoveAndSwipeCallback.
 */
interface IMoveAndSwipeCallback {

    /**
     * On Move
     *
     * @param fromPosition fromPosition
     * @param toPosition toPosition
     */
    fun onMove(fromPosition: Int, toPosition: Int)

    /**
     * On Swiped
     *
     * @param viewHolder viewHolder
     * @param direction direction
     */
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Float)

    /**
     * get ItemTextView
     *
     * @param viewHolder viewHolder
     * @return TextView
     */
    fun getItemTextView(viewHolder: RecyclerView.ViewHolder): TextView?
}

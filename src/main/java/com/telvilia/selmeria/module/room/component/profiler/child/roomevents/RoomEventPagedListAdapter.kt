/*
 * Declares only an empty click-listener interface nested in a memberless type.
 */
package com.telvilia.selmeria.module.room.component.profiler.child.roomevents

interface RoomEventPagedListAdapter {

    /**
     * Interface OnItemClickListener
     *
     */
    interface OnItemClickListener
}

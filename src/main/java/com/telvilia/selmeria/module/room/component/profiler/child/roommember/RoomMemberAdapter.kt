package com.telvilia.selmeria.module.room.component.profiler.child.roommember

/**
 * Adapter for room members
 */
interface RoomMemberAdapter {

    /**
     * Callback
     *
     */
    interface OnItemClickListener
}

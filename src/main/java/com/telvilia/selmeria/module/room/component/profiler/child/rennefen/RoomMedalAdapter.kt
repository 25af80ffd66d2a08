/*
 * Declares only an empty click-listener interface nested in a memberless type.
 */
package com.telvilia.selmeria.module.room.component.profiler.child.rennefen

interface RoomMedalAdapter {

    /**
     * Interface OnItemClickListener
     *
     */
    interface OnItemClickListener
}

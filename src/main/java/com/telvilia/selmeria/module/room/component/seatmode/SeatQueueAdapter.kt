package com.telvilia.selmeria.module.room.component.seatmode

/**
 * Adapter for SeatQueue
 */
interface SeatQueueAdapter {

    /**
     * Interface OnClickListener
     *
     */
    interface OnClickListener
}

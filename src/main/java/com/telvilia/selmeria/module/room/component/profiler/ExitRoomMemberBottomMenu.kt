package com.telvilia.selmeria.module.room.component.profiler

/**
 * Holds the click callbacks for the exit-room and member-profile menu entries.
 */
interface ExitRoomMemberBottomMenu {

    /**
     * Callbacks of the bottom menu
     *
     */
    interface OnClickCallback {
        /**
         * Exit room click
         *
         */
        fun onExitRoomClick()

        /**
         * Member profile click
         *
         */
        fun onMemberProfileClick()
    }
}

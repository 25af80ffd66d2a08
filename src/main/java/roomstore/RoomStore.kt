package roomstore

import roomstate.RoomState

/**
 * The current room's rules for the seat settings page: seat types whose level requirements the user
 * does not meet are still offered to the room's super admins.
 */
class RoomStore private constructor() {

    /** Whether every seat type may be chosen, whatever its requirements (a super admin of the room). */
    fun isSeatChangeAllowed(): Boolean = RoomState.roomStore.roomState.isSuperAdmin

    companion object {
        @JvmStatic
        val instance: RoomStore = RoomStore()
    }
}

package presenter

/**
 * What the room's member list reaches the room screen through: the room fragment that opened the
 * list, and the member list itself (a sheet the presenter may close).
 */
interface ChatRoomPresenter {
    /** The room screen (a ChatRoomFragment). */
    val chatRoomFragment: Any?

    /** The member list sheet (a RoomMemberListFragment). */
    val memberListFragment: Any?
}

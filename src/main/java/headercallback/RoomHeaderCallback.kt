package headercallback

import com.telvilia.selmeria.module.room.ChatRoomFragment

/**
 * The room screen's callback held by the room header-info views (kind 8): a user id handed back
 * from the header (the owner's avatar or name) opens that user's profile.
 */
class RoomHeaderCallback(val kind: Int, val fragment: ChatRoomFragment) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val uid = p0 as? Long ?: return Unit
        if (uid > 0) {
            ChatRoomFragment.showUserProfile(fragment, uid)
        }
        return Unit
    }
}

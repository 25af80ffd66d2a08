package handler

import com.telvilia.chatroom.repository.pk.proto.PkUserInfo

/** The click handler a PK list adapter holds (its secondaryData): the screen and user taps. */
interface ItemHandler {
    /** The screen the list belongs to. */
    val owner: Any?

    /** A user shown in a PK row was tapped. */
    fun onUserClick(user: PkUserInfo)
}

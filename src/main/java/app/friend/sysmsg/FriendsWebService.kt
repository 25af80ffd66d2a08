package app.friend.sysmsg

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService

/**
 * The friend endpoints that accept and reject friend requests from the system messages.
 */
object FriendsWebService {
    /** A FriendService proxy, built on each read like the other friend calls. */
    val instance: FriendService
        get() = ServiceFactory.createService(FriendService::class.java)
}

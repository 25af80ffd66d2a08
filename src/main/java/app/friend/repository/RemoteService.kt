package app.friend.repository

import app.network.ServiceFactory
import com.telvilia.appbase.repository.friend.FriendService

/**
 * The friend list's way to the backend: one shared instance that hands out the friend endpoints.
 */
class RemoteService {

    fun service(): FriendService = ServiceFactory.createService(FriendService::class.java)

    companion object {
        val lazyInstance: RemoteService by lazy { RemoteService() }
    }
}

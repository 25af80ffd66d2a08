/*
 * Passes a SearchFriendReq wrapped in BaseRequest to searchFriend on a UserService obtained from
 * ServiceFactory each time call() runs, returning its result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SearchFriendReq

internal class SearchFriendCall(
    private val request: BaseRequest<SearchFriendReq>
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .searchFriend(request)
}

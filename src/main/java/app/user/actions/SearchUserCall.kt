/*
 * Sends a SearchUserByShortIdReq to searchUser; call() gets a UserService from ServiceFactory on
 * every run and returns that suspended response.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.SearchUserByShortIdReq

internal class SearchUserCall(private val request: BaseRequest<SearchUserByShortIdReq>) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .searchUser(request)
}

/*
 * Each function builds a new UserGameService proxy through ServiceFactory and sends the given
 * request with the matching service method. It suspends until that call returns its result, so
 * callers need a coroutine. No state is kept between calls, and nothing here catches a failure of
 * the service call, so it reaches the caller.
 */
package usergame

import app.network.ServiceFactory
import com.telvilia.appbase.repository.usergame.UserGameService
import com.telvilia.appbase.repository.usergame.proto.AddUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.BatchUpdateUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.DeleteUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.GetUserGameInfoListReq
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfoReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty

/** The reads and edits of the user's game list, each sent through a fresh UserGameService. */
object AppPost {

    suspend fun addUserGame(request: BaseRequest<AddUserGameInfoReq>) =
        ServiceFactory.createService(UserGameService::class.java).addUserGame(request)

    suspend fun updateUserGame(request: BaseRequest<UpdateUserGameInfoReq>) =
        ServiceFactory.createService(UserGameService::class.java).updateUserGame(request)

    suspend fun batchUpdateUserGame(request: BaseRequest<BatchUpdateUserGameInfoReq>) =
        ServiceFactory.createService(UserGameService::class.java).batchUpdateUserGame(request)

    suspend fun getUserGameInfoList(request: BaseRequest<GetUserGameInfoListReq>) =
        ServiceFactory.createService(UserGameService::class.java).getUserGameInfoList(request)

    /**
     * Even the definitions query, which needs no body, is sent wrapped in a BaseRequest of an
     * empty request.
     */
    suspend fun getGameDefinitions(request: BaseRequest<BaseRequestEmpty>) =
        ServiceFactory.createService(UserGameService::class.java).getGameDefinitions(request)

    suspend fun deleteUserGame(request: BaseRequest<DeleteUserGameInfoReq>) =
        ServiceFactory.createService(UserGameService::class.java).deleteUserGame(request)
}

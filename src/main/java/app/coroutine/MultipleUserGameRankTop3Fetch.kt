/*
 * Fetches rank entries through GameService.getMultipleUserGameRankInfoTop3. How many entries come
 * back is decided by the service and the request, not here, since the response is returned
 * unfiltered.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.game.proto.GetMultiUserGameRankTopsResult
import com.telvilia.chatroom.repository.game.proto.GetMultiUserGameRankTopsReq

suspend fun multipleUserGameRankTop3Fetch(baseRequest: BaseRequest<GetMultiUserGameRankTopsReq>): BaseResponse<GetMultiUserGameRankTopsResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.getMultipleUserGameRankInfoTop3(baseRequest)
}

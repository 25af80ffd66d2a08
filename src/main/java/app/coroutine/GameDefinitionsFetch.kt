/*
 * Requests game definitions from GameService using a BaseRequestEmpty and returns the response
 * unchanged. GameSudCodeFetcher.fetchGameDefinitions invokes this from the block it passes to
 * b_2.o.
 */
package app.coroutine

import app.net.error.ErrorResult
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameDefinitionResult

suspend fun gameDefinitionsFetch(baseRequest: BaseRequestEmpty): BaseResponse<MultipleUserGameDefinitionResult>? {
    val service = ServiceFactory.createService(GameService::class.java)
    return service.getGameDefinitions(baseRequest)
}

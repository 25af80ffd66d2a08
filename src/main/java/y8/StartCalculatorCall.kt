package y8

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.`fun`.CalculatorService
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.net.request.entity.ResultBoolean
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [CalculatorService.startCalculator] with the given request, for safe-call helpers that take
 * a suspending block.
 */
class StartCalculatorCall(
    private val request: BaseRequest<RoomCalculatorReq>
) : suspend () -> BaseResponse<ResultBoolean> {
    override suspend fun invoke(): BaseResponse<ResultBoolean> =
        ServiceFactory.createService(CalculatorService::class.java).startCalculator(request)
}

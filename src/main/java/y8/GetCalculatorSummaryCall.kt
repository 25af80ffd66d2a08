package y8

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.`fun`.CalculatorService
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

/**
 * One call of [CalculatorService.getCalculatorSummary] with the given request, for safe-call helpers that take
 * a suspending block.
 */
class GetCalculatorSummaryCall(
    private val request: BaseRequest<RoomCalculatorReq>
) : suspend () -> BaseResponse<RoomCalculatorSummary> {
    override suspend fun invoke(): BaseResponse<RoomCalculatorSummary> =
        ServiceFactory.createService(CalculatorService::class.java).getCalculatorSummary(request)
}

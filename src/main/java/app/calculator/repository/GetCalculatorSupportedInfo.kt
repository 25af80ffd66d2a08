package app.calculator.repository

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.CalculatorService
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * Fetches the charm user and the supporters behind their score on the IO dispatcher; the result
 * is an ApiSuccess, a Failure or a NetworkError.
 */
suspend fun getCalculatorSupportedInfo(request: BaseRequest<RoomCalculatorReq>) =
    b_2.o(Dispatchers.IO, "getCalculatorSupportedInfo") {
        ServiceFactory.createService(CalculatorService::class.java).getCalculatorSupportedInfo(request)
    }

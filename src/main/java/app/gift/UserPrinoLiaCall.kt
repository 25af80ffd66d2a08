package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequest

import app.network.ServiceFactory
import com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaReq

/**
 * Builds a GiftService per call and forwards the request unchanged.
 */
suspend fun userPrinoLia(request: BaseRequest<GetUserPrinoLiaReq>) =
    ServiceFactory
        .createService(GiftService::class.java)
        .getUserPrinoLia(request)

/**
 * One gift-wall request as the request runner takes it (a suspending block); it sends [request] through [userPrinoLia].
 * [completion] is the caller's continuation slot and is not used.
 */
class UserPrinoLiaCall(
    private val request: BaseRequest<GetUserPrinoLiaReq>,
    completion: Any? = null,
) : suspend () -> com.telvilia.net.request.entity.BaseResponse<com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaResult> {
    override suspend fun invoke() = userPrinoLia(request)
}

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

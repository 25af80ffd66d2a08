package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequest

import app.network.ServiceFactory

/**
 * Builds a GiftService per call and forwards the request unchanged.
 */
suspend fun userPrinoLia(request: BaseRequest<*>) =
    ServiceFactory
        .createService(GiftService::class.java)
        .getUserPrinoLia(request)

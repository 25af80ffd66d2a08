package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequest

import app.network.ServiceFactory

/**
 * Builds a GiftService per call; the request body type is not fixed here.
 */
suspend fun receivedGiftSummary(request: BaseRequest<*>) =
    ServiceFactory
        .createService(GiftService::class.java)
        .getReceivedGiftSummaryList(request)

/*
 * Fetches the naming-gift summary list by passing the typed request to a GiftService that
 * ServiceFactory supplies on each call.
 */
package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequest

import app.network.ServiceFactory
import com.telvilia.appbase.repository.gift.proto.GetNamingGiftSummaryListReq

suspend fun namingGiftSummary(request: BaseRequest<GetNamingGiftSummaryListReq>) =
    ServiceFactory
        .createService(GiftService::class.java)
        .getNamingGiftSummaryList(request)

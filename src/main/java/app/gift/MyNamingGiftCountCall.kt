/*
 * Gets the caller's naming-gift count for a gift code, passing the typed request to a GiftService
 * obtained from ServiceFactory on every call.
 */
package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequest

import app.network.ServiceFactory
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeReq

suspend fun myNamingGiftCount(request: BaseRequest<GetMyNamingGiftCountByGiftCodeReq>) =
    ServiceFactory
        .createService(GiftService::class.java)
        .getMyNamingGiftCountByGiftCode(request)

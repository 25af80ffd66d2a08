/*
 * Sends a gift by forwarding the CreateGiftOrderReq request to GiftService.sendGift, with the
 * service taken from ServiceFactory on each call.
 */
package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequest

import app.network.ServiceFactory
import com.telvilia.appbase.repository.gift.proto.CreateGiftOrderReq

suspend fun sendGift(request: BaseRequest<CreateGiftOrderReq>) =
    ServiceFactory
        .createService(GiftService::class.java)
        .sendGift(request)

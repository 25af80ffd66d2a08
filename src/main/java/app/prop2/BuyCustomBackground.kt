/*
 * Forwards a custom-background purchase, with a string parameter map and a wrapped
 * BuyCustomPropReq, to PropService.buyCustomBackground.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.BuyCustomPropReq

internal suspend fun buyCustomBackground(params: Map<String, String>, request: BaseRequest<BuyCustomPropReq>) =
    ServiceFactory.createService(PropService::class.java).buyCustomBackground(params, request)

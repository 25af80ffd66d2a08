/*
 * Forwards a BuySysPropToSendReq wrapped in BaseRequest, plus a string parameter map, to
 * PropService.sendProp and returns its result.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.BuySysPropToSendReq

internal suspend fun sendProp(params: Map<String, String>, request: BaseRequest<BuySysPropToSendReq>) =
    ServiceFactory.createService(PropService::class.java).sendProp(params, request)

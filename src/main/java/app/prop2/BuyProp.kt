/*
 * Forwards a system-prop purchase, with a string parameter map and a wrapped BuySysPropReq, to
 * PropService.buyProp and returns its result.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.BuySysPropReq

internal suspend fun buyProp(params: Map<String, String>, request: BaseRequest<BuySysPropReq>) =
    ServiceFactory.createService(PropService::class.java).buyProp(params, request)

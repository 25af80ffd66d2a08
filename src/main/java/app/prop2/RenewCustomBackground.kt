/*
 * Forwards a custom-background renewal, with a string parameter map and a wrapped
 * RenewalCustomPropReq, to PropService.renewCustomBackground.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.RenewalCustomPropReq

internal suspend fun renewCustomBackground(params: Map<String, String>, request: BaseRequest<RenewalCustomPropReq>) =
    ServiceFactory.createService(PropService::class.java).renewCustomBackground(params, request)

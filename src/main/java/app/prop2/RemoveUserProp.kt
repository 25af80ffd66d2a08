/*
 * Forwards a wrapped RemoveUserPropReq to PropService.removeUserProp and returns the service
 * result without inspecting it.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.RemoveUserPropReq

internal suspend fun removeUserProp(request: BaseRequest<RemoveUserPropReq>) =
    ServiceFactory.createService(PropService::class.java).removeUserProp(request)

/*
 * Sends a GetUserPropReq, the same request type that getUserProp takes, to the separate
 * getUserPropBackground endpoint.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.GetUserPropReq

internal suspend fun getUserPropBackground(request: BaseRequest<GetUserPropReq>) =
    ServiceFactory.createService(PropService::class.java).getUserPropBackground(request)

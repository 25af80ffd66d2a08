/*
 * Forwards a wrapped GetUserPropReq to PropService.getUserProp and returns that call's result
 * unchanged.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.GetUserPropReq

internal suspend fun getUserProp(request: BaseRequest<GetUserPropReq>) =
    ServiceFactory.createService(PropService::class.java).getUserProp(request)

/*
 * Forwards a wrapped GetSysPropListReq to PropService.getSystemPropList, asking ServiceFactory for
 * the service on every call.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.GetSysPropListReq

internal suspend fun getSystemPropList(request: BaseRequest<GetSysPropListReq>) =
    ServiceFactory.createService(PropService::class.java).getSystemPropList(request)

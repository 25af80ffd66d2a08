package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.TakeOffPropReq

/**
 * Delegates to PropService.takeOffProp; proxy created on each call.
 */
internal suspend fun takeOffProp(request: BaseRequest<TakeOffPropReq>) =
    ServiceFactory.createService(PropService::class.java).takeOffProp(request)

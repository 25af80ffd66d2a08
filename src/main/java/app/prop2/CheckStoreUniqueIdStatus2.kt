/*
 * Forwards a wrapped CheckStoreUniqueIdStatus to PropService.checkStoreUniqueIdStatus. That type
 * is itself the payload, although unlike the other request types it has no Req suffix.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.CheckStoreUniqueIdStatus

internal suspend fun checkStoreUniqueIdStatus(request: BaseRequest<CheckStoreUniqueIdStatus>) =
    ServiceFactory.createService(PropService::class.java).checkStoreUniqueIdStatus(request)

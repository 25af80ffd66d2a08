/*
 * Gets a PropService from ServiceFactory and forwards a wrapped BuyStoreUniqueIdReq to its
 * buyStoreUniqueId call, returning that result unchanged.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.prop.proto.BuyStoreUniqueIdReq

internal suspend fun buyStoreUniqueId(request: BaseRequest<BuyStoreUniqueIdReq>) =
    ServiceFactory.createService(PropService::class.java).buyStoreUniqueId(request)

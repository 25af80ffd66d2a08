/*
 * Passes an empty request to PropService.getStoreUniqueIdList and returns the service response as
 * is.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequestEmpty

internal suspend fun getStoreUniqueIdList(emptyRequest: BaseRequestEmpty) =
    ServiceFactory.createService(PropService::class.java).getStoreUniqueIdList(emptyRequest)

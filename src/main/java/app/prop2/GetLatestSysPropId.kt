/*
 * Passes an empty request to PropService.getLatestSysPropId and returns the service result
 * directly.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequestEmpty

internal suspend fun getLatestSysPropId(emptyRequest: BaseRequestEmpty) =
    ServiceFactory.createService(PropService::class.java).getLatestSysPropId(emptyRequest)

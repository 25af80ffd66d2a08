/*
 * Passes an empty request body to PropService.getCustomBackgroundSetting and returns the service
 * result unchanged.
 */
package app.prop2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.prop.PropService
import com.telvilia.net.request.entity.BaseRequestEmpty

internal suspend fun getCustomBackgroundSetting(emptyRequest: BaseRequestEmpty) =
    ServiceFactory.createService(PropService::class.java).getCustomBackgroundSetting(emptyRequest)

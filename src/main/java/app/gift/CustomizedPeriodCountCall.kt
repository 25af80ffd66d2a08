/*
 * Fetches the customized-period count by asking ServiceFactory for a GiftService on each call.
 */
package app.gift

import com.telvilia.appbase.repository.gift.GiftService
import com.telvilia.net.request.entity.BaseRequestEmpty

import app.network.ServiceFactory

suspend fun customizedPeriodCount(request: BaseRequestEmpty) =
    ServiceFactory
        .createService(GiftService::class.java)
        .getCustomizedPeriodCount(request)

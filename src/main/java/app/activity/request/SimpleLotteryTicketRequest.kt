/*
 * Fetches the simple lottery ticket activity by code. The suspend call gets an ActivityService
 * from ServiceFactory, casts it, and returns the result of the stored request untyped.
 */
package app.activity.request

import app.network.ServiceFactory
import com.telvilia.appbase.repository.activity.ActivityService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.activity.proto.LotteryTicketActivityReq

class SimpleLotteryTicketRequest(val baseRequest: BaseRequest<LotteryTicketActivityReq>) {
    suspend fun fetch(): Any? {
        return (ServiceFactory.createService(ActivityService::class.java) as ActivityService)
            .getSimpleLotteryTicketActivityByCode(baseRequest)
    }
}

/*
 * Suspends while a RankService from ServiceFactory runs getPrinoLia with the stored request, and
 * returns the response as Any? for the caller to cast.
 */
package app.home.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.rank.RankService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.rank.proto.GetPrinoLiaDataReq

class PrinoLiaRequest(val baseRequest: BaseRequest<GetPrinoLiaDataReq>) {
    suspend fun fetch(): Any? {
        return (ServiceFactory.createService(RankService::class.java) as RankService)
            .getPrinoLia(baseRequest)
    }
}

/*
 * Suspends while a RankService from ServiceFactory runs getMedalRank with the stored request, and
 * returns the response untyped as Any?.
 */
package app.home.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.rank.RankService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.rank.proto.MedalRankReq

class MedalRankRequest(val baseRequest: BaseRequest<MedalRankReq>) {
    suspend fun fetch(): Any? {
        return (ServiceFactory.createService(RankService::class.java) as RankService)
            .getMedalRank(baseRequest)
    }
}
